/*
 * Renders a view into an ARGB bitmap and writes it as a PNG to the shared Pictures folder before
 * handing the bitmap back. A view that is not laid out yet is first measured without limits and
 * laid out. Saving goes through MediaStore on Android 10 and later, and through a direct file plus
 * a media scan below that. Saving failures are swallowed, so the caller gets the bitmap whenever
 * it could be drawn.
 */
package com.garmera.mofashuzi;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Draws a view into a bitmap and saves it to the device's pictures. */
public class ScreenshotUtil {

    public static Bitmap getBitmapByView(Activity activity, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // An unlaid view reports size 0. UNSPECIFIED lets it measure at its wanted size, and
        // layout gives it those bounds so draw has something to paint.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // Still empty after measuring means nothing to draw, so null is returned and nothing is
        // saved.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // The result of the save is ignored; the bitmap is returned either way.
        savePicture(activity, bitmap);
        return bitmap;
    }

    private static boolean savePicture(Activity activity, Bitmap bitmap) {
        // Millisecond timestamp names keep successive shots from overwriting each other.
        String fileName = System.currentTimeMillis() + ".png";
        OutputStream out = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                // The MediaStore row is inserted first and the PNG is streamed into its URI. A
                // null URI or stream means nothing was written, so false is returned.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                out = resolver.openOutputStream(uri);
                if (out == null) {
                    return false;
                }
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                out = new FileOutputStream(file);
                boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The scan makes the new file visible to galleries; it runs even when compress
                // returned false.
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                return saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes whichever stream was opened, including after the early
            // returns above.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
