/*
 * Hosts a web page inside an Android activity with a pull-to-refresh wrapper, a progress bar, a
 * title bar with back and close buttons, and a JavaScript bridge. Startup reads the intent extra,
 * inflates the layout, wires the views and clients in initView, then checks runtime permissions.
 * The first page loads either at once, when every listed permission is already held, or after the
 * permission result arrives. WebViewClient callbacks toggle the progress bar and refresh spinner,
 * while the WebChromeClient feeds progress, title, alerts and file-chooser requests back into the
 * activity. Bridge actions run only while the current page is on pageHost, and download progress
 * returns to the page through messageHandler; fileChooserLaunched links the picker path to
 * onResume so returning from the picker skips the reload.
 */
package com.garmera.mofashuzi.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmera.mofashuzi.R;

import iacebed.iacebed_2;

public class TAWebViewActivity extends Activity {

    /**
     * Set to null in onDestroy, which is why the message handler and the scroll callback test it
     * before use.
     */
    private MyWebView webView;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;

    /**
     * Pending callback from onShowFileChooser, kept until onActivityResult answers it with the
     * picked URI or null and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Matched in the RESULT_OK branch of onActivityResult to recognise the picker's answer.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x9001;
    /**
     * Set just before the picker starts; onResume reads it to skip one reload and then resets it.
     */
    private boolean fileChooserLaunched;

    private String extraUrl;
    /**
     * Host of the first URL, recorded in loadFirstUrl. It stays null until then and is compared by
     * CommonUtils.isPageOnHost before each bridge action.
     */
    private String pageHost;

