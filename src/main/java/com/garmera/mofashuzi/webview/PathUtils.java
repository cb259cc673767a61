/*
 * Returns the download folder path, creating the folder if needed. It prefers the app's external
 * Downloads folder and falls back to internal files when that is unavailable.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The app's download folder. */
public class PathUtils {

    public static String getDownloadFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        // The trailing separator lets callers append a file name directly.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
