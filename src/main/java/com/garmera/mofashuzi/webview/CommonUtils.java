/*
 * Static helpers for the web screens, each wrapping one platform call. They open the app's system
 * settings page or a browser, ask the user about a page's device-resource request, compare the
 * current page's host, check and install a downloaded APK, and look up installed packages. Most of
 * them catch and log exceptions, then return false or do nothing, so callers see failure only
 * through the boolean results.
 */
package com.garmera.mofashuzi.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import decoder.StringDecoder;

import java.io.File;

/** App and intent helpers of the web pages: settings screen, device-access question, page host, APK check and install, browser, installed apps. */
public class CommonUtils {

    public static void launchAppDetailsSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: scheme URI points the settings screen at the given package.
            intent.setData(Uri.fromParts("package", packageName, null));
            // NEW_TASK allows starting it from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the user before a page gets the camera, microphone or other device resources it requests. */
    public static void askForPermission(Activity activity, final PermissionRequest request) {
        // The dialog shows the requesting origin and the requested resources, one per line. OK
        // grants exactly what was asked, while Cancel and back-or-outside both deny, so the
        // request is always answered.
        new AlertDialog.Builder(activity)
                .setTitle(request.getOrigin().toString())
                .setMessage(TextUtils.join("\n", request.getResources()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.deny();
                    }
                })
                .show();
    }

    /** Whether the web view shows a page on the host: only the page's own host may use the JS bridge. */
    public static boolean isPageOnHost(WebView webView, String host) {
        String url = webView != null ? webView.getUrl() : null;
        // A null view or a page with no URL yet gives false. Hosts are compared exactly, so a
        // subdomain does not count as the host.
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), host);
    }

    public static boolean isApkOk(Context context, String path) {
        try {
            // A missing path, or one that names a directory, fails before the package manager is
            // asked.
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                return false;
            }
            // getPackageArchiveInfo gives null for a file it cannot parse as a package, so a
            // broken download fails here.
            return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean installApk(Context context, String path) {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            Uri uri;
            // From Android N on, a content URI from FileProvider is used instead of a file URI.
            // Its authority is the package name plus the suffix from StringDecoder, and it must
            // match a provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            // true only means the install screen was started, not that the install finished.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when the package is absent, which maps to
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
