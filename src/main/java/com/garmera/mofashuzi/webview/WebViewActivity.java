/*
 * Hosts one web page in a full-screen activity with a title bar, a progress strip and
 * pull-to-refresh, and lets that page launch apps, download APKs and open a browser. onCreate
 * reads the start URL from the intent, builds the views and WebView clients in initView, then
 * checks runtime permissions. The signed page URL is loaded by loadFirstUrl either at once, when
 * every permission is already held, or after the permission result arrives. pageHost, set when
 * that URL is built, is shared with the JavaScript bridge, whose action methods run on the UI
 * thread and act only when CommonUtils.isPageOnHost accepts the current page. Download progress
 * comes back through downloadHandler and is passed into the page as a script URL.
 */
package com.garmera.mofashuzi.webview;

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

import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.R;
import com.garmera.mofashuzi.sdk.AdCode;

import iacebed.iacebed_2;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity {

	private MyWebView webView;

	private ProgressBar progressBar;

	private VerticalSwipeRefreshLayout swipeRefreshLayout;

	private ImageView backImageView;

	private TextView titleTextView;

	private ImageView closeImageView;

	/**
	 * Read from the launching intent in getExtraInfo; stays null when there is no intent or no
	 * such extra, and loadFirstUrl then puts null into the signed parameters.
	 */
	private String firstUrl;

	/**
	 * Host of the signed URL built in loadFirstUrl; the bridge methods compare the current page
	 * against it, so a bridge call made before loadFirstUrl runs sees a null host.
	 */
	private String pageHost;

	/**
	 * Pending callback for the single-Uri chooser path; onActivityResult answers it and clears it,
	 * so it is answered at most once.
	 */
	private ValueCallback<Uri> uploadMessage;

	/**
	 * Pending callback for onShowFileChooser; handled the same way as uploadMessage but answered
	 * with an array.
	 */
	private ValueCallback<Uri[]> filePathCallback;

	private final static int FILE_CHOOSER_REQUEST_CODE = 36865;

	/**
	 * Checked together in requestPermissions; if any one is missing, all three are requested in
	 * one call.
	 */
	private String[] requiredPermissions = new String[]{
			iacebed_2.iacebed(""),
			iacebed_2.iacebed(""),
			iacebed_2.iacebed("")
	};

	/**
	 * Created on the thread that builds the activity, so DownloadUtils can post from any thread
	 * while the WebView is still touched on that thread. Only messages with what == 1 are handled,
	 * and only while the activity is not finishing: arg1 is a status, arg2 a ratio and obj an APK
	 * path.
	 */
	private Handler downloadHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1 && webView != null && !isFinishing()) {
				int status = msg.arg1;
				int ratio = msg.arg2;
				// A null obj gives an empty path rather than the text "null" in the formatted URL.
				String apkPath = msg.obj != null ? msg.obj.toString() : "";
				Object[] args = {apkPath, status, ratio};
				String jsUrl = String.format(iacebed_2.iacebed(""), args);
				Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + jsUrl);

				// The formatted string is loaded as a URL into the current page, which is how
				// status and ratio reach the page.
				webView.loadUrl(jsUrl);
			}
			return false;
		}
	});

	private long lastClickTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to run before requestPermissions, because loadFirstUrl may be called from there and
		// reads firstUrl.
		getExtraInfo();

		// requestWindowFeature must come before setContentView; Android throws if it is called
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dy_webview_activity);

		initView();

		// Either loads the page now or leaves the load to onRequestPermissionsResult.
		requestPermissions();
	}

	private void getExtraInfo() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}

		firstUrl = intent.getStringExtra(iacebed_2.iacebed(""));
	}

	/**
	 * Builds a parameter map with a fixed entry, the start URL, the value "2" and the device
	 * identifiers, signs it with SignUtil, and appends the signed query to a base address after
	 * "?". The host of that final URL becomes pageHost.
	 */
	private void loadFirstUrl() {
		Map<String, String> params = new HashMap<>();
		params.put(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
		params.put(iacebed_2.iacebed(""), firstUrl);
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + firstUrl);
		params.put(iacebed_2.iacebed(""), "2");

		String imei = DeviceIdUtils.getDeviceIds(this.getApplicationContext());

		params.put(iacebed_2.iacebed(""), imei);

		String signCode = SignUtil.getSignWithParams(params, iacebed_2.iacebed(""));
		String url = iacebed_2.iacebed("") + "?" + signCode;
		pageHost = Uri.parse(url).getHost();
		webView.loadUrl(url);
		titleTextView.setText(iacebed_2.iacebed(""));
	}


	public void initView() {
		webView = findViewById(R.id.webview);
		progressBar = findViewById(R.id.progress_bar);
		backImageView = findViewById(R.id.back_iv);
		closeImageView = findViewById(R.id.close_iv);
		titleTextView = findViewById(R.id.title_tv);

		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setEnabled(true);
		// Shows the spinner straight away; onPageFinished or onReceivedError clears it.
		swipeRefreshLayout.setRefreshing(true);

		// The ClipDrawable reveals the colour from the left in proportion to the progress level,
		// e.g. progress 50 of the default maximum 100 shows the left half.
		Drawable drawable = new ClipDrawable(new ColorDrawable(0xff20cdf2), Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		progressBar.setProgressDrawable(drawable);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				webView.reload();
			}
		});

		initWebViewSetting(webView);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				progressBar.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Empty titles are ignored so the title set in loadFirstUrl stays until the page
				// reports a real one.
				if (!TextUtils.isEmpty(title)) {
					titleTextView.setText(title);
				}
			}

			// Returning true means the page's script waits until result.confirm or result.cancel
			// is called, so both the button and cancelling the dialog must answer it.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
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
				builder.setNegativeButton(iacebed_2.iacebed(""), confirmHandler);
				builder.show();
				return true;
			}

			@Override
			public void onPermissionRequest(PermissionRequest request) {
				CommonUtils.askForPermission(WebViewActivity.this, request);
			}

			// Has no @Override, so it overrides nothing in WebChromeClient; it stores the
			// single-Uri callback and opens the same chooser as onShowFileChooser.
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
										String capture) {
				uploadMessage = valueCallback;
				openFileChooseProcess();
			}

			// Returning true tells the WebView that this client now answers filePathCallback,
			// which onActivityResult does.
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				WebViewActivity.this.filePathCallback = filePathCallback;
				openFileChooseProcess();
				return true;
			}

			private void openFileChooseProcess() {
				// Set before leaving for the chooser so that the onResume that follows skips its
				// reload of the page that asked for the file.
				isWaitingForFileChooser = true;
				Intent intent = new Intent(iacebed_2.iacebed(""));
				intent.addCategory(iacebed_2.iacebed(""));
				intent.setType(iacebed_2.iacebed(""));
				startActivityForResult(
						Intent.createChooser(intent, iacebed_2.iacebed("")),
						FILE_CHOOSER_REQUEST_CODE);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
				String tag = iacebed_2.iacebed("");
				Log.i(tag, iacebed_2.iacebed(""));

                /*解析view*/
				if (view instanceof FrameLayout) {
					FrameLayout frameLayout = (FrameLayout) view;
					View focusView = frameLayout.getFocusedChild();

					if (focusView instanceof VideoView) {
						Log.i(tag, iacebed_2.iacebed(""));
						VideoView videoView = (VideoView) frameLayout.getFocusedChild();
						videoView.setVideoURI(Uri.parse(iacebed_2.iacebed("")));
						videoView.start();
					}
				}
			}


		});


		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				return super.shouldOverrideUrlLoading(webView, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView,
					WebResourceRequest webResourceRequest) {
				return super.shouldOverrideUrlLoading(webView, webResourceRequest);
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
					SslError sslError) {
				// Every SSL error cancels the load instead of proceeding, so a page with a
				// certificate error does not display.
				sslErrorHandler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				swipeRefreshLayout.setRefreshing(false);
			}

			// Paired with onPageStarted: a started load shows the strip and spinner, and either a
			// finish or an error hides them again.
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				ToastUtils.showLong(getApplicationContext(), description);
				progressBar.setVisibility(View.GONE);
				swipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
				super.onPageStarted(webView, url, bitmap);
				progressBar.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setRefreshing(true);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
				// Logs each requested URL and keeps the default loading.
				Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + url);
				return super.shouldInterceptRequest(webView, url);
			}
		});
		// Lets the pull gesture start only when the WebView is at the top; any scrollY above 0
		// means the page can still scroll up. An exception is printed and treated as being at the
		// top.
		swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
			@Override
			public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {

				try {
					if (webView != null && webView.getScrollY() > 0) {
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});

		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		closeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the back arrow, the close button reports the close event and finishes
				// even when the WebView has history.
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
				MainActivity.jsEvent(AdCode.GameCloseEvent, jsonObject.toString());
				finish();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode. On RESULT_OK with the chooser code, each pending callback gets
		// the picked Uri (null when there is no data) and is cleared, and the array callback gets
		// a one-element array or null. On RESULT_CANCELED both pending callbacks get null whatever
		// the request code. Any other result code leaves both set.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
					if (uploadMessage != null) {
						Uri result = data == null || resultCode != Activity.RESULT_OK ? null
								: data.getData();
						uploadMessage.onReceiveValue(result);
						uploadMessage = null;
					}
					if (filePathCallback != null) {
						Uri result = data == null || resultCode != Activity.RESULT_OK ? null
								: data.getData();
						filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
						filePathCallback = null;
					}
				}
				break;
			case Activity.RESULT_CANCELED:
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
					filePathCallback = null;
				}
				break;
		}
	}


	@Override
	public void onBackPressed() {
		// Walks back through the WebView history first; only when none is left does it report the
		// close event to MainActivity.jsEvent and finish.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
			MainActivity.jsEvent(AdCode.GameCloseEvent, jsonObject.toString());
			finish();
		}
	}


	private void initWebViewSetting(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName(iacebed_2.iacebed(""));
		// LOAD_NO_CACHE sends each load to the network, although an app cache path and size are
		// also set below.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setTextZoom(100);  //设置文本缩放倍数，默认为 100
		webSettings.setBlockNetworkImage(false);
		//https 页面只加载 http 图片等被动资源，不加载 http 脚本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Appends a fixed suffix to the WebView's default user agent.
		webSettings.setUserAgentString(webView.getSettings().getUserAgentString().concat(iacebed_2.iacebed("")));
		// Exposes JavascriptInterfaceImpl to page scripts under a fixed name; any loaded page can
		// call it, which is why each action method rechecks the host first.
		webView.addJavascriptInterface(new JavascriptInterfaceImpl(), iacebed_2.iacebed(""));
	}

	/**
	 * 请求权限
	 */
	private void requestPermissions() {
		try {
			boolean needRequest = false;
			// Stops at the first permission not granted; requestCode 0 is not checked later in
			// onRequestPermissionsResult.
			for (int i = 0; i < requiredPermissions.length; i++) {
				if (ActivityCompat.checkSelfPermission(this, requiredPermissions[i])
						!= PackageManager.PERMISSION_GRANTED) {
					needRequest = true;
					break;
				}
			}
			if (needRequest) {
				ActivityCompat.requestPermissions(this, requiredPermissions, 0);
			} else {
				loadFirstUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		try {
			if (permissions != null) {
				// For each of two specific permissions, a denial shows a dialog whose button opens
				// this app's settings page; the loop breaks after the first dialog, so at most one
				// appears.
				for (int i = 0; i < permissions.length; i++) {
					if (iacebed_2.iacebed("").equals(permissions[i])) {
						if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
							new AlertDialog.Builder(this)
									.setTitle(iacebed_2.iacebed(""))
									.setMessage(iacebed_2.iacebed(""))
									.setPositiveButton(iacebed_2.iacebed(""),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
														int which) {
													CommonUtils.launchAppDetailsSettings(getApplicationContext(),
															getApplication().getPackageName());
												}
											}).show();
							break;
						}
					} else if (iacebed_2.iacebed("").equals(permissions[i])
							&& grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						new AlertDialog.Builder(this)
								.setTitle(iacebed_2.iacebed(""))
								.setMessage(iacebed_2.iacebed(""))
								.setPositiveButton(iacebed_2.iacebed(""),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												CommonUtils.launchAppDetailsSettings(getApplicationContext(),
														getApplication().getPackageName());
											}
										}).show();
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whatever the user chose, so the page loads even after a denial.
		loadFirstUrl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes JavaScript timers and reloads on every return to the foreground, except the
		// first one after the file chooser; the flag is then reset either way.
		if (webView != null) {
			webView.resumeTimers();
			if (!isWaitingForFileChooser) {
				webView.reload();
			}
		}
		isWaitingForFileChooser = false;
	}

	private boolean isWaitingForFileChooser = false;

	/**
	 * WebView calls these methods on a background thread, so the three action methods post their
	 * work with runOnUiThread before touching webView.
	 */
	class JavascriptInterfaceImpl {
		@JavascriptInterface
		public int checkAppInstalled(final String packageName) {
			// Answers 1 or 0 to the page; unlike the other bridge methods it has no host check.
			return CommonUtils.isAppInstalled(WebViewActivity.this.getApplicationContext(), packageName) ? 1 : 0;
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
						ToastUtils.showShort(WebViewActivity.this.getApplicationContext(), iacebed_2.iacebed(""));
						return;
					}
					try {
						ToastUtils.showShort(WebViewActivity.this.getApplicationContext(), iacebed_2.iacebed(""));
						// getLaunchIntentForPackage returns null when the package has no launch
						// activity; setFlags then throws, and the catch shows the failure toast.
						Intent startActivityIntent = WebViewActivity.this.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
						startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(startActivityIntent);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showShort(WebViewActivity.this.getApplicationContext(), iacebed_2.iacebed(""));
					}
				}
			});
		}

		@JavascriptInterface
		public void downloadAndInstall(final String urlLink, final String packageName) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!CommonUtils.isPageOnHost(webView, pageHost)) {
						return;
					}
					if (TextUtils.isEmpty(urlLink)) {
						ToastUtils.showShort(WebViewActivity.this.getApplicationContext(), iacebed_2.iacebed(""));
					} else {
						// downloadHandler is handed over so progress comes back as messages and is
						// passed into the page.
						DownloadUtils.startDownload(WebViewActivity.this, urlLink, packageName, downloadHandler);
					}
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
							ToastUtils.showShort(WebViewActivity.this.getApplicationContext(), iacebed_2.iacebed(""));
							return;
						}
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(iacebed_2.iacebed(""), uri);
						// FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// The field is set to null after destroy; downloadHandler and the scroll callback
			// check for null, so they stop using the destroyed view.
			if (webView != null) {
				webView.removeAllViews();
				webView.destroy();
				webView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
