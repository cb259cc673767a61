package com.garmera.mofashuzi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import iacebed.iacebed_2;

import java.io.File;

public class SoftUpdate {

    // Public field
    public String downloadUrl;
    public static Context sContext;

    // Field
    private static final int DOWNLOAD = 0;
    private static final int DOWNLOAD_FINISH = 1;
    private String mApkName = iacebed_2.iacebed("");
    private String mSavePath;
    private int progress;
    private boolean cancelUpdate = false;
    private Context mContext;
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;

    private DownloadManager downloadManager;
    private long downloadId;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Construct method
     * */
    public SoftUpdate (Context context) {
        this.mContext = context;
        sContext = context;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Check file download status.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId); //filter by id which you have received when requesting download from download manager
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(iacebed_2.iacebed(""));
            int status = cursor.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    mDownloadDialog.dismiss();
                    installApk();
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    mDownloadDialog.dismiss();
                    Toast.makeText(mContext, iacebed_2.iacebed(""),Toast.LENGTH_SHORT).show();
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                    break;
                default:
                    break;
            }
        }
        cursor.close();
    }

    /**
     * Download broadcast listener, checks the download status on each broadcast.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Showing update progress dialog.
     */
    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.soft_updating);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.soft_update, null);
        mProgress = view.findViewById(R.id.update_progress);
        builder.setView(view);
        builder.setNegativeButton(R.string.soft_update_cancel,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId); //filter by id which you have received when requesting download from download manager
                Cursor cursor = downloadManager.query(query);
                cursor.close();
                cancelUpdate = true;
                downloadManager.remove(downloadId);
                mContext.unregisterReceiver(receiver);
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        downloadApk(downloadUrl, iacebed_2.iacebed(""));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Downloading file from server.
     */
    private void downloadApk(String downloadUrl, String fileName){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Show the download notification while the download runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle("");
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription(iacebed_2.iacebed(""));
        //Keep this download visible in the system downloads UI.
        request.setVisibleInDownloadsUi(true);
        final String TAG = iacebed_2.iacebed("");
        Log.d(TAG, iacebed_2.iacebed(""));
        //Set the local destination for the downloaded file to a path within the application's external files directory
        File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Log.d(TAG, mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        request.setDestinationUri(Uri.fromFile(apkFile));
        mSavePath = apkFile.getParent();
        mApkName = fileName;
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(iacebed_2.iacebed(""));
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request); //enqueue puts the download request in the queue.
        }
        mContext.registerReceiver(receiver, new IntentFilter(iacebed_2.iacebed("")));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Installing downloaded file.
     */
    private void installApk() {
        File targetFile = new File(mSavePath, mApkName);
        if(!targetFile.exists()){
            return;
        }
        Intent intent = new Intent(iacebed_2.iacebed(""));
        intent.setDataAndType(
                Uri.parse(iacebed_2.iacebed("") + targetFile.toString()),
                iacebed_2.iacebed(""));
        mContext.startActivity(intent);
    }

}
