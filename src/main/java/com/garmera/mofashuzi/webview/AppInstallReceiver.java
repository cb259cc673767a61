/*
 * Reacts to package broadcasts by matching the package name in the intent data against
 * DownloadUtils.PACKAGE_MAP, which startDownload fills with package-to-APK-path entries. On the
 * first checked action it deletes the downloaded APK, shows a toast and drops the entry. On the
 * second it only drops the entry.
 */
package com.garmera.mofashuzi.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import decoder.StringDecoder;

import java.io.File;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();//广播监听的行为
        // Concatenating with an empty string turns a null data string into the text "null" instead
        // of null, so the replace below cannot throw a NullPointerException.
        String pkg = "" + intent.getDataString();//安装、卸载的包名

        //重新组装一下包名
        pkg = pkg.replace(StringDecoder.decode(""), "");
        if (StringDecoder.decode("").equals(action)) {
            if (!TextUtils.isEmpty(pkg) && DownloadUtils.PACKAGE_MAP.containsKey(pkg)) {
                String downloadFilePath = DownloadUtils.PACKAGE_MAP.get(pkg);
                if (downloadFilePath == null) { // 下载apk文件为空时，不再触发
                    return;
                }
                File file = new File(downloadFilePath);
                if (file.exists()) { // 删除安装包
                    file.delete();
                    ToastUtils.showShort(context, StringDecoder.decode(""));
                }
                // The entry is removed even when the file was already gone, so a later broadcast
                // for the same package does nothing.
                DownloadUtils.PACKAGE_MAP.remove(pkg);
            }
        } else if (StringDecoder.decode("").equals(action)) {
            if (!TextUtils.isEmpty(pkg) && DownloadUtils.PACKAGE_MAP.containsKey(pkg)) {
                DownloadUtils.PACKAGE_MAP.remove(pkg);
            }
        }
    }
}
