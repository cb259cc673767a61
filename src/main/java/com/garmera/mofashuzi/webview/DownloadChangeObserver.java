/*
 * Watches DownloadManager content changes for one download id set through setDownloadId; that call
 * must come before changes arrive, or the id stays 0. Each change re-queries that download. It
 * then posts a what=1 Message to the handler, with the status in arg1, the percent in arg2 and the
 * source URI in obj. On success it removes the URI from DownloadUtils.URL_MAP. On success or
 * failure it unregisters itself and clears DownloadUtils.downloadChangeObserver if that field
 * still points to it.
 */
package com.garmera.mofashuzi.webview;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import decoder.StringDecoder;

public class DownloadChangeObserver extends ContentObserver {
    private int downloadId;
    private Handler handler;
    private DownloadManager downloadManager;
    private int downloadedBytes;
    private String downloadUri;
    private int totalBytes;
    private int downloadStatus;
    private Context context;

    @SuppressLint("WrongConstant")
    public DownloadChangeObserver(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
        downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        this.context = context;
    }

    @SuppressLint("Range")
    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                downloadedBytes = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                totalBytes = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                /**
                 * 下载文件的 Uri
                 */
                downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));

                downloadStatus = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));


                if (null != handler) {
                    Message msg = new Message();
                    msg.what = 1;
                    int ratio = 0;
                    // Computing in float avoids integer division to 0: 512 of 2048 bytes gives
                    // 0.25 * 100 = 25. When the total is unknown or 0, the ratio stays 0.
                    if (totalBytes > 0) ratio = (int) (((downloadedBytes * 1f) / totalBytes) * 100);
                    msg.arg1 = downloadStatus;
                    msg.arg2 = ratio;
                    msg.obj = downloadUri;
                    handler.sendMessage(msg);
                }

                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL && DownloadUtils.URL_MAP.containsKey(downloadUri)) {
                    DownloadUtils.URL_MAP.remove(downloadUri);
                }
                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadStatus == DownloadManager.STATUS_FAILED) {
                    context.getContentResolver().unregisterContentObserver(this);
                    // The identity check stops an older observer that finishes late from clearing
                    // a newer one registered by registerDownloadObserver.
                    if (DownloadUtils.downloadChangeObserver == this) DownloadUtils.downloadChangeObserver = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor even when a column lookup throws partway
            // through.
            if (cursor != null) cursor.close();
        }
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
