/*
 * Starts APK downloads through the system DownloadManager and keeps state shared with the other
 * classes. URL_MAP maps a source URL to its download id, PACKAGE_MAP maps a package name to the
 * local APK path, and downloadChangeObserver holds the single active progress observer.
 * startDownload skips a URL whose recorded download is still running and installs an intact
 * existing file instead of downloading it. Otherwise it enqueues a request and registers a
 * DownloadChangeObserver for progress. Separate helpers persist download ids and url/id JSON
 * records in the preferences file named by PREFERENCES_NAME.
 */
package com.garmera.mofashuzi.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import decoder.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class DownloadUtils {
    public static String PREFERENCES_NAME = "dy_ad_sdk_setting";
    public static String DOWNLOAD_ID = "download_id";
    public static String DOWNLOAD_URL_ID = "download_url_id";
    public static DownloadChangeObserver downloadChangeObserver;
    /**
     * startDownload adds an entry here only when a package name is given; AppInstallReceiver
     * removes the entry once its broadcast arrives.
     */
    public static HashMap<String, String> PACKAGE_MAP = new HashMap<>();
    /**
     * Ids are stored as int, cast from the long that enqueue returns, matching the int id the
     * observer and getDownloadStatus query with.
     */
    public static HashMap<String, Integer> URL_MAP = new HashMap<>();

    public static void startDownload(final Activity activity, final String downloadUri, final String pkg,
                                     final Handler progressHandler) {
        try {
            // A URL seen before whose download is no longer running (finished, failed, or unknown
            // with -1) falls through and is downloaded again.
            if (URL_MAP.containsKey(downloadUri)) {
                int status = getDownloadStatus(activity, URL_MAP.get(downloadUri));
                if (status == DownloadManager.STATUS_RUNNING) {
                    ToastUtils.showShort(activity, StringDecoder.decode(""));
                    return;
                }

            }

            final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(StringDecoder.decode(""));

            // Replaces the current VM policy with a builder that has no detections set, which
            // clears any checks enabled earlier for this process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUri));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresDeviceIdle(false);
                request.setRequiresCharging(false);
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            String name = System.currentTimeMillis() + "";
            try {
                name = downloadUri.substring(downloadUri.lastIndexOf("/") + 1); // 通过文件地址获取文件名称
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String downloadPath = PathUtils.getDownloadFilePath(activity) + name;
            // When an intact copy already exists, installation is attempted instead of a download;
            // the package is still recorded so AppInstallReceiver can delete the file afterwards.
            if (CommonUtils.isApkOk(activity, downloadPath)) { // 判断是否已经存在, 且文件完整
                boolean isInstalled = CommonUtils.installApk(activity, downloadPath);
                if (!TextUtils.isEmpty(pkg)) PACKAGE_MAP.put(pkg, downloadPath);

                // If installApk reports failure, the dialog offers two choices: download again
                // into the same path, or start an activity for a decoded intent action.
                if (!isInstalled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(StringDecoder.decode(""));
                    builder.setMessage(StringDecoder.decode(""));
                    builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            request.setDestinationUri(Uri.fromFile(new File(downloadPath)));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 设置可以扫到下载的文件
                                request.allowScanningByMediaScanner();
                            }
                            long downloadId = downloadManager.enqueue(request);
                            // Nothing new is written to URL_MAP until the user confirms, so an
                            // open dialog does not mark the URL as downloading.
                            URL_MAP.put(downloadUri, (int) downloadId);
                            // Without a handler no observer exists, so nothing removes this
                            // URL_MAP entry; the entry then only stops blocking once its status is
                            // no longer running.
                            if (progressHandler != null)
                                DownloadUtils.registerDownloadObserver(activity, progressHandler, (int) downloadId);
                            ToastUtils.showShort(activity, StringDecoder.decode(""));
                        }
                    });
                    builder.setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                Intent intent = new Intent(StringDecoder.decode(""));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.show();
                }

            } else {
                request.setDestinationUri(Uri.fromFile(new File(downloadPath)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 设置可以扫到下载的文件
                    request.allowScanningByMediaScanner();
                }
                long downloadId = downloadManager.enqueue(request);
                if (!TextUtils.isEmpty(pkg)) PACKAGE_MAP.put(pkg, downloadPath);
                URL_MAP.put(downloadUri, (int) downloadId);
                if (progressHandler != null) DownloadUtils.registerDownloadObserver(activity, progressHandler, (int) downloadId);
                ToastUtils.showShort(activity, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a non-HTTP URI rejected by the Request constructor, falls
            // back to opening the URL through CommonUtils.openBrowser.
            CommonUtils.openBrowser(activity, downloadUri);
        }
    }

    @SuppressLint("Range")
    public static int getDownloadStatus(Context context, int downloadId) {
        Cursor cursor = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    public static void saveDownloadId(Context context, long downloadId) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

            // 复制一份，直接修改返回的集合不会被持久化
            Set<String> ids = new HashSet<>(sharedPreferences.getStringSet(DOWNLOAD_ID, new HashSet<String>()));
            ids.add(downloadId + "");

            // commit writes synchronously, and its boolean result is ignored.
            sharedPreferences.edit().putStringSet(DOWNLOAD_ID, ids).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty saved set makes every id count as existing. Otherwise the result is true only if
     * the id string was saved, and false after an exception.
     */
    public static boolean isDownloadExists(Context context, long downloadId) {
        boolean isExists = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            Set<String> ids = sp.getStringSet(DOWNLOAD_ID, new HashSet<String>());
            if (ids.isEmpty()) return true;
            isExists = ids.contains(downloadId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExists;
    }

    /**
     * Each record is a JSON object with "url" and the id under a decoded key. The set compares
     * whole strings, so saving the same url with a different id adds a second record instead of
     * replacing the first.
     */
    public static void saveDownloadUrlId(Context context, String url, int downloadId) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            Set<String> ids = new HashSet<>(sharedPreferences.getStringSet(DOWNLOAD_URL_ID, new HashSet<String>()));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put(StringDecoder.decode(""), downloadId);

            ids.add(jsonObject.toString());

            sharedPreferences.edit().putStringSet(DOWNLOAD_URL_ID, ids).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other helpers, this first read and commit run outside any try, so a preferences
     * error reaches the caller.
     */
    public static void removeDownloadById(Context context, int downloadId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(sharedPreferences.getStringSet(DOWNLOAD_ID, new HashSet<String>()));
        if (ids.contains(downloadId + "")) ids.remove(downloadId + "");

        sharedPreferences.edit().putStringSet(DOWNLOAD_ID, ids).commit();

        // 移除urlId的缓存
        try {
            Set<String> idUrls = new HashSet<>(sharedPreferences.getStringSet(DOWNLOAD_URL_ID, new HashSet<String>()));

            String foundIdUrl = null;
            for (String idUrl : idUrls) {
                // A record that is not valid JSON throws here, which skips the rest of the scan
                // and leaves the url set unwritten.
                JSONObject jsonObject = new JSONObject(idUrl);
                int storedId = jsonObject.optInt(StringDecoder.decode(""));
                // Only the first record whose id matches is removed; a record with a missing or
                // non-numeric id reads as 0 through optInt.
                if (storedId == downloadId) {
                    foundIdUrl = idUrl;
                    break;
                }
            }

            if (!TextUtils.isEmpty(foundIdUrl)) idUrls.remove(foundIdUrl);

            sharedPreferences.edit().putStringSet(DOWNLOAD_URL_ID, idUrls).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getDownloadIdByUrl(Context context, String url) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            Set<String> ids = sharedPreferences.getStringSet(DOWNLOAD_URL_ID, new HashSet<String>());
            // Records are found by substring search for the quoted form of the url before parsing.
            // The first hit in set order wins, and its id comes from optInt, which gives 0 if the
            // key is absent. No match, or an exception, gives -1.
            for (String id : ids) {
                if (id.contains(JSONObject.quote(url))) {
                    JSONObject jsonObject = new JSONObject(id);
                    return jsonObject.optInt(StringDecoder.decode(""));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void launchDownloadManagerActivity(Context context) {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only one observer is kept. The previous one is unregistered first so its handler stops
     * getting updates. The new one gets its id before registration, so its first onChange already
     * queries the right download, and it is registered for descendants of a decoded content URI.
     */
    public static void registerDownloadObserver(final Context context, Handler handler, int downloadId) { // 下载回调
        try {
            if (downloadChangeObserver != null) context.getContentResolver().unregisterContentObserver(downloadChangeObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            downloadChangeObserver = new DownloadChangeObserver(context, handler);
            downloadChangeObserver.setDownloadId(downloadId);
            context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode("")), true, downloadChangeObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
