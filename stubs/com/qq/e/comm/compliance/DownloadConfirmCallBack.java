/** Stand-in for the Tencent GDT ad SDK (not served by any registry): the answer to a download confirmation. */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
