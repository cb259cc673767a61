/** Stand-in for the Tencent GDT ad SDK (not served by any registry): asks the user before an ad downloads an app. */
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
