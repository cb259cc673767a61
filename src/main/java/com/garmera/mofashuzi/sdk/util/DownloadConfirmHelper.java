/*
 * One shared listener answers the SDK's download-confirm call with a dialog built on the given
 * activity. Each way out of the dialog answers the callback once, so the SDK never waits without a
 * reply.
 */
package com.garmera.mofashuzi.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import decoder.StringDecoder;

/**
 * Asks the user in a dialog before a GDT ad downloads an app, and answers the SDK.
 */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // Positive confirms and negative cancels. A back press or an outside tap goes through
            // the cancel listener, which also cancels.
            new AlertDialog.Builder(activity)
                    .setTitle(StringDecoder.decode(""))
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""), (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton(StringDecoder.decode(""), (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
        }
    };
}