    /**
     * Checked as a group: one missing permission is enough to request all three.
     */
    private String[] requiredPermissions = new String[]{
            iacebed_2.iacebed(""),
            iacebed_2.iacebed(""),
            iacebed_2.iacebed("")
    };
    /**
     * Created during field initialisation, so it uses the looper of the thread constructing the
     * activity, the main thread. DownloadUtils receives it; what == 1 messages carry a status in
     * arg1, a ratio in arg2 and an optional object in obj.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) { //处理下载
                // Progress messages can still arrive after onDestroy has cleared webView, or while
                // the activity finishes; such messages are dropped.
                if (webView == null || isFinishing()) {
                    return false;
                }
                int status = message.arg1;
                int ratio = message.arg2;
                // The format receives obj's text, or an empty string when obj is null, then
                // status, then ratio. For example, obj "a", status 2 and ratio 40 fill the three
                // slots in that order. The result is passed to loadUrl on the current page.
                String js = String.format(iacebed_2.iacebed(""),
                        message.obj != null ? message.obj.toString() : "", status, ratio);
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + js);

                webView.loadUrl(js);
            }
            // Returning false lets Handler fall through to its own handleMessage as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraInfo();
        // requestWindowFeature must come before setContentView, which is why it sits between
        // reading the extras and inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dy_webview_activity);
        initView();
        // Runs last because it may call loadFirstUrl, which needs webView and titleView from
        // initView.
        requestPermissions();
    }

    /**
     * get extra info
     **/
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent, extraUrl keeps its null default.
            return;
        }
        extraUrl = intent.getStringExtra(iacebed_2.iacebed(""));
    }

    /**
     * load first url
     */
    private void loadFirstUrl() {
        String url = iacebed_2.iacebed("");
        // pageHost is recorded before the load starts, so bridge calls made by this page already
        // have a host to compare against.
        pageHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
        // This fixed title holds until onReceivedTitle reports a non-empty page title.
        titleView.setText(iacebed_2.iacebed(""));
    }


    /**
     * init View
     */
    public void initView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        // The spinner shows from the start and stays until onPageFinished or onReceivedError
        // clears it.
        swipeRefreshLayout.setRefreshing(true);

        //使用ClipDrawable形成新的Drawable
        Drawable progressDrawable = new ClipDrawable(new ColorDrawable(0xFF20CDF2), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(progressDrawable);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the page; onPageStarted shows the spinner again and
                // onPageFinished hides it.
                webView.reload();
            }
        });
        // Settings and the JavaScript interface are applied before the clients are attached and
        // before any URL loads.
        initWebViewSetting(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. The bar is made visible in onPageStarted and hidden
                // in onPageFinished, so it only shows during a load.
                progressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored so that the fixed title from loadFirstUrl stays.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //监听js的alert，通过dialog弹窗
                AlertDialog.Builder builder = new AlertDialog.Builder(TAWebViewActivity.this);
                builder.setMessage(message);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                DialogInterface.OnClickListener confirmHandler = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                };
                // The only button sits in the negative slot but still confirms the alert.
                builder.setNegativeButton(iacebed_2.iacebed(""), confirmHandler);
                builder.show();
                return true;
            }

            /**
             * 询问用户后赋予权限
             */
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Page requests for device resources such as camera or microphone are passed to
                // CommonUtils to ask the user.
                CommonUtils.askForPermission(TAWebViewActivity.this, request);
            }

            /**
             * 选择文件（旧版回调）
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Single-URI callback kept in uploadMessage until onActivityResult answers it.
                uploadMessage = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Qualified with the outer class because the parameter shadows the field of the
                // same name.
                TAWebViewActivity.this.filePathCallback = filePathCallback;
                openFileChooseProcess();
                // Returning true obliges the app to answer filePathCallback later, which
                // onActivityResult does.
                return true;
            }

            private void openFileChooseProcess() {
                // Leaving for the picker pauses the activity, and the following onResume would
                // otherwise reload the page that is waiting for the file.
                fileChooserLaunched = true;
                Intent intent = new Intent(iacebed_2.iacebed(""));
                intent.addCategory(iacebed_2.iacebed(""));
                intent.setType(iacebed_2.iacebed(""));
                // The picked file returns through the activity's onActivityResult under
                // FILE_CHOOSER_REQUEST_CODE.
                startActivityForResult(Intent.createChooser(intent, iacebed_2.iacebed("")), FILE_CHOOSER_REQUEST_CODE);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                String tag = iacebed_2.iacebed("");
                Log.i(tag, iacebed_2.iacebed(""));
                // Only a FrameLayout whose focused child is a VideoView is changed: that video is
                // pointed at a fixed URI and started. Any other custom view is only logged.
                if(view instanceof FrameLayout){
                    FrameLayout frameLayout = (FrameLayout)view;
                    if (frameLayout.getFocusedChild() instanceof VideoView) {
                        Log.i(tag, iacebed_2.iacebed(""));
                        VideoView videoView = (VideoView)frameLayout.getFocusedChild();
                        String videoURL = iacebed_2.iacebed("");

                        videoView.setVideoURI(Uri.parse(videoURL));
                        videoView.start();
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets WebView load the URL itself instead of handing
                // it elsewhere.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error, whatever kind it is.
                sslErrorHandler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Clears the spinner started in initView or onPageStarted.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error description is shown to the user, and the load indicators are cleared
                // as on a finished page.
                ToastUtils.showLong(getApplicationContext(), description);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebView calls this on a background thread; it only logs the URL and keeps the
                // default network response.
                String logMessage = iacebed_2.iacebed("") + url;
                Log.i(iacebed_2.iacebed(""), logMessage);

                return super.shouldInterceptRequest(view, url);
            }
        });

        // SwipeRefreshLayout starts a pull only when this returns false, that is when the page is
        // scrolled to the top. With scrollY 120 it returns true, and the gesture scrolls the page
        // instead.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                try {
                    return webView != null && webView.getScrollY() > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same history-aware behaviour as the system back key.
                onBackPressed();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ValueCallback<Uri> uploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code is checked only for RESULT_OK; a cancel answers any pending callbacks
        // whatever its code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                    if (null != uploadMessage) {
                        // Inside this branch resultCode is already RESULT_OK, so result is null
                        // only when no intent came back.
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }

                    if (null != filePathCallback) {
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        // A single picked URI is wrapped in a one-element array; no URI gives
                        // null.
                        filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                        filePathCallback = null;
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled picker answers both pending callbacks with null and clears them, so
                // a later chooser request can be made.
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;

                }
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and closes the activity only when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void initWebViewSetting(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName(iacebed_2.iacebed(""));
        // LOAD_NO_CACHE makes every load go to the network without using the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // A text zoom of 100 keeps page text at its authored size regardless of the system font
        // scale.
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure sub-resources load inside secure pages, as the
            // platform decides.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed suffix is appended to the WebView's default user agent rather than replacing it.
        String userAgentString = webView.getSettings().getUserAgentString().concat(iacebed_2.iacebed(""));
        settings.setUserAgentString(userAgentString);
        // Exposes the @JavascriptInterface methods of JavascriptInterfaceImpl to page script under
        // a fixed name.
        webView.addJavascriptInterface(new JavascriptInterfaceImpl(), iacebed_2.iacebed(""));
    }


    /**
     * request permissions
     */
    private void requestPermissions() {
        try {
            boolean isNeedRequest = false;
            // Stops at the first permission not granted, since one is enough to need a request.
            for (int i = 0; i < requiredPermissions.length; ++i) {
                int res = ActivityCompat.checkSelfPermission(this, requiredPermissions[i]);
                if (res != PackageManager.PERMISSION_GRANTED) {
                    isNeedRequest = true;
                    break;
                }
            }
            if (isNeedRequest) {
                // Request code 0; the answer arrives in onRequestPermissionsResult, which loads
                // the first URL itself.
                ActivityCompat.requestPermissions(this, requiredPermissions, 0);
            } else {
                // Every permission is already held, so no dialog is needed and the page loads at
                // once.
                loadFirstUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //判断用户是否同意获取权限
        try {
            if (permissions != null) {
                // permissions and grantResults are parallel arrays, so index i in one matches
                // index i in the other.
                for (int i = 0; i < permissions.length; i++) {
                    if (iacebed_2.iacebed("").equals(permissions[i])) {
                        String textContent = iacebed_2.iacebed("");
                        String buttonText = iacebed_2.iacebed("");
                        String title = iacebed_2.iacebed("");
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(this)
                                    .setTitle(title)// 标题
                                    .setMessage(textContent) //自定义提示
                                    .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {//添加按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) { //按钮的响应事件
                                            //跳转到应用详情设置页
                                            CommonUtils.launchAppDetailsSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    }).show();
                            // Breaking after the first denial dialog means at most one dialog is
                            // shown per result.
                            break;
                        }
                    } else if (iacebed_2.iacebed("").equals(permissions[i])) {
                        String textContent = iacebed_2.iacebed("");
                        String buttonText = iacebed_2.iacebed("");
                        String title = iacebed_2.iacebed("");
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(this)
                                    .setTitle(title)// 标题
                                    .setMessage(textContent) //自定义提示
                                    .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {//添加按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) { //按钮的响应事件
                                            //跳转到应用详情设置页
                                            CommonUtils.launchAppDetailsSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    }).show();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block whatever the user chose, so the page loads even when
        // permissions are denied.
        loadFirstUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes WebView timers and reloads the page on each resume, except the resume right
            // after the file picker.
            webView.resumeTimers();
            if (!fileChooserLaunched) {
                webView.reload();
            }
        }
        // Reset so that the next ordinary resume reloads again.
        fileChooserLaunched = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // Child views are removed before destroy. The field is then nulled so later
                // handler messages and scroll checks skip it.
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript 与 Java 交互
     */
    class JavascriptInterfaceImpl {

        /**
         * WebView calls bridge methods on its own background thread. Methods that touch webView
         * therefore move their work onto the UI thread; this one only queries installed packages
         * and returns 1 or 0.
         */
        @JavascriptInterface
        public int checkAppInstalled(final String packageName) {
            boolean isInstalled = CommonUtils.isAppInstalled(getApplicationContext(), packageName);
            return isInstalled ? 1 : 0;
        }

        @JavascriptInterface
        public void downloadAndInstall(final String url, final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The host check runs inside the UI runnable, so webView is inspected on the
                    // main thread; pages on other hosts get no action.
                    if (!CommonUtils.isPageOnHost(webView, pageHost)) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showShort(getApplicationContext(), iacebed_2.iacebed(""));
                        return;
                    }
                    // messageHandler is passed along so that download progress returns to the page
                    // through handleMessage.
                    DownloadUtils.startDownload(TAWebViewActivity.this, url, packageName, messageHandler);
                }
            });

        }

        @JavascriptInterface
        public void openBrowser(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils.isPageOnHost(webView, pageHost)) {
                        return;
                    }
                    try {
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showShort(getApplicationContext(), iacebed_2.iacebed(""));
                            return;
                        }
                        Uri uri = Uri.parse(url);
                        // Opens the URL in another app with a new task, since the bridge call does
                        // not come from the activity's own task flow; a parse or start failure is
                        // only logged.
                        Intent browserIntent = new Intent(iacebed_2.iacebed(""), uri);
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void startApp(final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils.isPageOnHost(webView, pageHost)) {
                        return;
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        ToastUtils.showShort(getApplicationContext(), iacebed_2.iacebed(""));
                        return;
                    }
                    try {
                        ToastUtils.showShort(getApplicationContext(), iacebed_2.iacebed(""));
                        // When the package has no launchable activity the lookup returns null; the
                        // exception from the next line then reaches the catch below, which shows
                        // the failure toast.
                        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                        // NEW_TASK starts the target in its own task, and REORDER_TO_FRONT brings
                        // an existing instance forward instead of stacking a new one.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(getApplicationContext(), iacebed_2.iacebed(""));
                    }
                }
            });
        }
    }


}
