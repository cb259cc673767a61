/*
 * Shows a download-progress dialog with a list of text lines and forwards two taps to an
 * UpdataDialogCallback. The constructor copies the given items; onCreate inflates dialog_updata
 * and then calls initView and addListener, after which callers push percentages through
 * setProgress(int). Tapping tvUpData or tvLoading switches which controls are visible and calls
 * resume or pause on the callback, passing the dialog itself. Whenever the window gains focus it
 * is resized to 80% of the screen width, with its height capped at half the screen.
 */
package com.garmera.mofashuzi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmera.mofashuzi.R;

import decoder.StringDecoder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DialogUpData extends AlertDialog implements View.OnClickListener {

    // region View
    private TextView titleText, updateText, progressText;
    private ListView listView;
    private AdapterUpData adapter;
    private ImageView downloadImage;
    private LinearLayout buttonLayout;
    private RelativeLayout progressLayout;
    private TextView loadingText;
    // endregion

    private UpdataDialogCallback callback;
    /**
     * dataList is the dialog's own list filled from the constructor argument, so later adds or
     * removes on the caller's list do not reach the adapter.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    public DialogUpData(Context context, ArrayList<String> items, UpdataDialogCallback callback) {
        super(context);
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        this.callback = callback;
        // 去除默认头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        initView();
        addListener();
    }

    public void initView() {
        listView = findViewById(R.id.lv);
        updateText = findViewById(R.id.tvUpData);
        progressText = findViewById(R.id.tvProgress);
        progressLayout = findViewById(R.id.rlProgress);
        downloadImage = findViewById(R.id.imgDown);
        buttonLayout = findViewById(R.id.llButton);
        loadingText = findViewById(R.id.tvLoading);

        // The starting state shows the progress area and tvLoading and hides the image and button
        // row, which is the same state a tvUpData tap produces.
        downloadImage.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);

        // With no items, one decoded string is added so the list still shows a single row.
        if (this.dataList == null || this.dataList.size() == 0) {
            this.dataList.add(StringDecoder.decode(""));
        }
        adapter = new AdapterUpData(getContext(), this.dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 添加点击事件
     */
    public void addListener() {
        updateText.setOnClickListener(this);
        loadingText.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        Window window = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        int decorHeight = window.getDecorView().getHeight();
        // Example: on a screen 2000 pixels high, a decor view 1000 pixels or taller is set to
        // 1000, while a shorter one keeps its own height; on a 1080-pixel-wide screen the width
        // becomes 864.
        if (decorHeight >= (int) (dm.heightPixels * 0.5)) {
            params.height = (int) (dm.heightPixels * .5);
        }
        params.width = (int) (dm.widthPixels * 0.80);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // The two branches mirror each other: tvUpData hides the button row and shows tvLoading
        // before resuming, and tvLoading does the reverse before pausing. Each callback call is
        // skipped when no callback was passed.
        int id = view.getId();
        if (id == R.id.tvUpData) {
            downloadImage.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            if (this.callback != null) {
                this.callback.resume(this);
            }
        }
        if (id == R.id.tvLoading) {
            downloadImage.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.GONE);
            if (this.callback != null) {
                this.callback.pause(this);
            }
        }
    }

    public void setProgress(float allSize, float nowSize) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        // 去除格式化结果中的小数点
        String s = df.format(nowSize / allSize).replace(".", "");
        if (s.charAt(0) == '0') {
            s = s.substring(1);
        }
    }

    public void setProgress(int progress) {
        // Writes the value followed by a percent sign, e.g. 42 becomes "42%". progressText is only
        // assigned in initView, so this must not be called before onCreate has run.
        progressText.setText(progress + "%");
    }
}
