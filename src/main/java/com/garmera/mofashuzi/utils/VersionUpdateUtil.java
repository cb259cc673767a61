/*
 * Runs an in-app update: updateDialog shows a DialogUpData, posts a progress notification and
 * starts a FileDownloader task that writes the APK into the app's files directory. Progress
 * callbacks update both the dialog percentage and the notification. Completion dismisses the
 * dialog, removes the notification and opens the install activity for the file. The task, dialog,
 * builder and manager live in static fields shared by all calls, so updateDialog must run before
 * any listener fires, and a second call replaces what the first one stored. UI work goes through
 * MainActivity.instance.
 */
package com.garmera.mofashuzi.utils;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VersionUpdateUtil {

    public static final String TAG = "ApkUpdate";
    /**
     * Holds the active download. It is set by startDownload, cleared by the completion handler,
     * and cleared by the dismiss listener when its id is non-zero.
     */
    private static BaseDownloadTask downloadTask;
    /**
     * Set by updateDialog and read by startDownload when the task is created.
     */
    public static String APK_URL = "";
    private ArrayList<String> list;
    private static DialogUpData dialogUpData;

    public static final String CHANNEL_ID = "update_apk_id";
    public static final String CHANNEL_NAME = "update_apk";
    /**
     * The same id is used for the first post and for every progress update, so each update
     * replaces one notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 0x00;
    private static Notification.Builder builder;
    private static Notification notification;
    private static NotificationManager notificationManager;

    public static void updateDialog(Context context, ArrayList<String> list, String apkUrl) {
        APK_URL = apkUrl;
        // The dialog is attached to MainActivity.instance rather than to the context argument.
        dialogUpData = new DialogUpData(MainActivity.instance, list, new UpdataDialogCallback() {

            @Override
            public void resume(Dialog dialog) {
                // reuse prepares the same task object for another start after it has been paused;
                // the URL, path and listener set in startDownload are kept.
                if (downloadTask != null) {
                    downloadTask.reuse();
                    downloadTask.start();
                }
            }

            @Override
            public void update(Dialog dialog) {

            }

            @Override
            public void cancel(Dialog dialog) {
                // Only dismisses; the dismiss listener below then stops the task and clears it.
                dialog.dismiss();
            }

            @Override
            public void pause(Dialog dialog) {
                if (downloadTask != null) {
                    // A task whose id is 0 is not passed to FileDownloader's pause.
                    if (downloadTask.getId() == 0) {
                        return;
                    }
                    FileDownloader.getImpl().pause(downloadTask.getId());
                }
            }
        });
        // Runs on every dismissal, whether from cancel, a download error or the storage check.
        // clear stops the task and removes its stored record together with the file at its target
        // path.
        dialogUpData.setOnDismissListener(dialog -> {
            if (downloadTask != null && downloadTask.getId() != 0) {
                FileDownloader.getImpl().clear(downloadTask.getId(), downloadTask.getTargetFilePath());
                downloadTask = null;
            }
        });

        // The dialog is shown first; if the external storage path reads "-1", it is dismissed
        // again with a toast, and no notification or download is created.
        dialogUpData.show();
        if (Environment.getExternalStorageDirectory().getAbsolutePath().equals("-1")) {
            Toast.makeText(MainActivity.instance, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            dialogUpData.dismiss();
            return;
        }
        // The notification must be built before startDownload, because the progress callback uses
        // builder and notificationManager.
        buildDownloadNotification();
        try {
            startDownload();
        } catch (IOException e) {
            e.printStackTrace();
            // The exception message is shown through toast, which turns a null message into "".
            toast(e.getMessage());
        }
    }

    private static void buildDownloadNotification() {

        // The cast assumes the decoded service name resolves to a NotificationManager.
        notificationManager = (NotificationManager) MainActivity.instance.getSystemService(StringDecoder.decode(""));

        final String title = StringDecoder.decode("");
        final String ticker = StringDecoder.decode("");

        // Notification channels exist from Android O (API 26). The channel is low importance, and
        // the bar starts determinate at 0 of 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = StringDecoder.decode("");
            final NotificationChannel channel = new NotificationChannel(channelId, StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);

            builder = new Notification.Builder(MainActivity.instance.getApplicationContext(), channelId)
                    .setTicker(ticker)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
        } else {
            // Below O the builder is given a content intent wrapping a bare Intent;
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0.
            final PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.instance, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder = new Notification.Builder(MainActivity.instance.getApplicationContext())
                    .setTicker(ticker)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
        }
        // The first post of the notification; progress updates rebuild it from the same builder
        // under the same id.
        notification = builder.build();
        notificationManager.notify(
                NOTIFICATION_ID,
                notification);
    }

    /**
     * 开始下载文件
     */
    private static void startDownload() throws IOException {
        // Any file left at the target path is deleted first so the download starts fresh. The log
        // line is written only when a file was actually removed.
        final File apkFile = new File(MainActivity.instance.getFilesDir(), StringDecoder.decode(""));
        if (apkFile.delete()) {
            log(StringDecoder.decode(""));
        }
        downloadTask = FileDownloader.getImpl()
                .create(APK_URL)
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        log(task.getId() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        log(task.getId() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Casting to float before dividing keeps the fraction: 512 of 2048 bytes
                        // gives 0.25, so progress is 25. Integer division would stay at 0 until
                        // the last byte.
                        final int progress = (int) (((float) soFarBytes / totalBytes) * 100);
                        dialogUpData.setProgress(progress);
                        // The shared builder is updated, rebuilt and reposted under
                        // NOTIFICATION_ID, so the one notification moves in place.
                        builder.setProgress(100, progress, false)
                                .setContentText(progress + "%");
                        notificationManager.notify(
                                NOTIFICATION_ID,
                                builder.build());
                        log(task.getId() + StringDecoder.decode("") + progress);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        handleDownloadComplete(apkFile);
                        log(task.getId() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        log(task.getId() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        log(task.getId() + StringDecoder.decode(""));
                        // downloadTask is still set here, so the dismiss listener clears the task
                        // and its partly written file.
                        toast(e.getMessage());
                        dialogUpData.dismiss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        log(task.getId() + StringDecoder.decode(""));
                    }
                });
        downloadTask.start();
    }

    /**
     * Unlike the rest of the class, this is an instance method. It installs a previously
     * downloaded file, or shows a toast when the file is missing.
     */
    public void check4Install() {

        final File apkFile = new File(MainActivity.instance.getFilesDir(), StringDecoder.decode(""));
        if (!apkFile.exists()) {
            toast(StringDecoder.decode(""));
            return;
        }

        final Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MainActivity.instance, MainActivity.instance.getPackageName() + StringDecoder.decode(""), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }

        launchInstall(uri);
    }

    private static void handleDownloadComplete(File apkFile) {

        // Clearing downloadTask before dismiss matters: the dismiss listener then skips clear,
        // which would otherwise delete the APK that was just downloaded.
        downloadTask = null;

        dialogUpData.dismiss();
        // On O and later the channel named by the decoded id is deleted; earlier versions cancel
        // the notification by its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(StringDecoder.decode(""));
        } else {
            notificationManager.cancel(NOTIFICATION_ID);
        }

        final Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MainActivity.instance, MainActivity.instance.getPackageName() + StringDecoder.decode(""), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        launchInstall(uri);
    }

    private static void launchInstall(Uri uri) {
        // The action and MIME type come from decoded strings. NEW_TASK starts the target activity
        // in its own task, and the read grant lets the receiving app open the content URI.
        final Intent install = new Intent(StringDecoder.decode(""));
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(uri, StringDecoder.decode(""));
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity.instance.startActivity(install);
    }

    private static void toast(final String text) {
        // A null text is shown as "".
        Toast.makeText(MainActivity.instance, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    private static void log(final String text) {
        Log.d(StringDecoder.decode(""), text);
    }
}
