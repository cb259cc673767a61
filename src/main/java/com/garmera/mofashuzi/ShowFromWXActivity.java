/*
 * Shows a dialog built from the starting intent. Two string extras become the title and the
 * message, and a byte-array extra, when present and non-empty, is decoded into an image shown
 * inside the dialog.
 */
package com.garmera.mofashuzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import decoder.StringDecoder;

/**
 * 微信请求响应界面
 */
public class ShowFromWXActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_from_wx);
        initView();
    }

    private void initView() {
        String title = this.getIntent().getStringExtra(StringDecoder.decode(""));
        String message = this.getIntent().getStringExtra(StringDecoder.decode(""));
        byte[] bytes = this.getIntent().getByteArrayExtra(StringDecoder.decode(""));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);

        if (bytes != null && bytes.length > 0) {
            ImageView imageView = new ImageView(this);
            // If the bytes are not a decodable image, decodeByteArray returns null and the image
            // view stays empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bmp);
            builder.setView(imageView);
        }

        builder.show();
    }
}
