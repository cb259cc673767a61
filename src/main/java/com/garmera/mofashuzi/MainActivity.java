/*
 * Hosts an Egret native game runtime and connects it to Android services. The game calls native
 * code through handlers registered with setExternalInterface, and those handlers start ads,
 * payments, WeChat login and sharing, APK downloads and installs, or open other apps and URLs.
 * Results go back to the game through send2JS or callExternalInterface. The static instance field
 * lets static helpers reach the live activity. Shared state includes final_score (set by the game
 * and used to gate ad requests), currentBannerView (the one ad view kept in adContainer) and the
 * user identity fields filled after login. Network calls run on plain threads and report back
 * through payHandler, the Egret bridge or shared fields.
 */
package com.garmera.mofashuzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.inter.FMCallback;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.JsonObject;
import com.garmera.mofashuzi.adapter.baidu.ExpressBaiDuInterstitialAdapter;
import com.garmera.mofashuzi.adapter.baidu.RewardVideoBaiDuManager;
import com.garmera.mofashuzi.adapter.kuaishou.interstitial.KSInterstitialAdAdapter;
import com.garmera.mofashuzi.adapter.kuaishou.reward.KSRewardVideoActivity;
import com.garmera.mofashuzi.bean.WeiXin;
import com.garmera.mofashuzi.sdk.AdCode;
import com.garmera.mofashuzi.sdk.AdInterstitialFullManager;
import com.garmera.mofashuzi.sdk.DrawNativeExpressVideoActivity;
import com.garmera.mofashuzi.sdk.ExpressInterstitialHalfScreen;
import com.garmera.mofashuzi.sdk.InterAdManager;
import com.garmera.mofashuzi.sdk.NativeExpressADShow;
import com.garmera.mofashuzi.sdk.QQExpressRewardVideoActivity;
import com.garmera.mofashuzi.sdk.RewardToponVideoLoadManager;
import com.garmera.mofashuzi.sdk.RewardVideoActivity;
import com.garmera.mofashuzi.sdk.RewardVideoLoadManager;
import com.garmera.mofashuzi.sdk.TTAdManagerHolder;
import com.garmera.mofashuzi.sdk.TToast;
import com.garmera.mofashuzi.sdk.TaInterstitialActivity;
import com.garmera.mofashuzi.uikit.DislikeDialog;
import com.garmera.mofashuzi.utils.DialogUpData;
import com.garmera.mofashuzi.utils.UpdataDialogCallback;
import com.garmera.mofashuzi.webview.CommonUtils;
import com.garmera.mofashuzi.webview.WebViewActivity;
import com.lechuan.midunovel.view.FoxWallView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import decoder.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private final String TAG = StringDecoder.decode("");
    private int sourceType = 0;
    /**
     * Filled by every FMAgent callback and forwarded to the game as soon as it arrives. It is also
     * built into the user-info string sent after login, so a login that finishes before any
     * callback sends an empty token there.
     */
    private String blackBoxToken = "";
    private IWXAPI api;
    public static final String updateApkIdKey = "update_apk_id";
    private Notification downloadNotification;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Size limit in bytes that the compression loop in getThumbData works toward: 32 * 1024 =
     * 32768 bytes.
     */
    public static final int MAX_THUMB_BYTES = 32 * 1024;
    /**
     * Side length in pixels of the square thumbnail that shareImage scales the shared bitmap down
     * to.
     */
    private static final int THUMB_SIZE = 150;
    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onCreate. jsEvent, loadFullInteractionAd and the bridge callbacks reach the activity
     * through this field, so calling those static paths before onCreate runs dereferences null.
     */
    public static MainActivity instance;
    /**
     * Appended as the last "_"-separated value of the game-info message built in the general
     * message handler.
     */
    private int clickCount = 0;
    InterAdManager interAdManager = new InterAdManager();
    private String installedPackages = "";
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the activity, which is the main thread. The Alipay worker thread therefore hands
     * its result here, and toasts and game calls run on the UI thread. Message 0 is the delayed
     * reset for the double-back exit; message 1 carries the PayTask result map.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // 返回键提示超时，重新要求按两次退出
                    isExit = false;
                    break;
                }
                // Posted by the pay thread in requestAliPay, with msg.obj holding the Map returned
                // by payV2.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // TextUtils.equals treats null as unequal to any non-null string. A matching
                    // status sends a decoded event name with an empty payload to the game. Any
                    // other status, including a missing one, shows a toast with a decoded prefix
                    // followed by the PayResult's string form.
                    if (TextUtils.equals(resultStatus, StringDecoder.decode(""))) {
                        MainActivity.instance.send2JS(StringDecoder.decode(""), "");
                    } else {
                        Toast.makeText(MainActivity.this.getApplicationContext(), StringDecoder.decode("") + payResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Native-ad size passed to loadToponNativeAd as local extras. Together with the next field it
     * fixes every request at 500 x 300, whatever size the game asked for.
     */
    int toponNativeWidth = 500;
    int toponNativeHeight = 300;
    /**
     * Reward-video loader that the reward bridge handler shows when it is ready, and reloads or
     * replaces when it failed or is idle.
     */
    RewardToponVideoLoadManager toponRewardManager = new RewardToponVideoLoadManager();

    /**
     * Key-value store used to save and read the user code, the cached login token and a value the
     * game sends through the bridge.
     */
    private SharedHelper sharedHelper;
    /**
     * Created in initTTAd and used by loadInteractionAd, loadInfoBannerAd and loadBannerAd. It
     * stays null if onCreate returns early on a failed GL check or a failed initialize.
     */
    private TTAdNative ttAdNative;
    /**
     * Root frame layout of the Egret runtime once initTTAd or a banner handler fills it in. Every
     * banner and native ad view is added here.
     */
    public FrameLayout adContainer;
    private WebView signWebView;
    private WebSettings webSettings;
    private FoxWallView foxWallView;
    private ArrayList<String> extraInfoList;
    private int pendingCount;
    private String startParam;
    private String pendingMessage;
    private boolean isLoading = false;
    private boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FileDownloader must be set up before startDownload creates a task with getImpl().create,
        // so this runs first.
        FileDownloader.setup(this);
        instance = this;
        sharedHelper = new SharedHelper(this);
        // Registers for WeiXin events that onEventMainThread receives. onDestroy unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
        // Creates the API with a null app id, then registers a decoded id. login, requestWXPay and
        // the share methods all send through this object.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(StringDecoder.decode(""));
        egretNative = new EgretNativeAndroid(this);
        // When the GL check fails, the method returns here. No content view is set, no bridge
        // handlers are registered and the ad SDK is not initialised, so later bridge or ad calls
        // find egretNative unconfigured and ttAdNative null.
        if (!egretNative.checkGlEsVersion()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        // Runtime options must be set on config before initialize, which reads them when the
        // runtime starts.
        egretNative.config.showFPS = false;
        egretNative.config.fpsLogTime = 30;
        egretNative.config.disableNativeRender = false;
        egretNative.config.clearCache = false;
        egretNative.config.loadingTimeout = 0;
        egretNative.config.immersiveMode = true;
        egretNative.config.useCutout = true;
        // Every bridge handler is registered before initialize is called.
        setExternalInterfaces();
        if (!egretNative.initialize(StringDecoder.decode(""))) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        // If the decoded permission is missing, the FMAgent start is deferred to
        // onRequestPermissionsResult, which starts it whatever the user chose. If it is already
        // granted, it starts here. onResume also calls initBlackBox, so FMAgent can be started
        // more than once in one launch.
        if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissionList, REQUEST_CODE_PERMISSION);
        } else {
            FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, new FMCallback() {
                @Override
                public void onEvent(String s) {
                    blackBoxToken = s;
                    egretNative.callExternalInterface(StringDecoder.decode(""), blackBoxToken);
                    Log.e("", StringDecoder.decode("") + s);
                }
            });
        }
        // Computed once at creation. getWeiXinUserInfo sends this same string to the game after
        // each successful login.
        installedPackages = getInstalledPackages(getApplicationContext());
        // The Egret root layout becomes the whole screen. initTTAd then reuses it as adContainer,
        // so ads are drawn on top of the game view.
        setContentView(egretNative.getRootFrameLayout());
        // initTTAd needs egretNative for its adContainer fallback, and loadFullInteractionAd needs
        // instance. Both were set above, which is why these calls come last.
        initTTAd();
        loadFullInteractionAd();
        updateInfoList = new ArrayList<>();
        startParam = StringDecoder.decode("");
    }

    /**
     * Initialises the ad holder with the application object, asks it to request its permissions
     * through this activity, and creates the ad loader tied to this activity. It falls back to the
     * Egret root layout when no container has been set.
     */
    private void initTTAd() {
        TTAdManagerHolder.init(MainApplication.getApp());
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        if (adContainer == null) {
            adContainer = egretNative.getRootFrameLayout();
        }
    }

    /**
     * Maps an AdCode event id to a decoded JS function name and forwards the payload through the
     * live instance. InteractionAd and any id not listed leave the name empty, and send2JS is
     * still called with that empty name.
     */
    public static void jsEvent(int eventId, String paramString) {
        String jsFunc = "";
        if (eventId == AdCode.RewardVideoAd) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.SplashAd) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.FullScreenVideoAd) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.BannerExpressAd) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.InteractionAd) {
            jsFunc = "";
        } else if (eventId == AdCode.GetDiamond) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.GameCloseEvent) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.InterRewardVideoAd) {
            jsFunc = StringDecoder.decode("");
        } else if (eventId == AdCode.TxScreenVideoAd) {
            jsFunc = StringDecoder.decode("");
        }

        MainActivity.instance.send2JS(jsFunc, paramString);
    }

    private static final int REQUEST_CODE_ONE = 1;
    private static final int REQUEST_CODE_SECOND = 2;


    /**
     * Shared between the two static methods below. loadState 0 leads to a load, 1 leads to a show,
     * and any other value does nothing here.
     */
    static AdInterstitialFullManager interstitialFullManager;

    /**
     * Shows the full interstitial only when the manager exists and reports loadState 1. Otherwise,
     * including before the first load has been requested, it tells the game "0" through the
     * InterRewardVideoAd event.
     */
    public static void showInteractionAd() {

        if (interstitialFullManager != null && interstitialFullManager.loadState == 1) {
            interstitialFullManager.showInterFullAd();
        } else {
            jsEvent(AdCode.InterRewardVideoAd, "0");
        }

    }

    /**
     * Runs only while final_score is below 300. At the first creation in a process the static
     * score is still 0, so the call from onCreate passes the gate. When the manager is already
     * loaded, calling this shows the ad instead of loading another, so a second call after a
     * successful load displays it.
     */
    public static void loadFullInteractionAd() {
        if(final_score<300){
            if (interstitialFullManager == null) {
                interstitialFullManager = new AdInterstitialFullManager(instance);
            }
            if (interstitialFullManager.loadState == 0) {
                interstitialFullManager.loadAdWithCallback(AdCode.interactionid);

            } else if (interstitialFullManager.loadState == 1) {
                interstitialFullManager.showInterFullAd();
            }
        }


    }


    /**
     * Every game notification in this class ends here. The first argument names the game-side
     * function and the second is its single string payload.
     */
    public void send2JS(String paramString1, String paramString2) {
        this.egretNative.callExternalInterface(paramString1, paramString2);
    }

    public static final String emptyValue1 = "";
    public static final String emptyValue2 = "";
    public static final String emptyValue3 = "";

    /**
     * Detaches the sign web view only when it is attached somewhere, and removes it from
     * adContainer.
     */
    public void removeSignView() {
        if (this.signWebView != null && this.signWebView.getParent() != null) {
            adContainer.removeView(this.signWebView);
        }
    }

    @SuppressWarnings("deprecation")
    public static long getInternalTotalSpace(Context context) {
        String path = Environment.getDataDirectory().getPath();
        Log.d("TAG", StringDecoder.decode("") + path);
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        if (weiXin.getType() == 1) {
            String code = weiXin.getCode();
            getAccessToken(code);
        } else if (weiXin.getType() == 2) {
            int errCode = weiXin.getErrCode();
            switch (errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
            }
        } else if (weiXin.getType() == 3) {
            int errCode = weiXin.getErrCode();
            if (errCode == 0) {
                MainActivity.instance.send2JS(StringDecoder.decode(""), "");
                Log.i("", StringDecoder.decode(""));
            } else {
                Log.i("", StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("", StringDecoder.decode(""));
        egretNative.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        egretNative.resume();
        send2JS(StringDecoder.decode(""), "");
        Log.i("", StringDecoder.decode(""));
        initBlackBox();
    }

    /**
     * Counts restarts from initBlackBoxAgain only. initBlackBox does not change it.
     */
    private int blackBoxInitCount = 0;
    /**
     * Cleared at the start of each init and set when FMAgent returns a token. Until then
     * blackBoxToken may still hold the value from the previous run.
     */
    private static boolean blackBoxReady = false;

    /**
     * Starts FMAgent only when the decoded permission is granted, passing OPTION_INIT_TIMESPAN =
     * 2000 in an options map, which the onCreate and permission-result starts do not pass. The
     * callback stores the token, marks it ready and sends it to the game.
     */
    private void initBlackBox() {
        blackBoxReady = false;

        if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Map<String, Object> options = new HashMap<String, Object>();
            options.put(FMAgent.OPTION_INIT_TIMESPAN, 2000);

            FMAgent.initWithCallback(MainActivity.this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
                @Override
                public void onEvent(String s) {
                    blackBoxToken = s;
                    blackBoxReady = true;
                    egretNative.callExternalInterface(StringDecoder.decode(""), blackBoxToken);
                    Log.e("", StringDecoder.decode("") + s);
                }
            });
        }
    }


    /**
     * Same start sequence as initBlackBox, except that it also increments blackBoxInitCount first.
     */
    private void initBlackBoxAgain() {
        blackBoxReady = false;
        blackBoxInitCount += 1;
        if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Map<String, Object> options = new HashMap<String, Object>();
            options.put(FMAgent.OPTION_INIT_TIMESPAN, 2000);

            FMAgent.initWithCallback(MainActivity.this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
                @Override
                public void onEvent(String s) {
                    blackBoxToken = s;
                    blackBoxReady = true;
                    egretNative.callExternalInterface(StringDecoder.decode(""), blackBoxToken);
                    Log.e("", StringDecoder.decode("") + s);
                }
            });
        }
    }


    private EgretNativeAndroid egretNative;

    @SuppressLint("WrongConstant")
    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Static, so the flag also survives a new activity instance in the same process. Message 0 on
     * payHandler resets it.
     */
    private static boolean isExit = false;

    /**
     * The first back press sets the flag, shows a toast and schedules the reset 2000 ms later. A
     * second press while the flag is set finishes the activity and ends the process. For example,
     * presses at 0 s and 1.5 s exit, while a second press at 2.5 s is treated as a new first
     * press.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            payHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * Full screen width, with height width / 6.4 rounded. A 1080-pixel-wide display gives 168.75,
     * which rounds to 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Read lazily by getVersion. While it is null or empty, each call queries the package manager
     * again.
     */
    private static String cachedVersionName;

    /**
     * If the package lookup throws, the stack trace is printed and null is returned. The game-info
     * message then carries the text "null" where the version goes.
     */
    public static String getVersion() {
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                cachedVersionName = MainApplication.app.getPackageManager().getPackageInfo(MainApplication.app.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }

    /**
     * Set by the game through a bridge handler. Ad handlers compare it to 60, 75 and 300, and a
     * negative value sends banner and interaction requests to the TTAdNative path instead of the
     * other networks.
     */
    public static int final_score;

    /**
     * Builds a view URI from a decoded prefix plus the given key. If no app handles it,
     * startActivity throws and the method returns false. The bridge handler that calls it ignores
     * the result.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringDecoder.decode("") + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * With MATCH_UNINSTALLED_PACKAGES the list also includes packages removed with their data
     * kept. On newer Android versions the result is limited by package visibility rules. The
     * List's toString form is returned, for example "[a.b, c.d]".
     */
    private String getInstalledPackages(Context context) {

        @SuppressLint("WrongConstant")
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        List<String> packages = new ArrayList<String>();
        for (PackageInfo packageInfo : packageInfos) {
            packages.add(packageInfo.packageName);
        }
        return packages.toString();
    }

    /**
     * GET_ACTIVITIES only widens what is loaded. Installation is decided by whether getPackageInfo
     * throws NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Installs only files inside getFilesDir. A name that escapes that directory makes
     * resolveInFilesDir throw, and the method returns without any message. A missing file also
     * does nothing. From Android N on, file URIs cannot be shared with other apps, so a
     * FileProvider URI is built. Its authority, the package name plus a decoded suffix, must match
     * the provider declared in the manifest.
     */
    public void installApk(String fileName) {
        File src;
        try {
            src = resolveInFilesDir(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (src.exists()) {
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), src);
            } else {
                fileUri = Uri.fromFile(src);
            }
            launchInstall(fileUri);

        }
    }

    /**
     * Returns 1 when the named file exists in the files directory, and 0 when it does not or when
     * the name resolves outside that directory.
     */
    public int check4Install(String fileName) {
        File src;
        try {
            src = resolveInFilesDir(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        if (src.exists()) {
            return 1;
        } else {
            return 0;
        }
    }

    private SoftUpdate softUpdate;
    private DialogUpData updateDialog;
    private ArrayList<String> updateInfoList;
    /**
     * Set by showUpdateDialog and read by startDownload when it creates the task, so the order of
     * those two calls matters.
     */
    public static String apkDownloadUrl = StringDecoder.decode("");
    public static String lastApkName;
    /**
     * Chained assignment: apkName and lastApkName both start with the same decoded value.
     * showUpdateDialog compares them to decide whether to resume or restart a download.
     */
    public static String apkName = lastApkName = StringDecoder.decode("");
    private Bitmap qrBitmap;
    private ImageView qrImageView;

    /**
     * Stores the URL and name for startDownload, shows the progress dialog, and then either
     * continues the previous download or starts a new one. It resumes only when the requested name
     * equals the last one handled and that name is not empty. A different name clears the old task
     * and its partial file first.
     */
    private void showUpdateDialog(String _apkUrl, String _apkname) {
        apkDownloadUrl = _apkUrl;
        apkName = _apkname;
        updateDialog = new DialogUpData(MainActivity.this, updateInfoList, new UpdataDialogCallback() {
            // The dialog's update action does nothing here. The download starts as soon as this
            // method runs, not when the user presses a button.
            @Override
            public void update(Dialog dialog) {

            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void pause(Dialog dialog) {
                if (downloadTask != null && downloadTask.getId() != 0) {
                    FileDownloader.getImpl().pause(downloadTask.getId());
                }
            }

            @Override
            public void resume(Dialog dialog) {
                if (downloadTask != null) {
                    downloadTask.reuse();
                    downloadTask.start();
                }
            }
        });

        // Closing the dialog any way, including cancel, pauses the running task. The next call
        // with the same apk name then resumes it through reuse and start.
        updateDialog.setOnDismissListener(dialog -> {
            if (downloadTask != null && downloadTask.getId() != 0) {
                FileDownloader.getImpl().pause(downloadTask.getId());
            }
        });
        updateDialog.show();
        final String toast = StringDecoder.decode("");
        if (!lastApkName.isEmpty() && lastApkName.equals(apkName)) {
            // A task left from an earlier call with this name is reused, so FileDownloader can
            // continue from the bytes it already has.
            if (downloadTask != null) {
                downloadTask.reuse();
                downloadTask.start();
            } else {
                if (Environment.getExternalStorageDirectory().getAbsolutePath().equals("-1")) {
                    Toast.makeText(MainActivity.this, toast, Toast.LENGTH_SHORT).show();
                    updateDialog.dismiss();
                    return;
                }
                // The notification must be built before startDownload, because the progress
                // callback updates notificationBuilder and notificationManager and would find them
                // null otherwise.
                buildDownloadNotification();
                try {
                    startDownload();
                } catch (IOException e) {
                    // An IOException here means the apk name resolved outside the files directory.
                    // Its message is toasted and the dialog stays open with no download running.
                    e.printStackTrace();
                    toast(e.getMessage());
                }
            }
        } else {
            if (downloadTask != null && downloadTask.getId() != 0) {
                // clear removes the task's record and its target file, so the new download does
                // not continue the old one.
                FileDownloader.getImpl().clear(downloadTask.getId(), downloadTask.getTargetFilePath());
                downloadTask = null;
            }
            if (Environment.getExternalStorageDirectory().getAbsolutePath().equals("-1")) {
                Toast.makeText(MainActivity.this, toast, Toast.LENGTH_SHORT).show();
                updateDialog.dismiss();
                return;
            }
            buildDownloadNotification();
            try {
                startDownload();
            } catch (IOException e) {
                e.printStackTrace();
                toast(e.getMessage());
            }
        }
        // Recorded only when the method gets this far. The early returns above leave the previous
        // name in place.
        lastApkName = _apkname;
    }

    private BaseDownloadTask downloadTask;

    /**
     * Posts notification id 0 with a 0-of-100 progress bar and "0%" text. The progress callback
     * reposts the same id, which replaces it. From Android O on, a low-importance channel must
     * exist before posting. Older versions get an empty-intent PendingIntent as the content
     * action.
     */
    private void buildDownloadNotification() {
        notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        String title = StringDecoder.decode("");
        String content = StringDecoder.decode("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = StringDecoder.decode("");
            String notificationChannelName = StringDecoder.decode("");
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(getApplicationContext(), notificationChannelId)
                    .setTicker(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title).setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
        } else {
            //兼容低版本的通知栏
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationBuilder = new Notification.Builder(getApplicationContext());
            notificationBuilder.setTicker(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title).setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
        }
        downloadNotification = notificationBuilder.build();
        notificationManager.notify(0, downloadNotification);
    }

    /**
     * Canonicalises both paths, so "..", symbolic links and absolute names are resolved before the
     * check. The result must lie strictly under base plus a separator. For example, with base
     * <files>, "a.apk" gives <files>/a.apk and passes, while "../shared_prefs/x" resolves beside
     * <files> and is rejected. An empty name resolves to base itself and is rejected too.
     */
    private File resolveInFilesDir(String name) throws IOException {
        File base = getFilesDir().getCanonicalFile();
        File file = new File(base, name).getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    private void startDownload() throws IOException {
        // Deleting any old file first makes each new task download from byte zero rather than
        // append to a stale file.
        final File apkFile = resolveInFilesDir(apkName);
        if (apkFile.delete()) {
            log(StringDecoder.decode(""));
        }
        downloadTask = FileDownloader.getImpl().create(apkDownloadUrl)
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
                        // Float division keeps fractions before the scaling. For example,
                        // 5,242,880 of 20,971,520 bytes gives 0.25 * 100 = 25. When totalBytes is
                        // 0 the division gives Infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        int progress = (int) ((float) soFarBytes / totalBytes * 100);
                        updateDialog.setProgress(progress);
                        notificationBuilder.setProgress(100, progress, false)
                                .setContentText(progress + "%");
                        notificationManager.notify(0, notificationBuilder.build());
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
                        // Passes the file captured when the task was created, not the current
                        // apkName, so a later change to the static name does not redirect the
                        // install.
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
                        toast(e.getMessage());
                        updateDialog.dismiss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        log(task.getId() + StringDecoder.decode(""));
                    }
                });
        downloadTask.start();
    }

    /**
     * Clearing downloadTask first means the dismiss listener finds null and skips pause, and the
     * next request with the same name builds a fresh task instead of reusing a finished one. On
     * Android O and later, deleting the channel also removes its notification. Older versions
     * cancel id 0 directly.
     */
    private void handleDownloadComplete(File apkFile) {
        downloadTask = null;
        updateDialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(StringDecoder.decode(""));
        } else {
            notificationManager.cancel(0);
        }
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), apkFile);
        } else {
            fileUri = Uri.fromFile(apkFile);
        }
        launchInstall(fileUri);
    }

    /**
     * 开启安装界面
     */
    private void launchInstall(Uri fileUri) {
        // Action and MIME type are decoded constants. NEW_TASK and READ_URI_PERMISSION let the
        // installer open the content URI. startActivity is not wrapped, so a missing handler
        // throws.
        Intent installIntent = new Intent(StringDecoder.decode(""));
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(fileUri, StringDecoder.decode(""));
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(installIntent);
    }

    private void toast(String content) {
        // Exception messages can be null, so null becomes an empty toast instead of being passed
        // on.
        Toast.makeText(this, content == null ? "" : content, Toast.LENGTH_SHORT).show();
    }

    private void log(String log) {
        Log.d(StringDecoder.decode(""), log);
    }


    /**
     * Each registration binds a decoded function name to a callback that receives one string from
     * the game. The same name appears only in the game's scripts, so renaming one side breaks that
     * call.
     */
    private void setExternalInterfaces() {


        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                joinQQGroup(message);
            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Appends a decoded suffix to the game's name, checks the files directory, and
                // answers with a one-field JSON object holding 1 or 0 under a decoded key and
                // event name.
                message = message + StringDecoder.decode("");
                int isInstall = check4Install(message);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(StringDecoder.decode(""), isInstall);
                String jsonString = jsonObject.toString();
                MainActivity.instance.send2JS(StringDecoder.decode(""), jsonString);
            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The game sends the base name. A decoded suffix is added before installApk
                // resolves it inside the files directory.
                String apkFileName = message + StringDecoder.decode("");
                MainActivity.this.installApk(apkFileName);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @SuppressLint("WrongConstant")
            @Override
            public void callback(String s) {
                // Opens the given string as a URI with a decoded action. An empty string or a
                // failure to start the activity shows the decoded failure toast.
                String failText = StringDecoder.decode("");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(StringDecoder.decode(""));
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {

                        Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject data = new JSONObject(message);
                    // Expects JSON with two decoded fields. The apk name is the first field plus a
                    // suffix, and the URL is a decoded prefix, the second field, "/" and that
                    // name. A missing field throws JSONException, which is only printed, so no
                    // dialog appears.
                    String apkname = data.getString(StringDecoder.decode("")) + StringDecoder.decode("");
                    String apkUrl = StringDecoder.decode("") + data.getString(StringDecoder.decode("")) + "/" + apkname;
                    String failText = StringDecoder.decode("");
                    if (!TextUtils.isEmpty(apkUrl)) {
                        try {
                            MainActivity.instance.showUpdateDialog(apkUrl, apkname);
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // Same URI-opening flow as the handler above, with its own decoded toast texts.
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @SuppressLint("WrongConstant")
            @Override
            public void callback(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(StringDecoder.decode(""));
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {

                        Toast.makeText(MainActivity.this.getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(MainActivity.this.getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Looks up the launch intent of the named package. When the package has none, the handler
        // only logs. Otherwise the package name is added as a decoded extra before launching.
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String failText = StringDecoder.decode("");
                if (!TextUtils.isEmpty(message)) {
                    try {
                        PackageManager packageManager = getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage(message);
                        if (intent == null) {
                            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                        } else {
                            intent.putExtra(StringDecoder.decode(""), message);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                        Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(MainActivity.this.getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Integer.parseInt is not wrapped here, so a non-numeric message throws
                // NumberFormatException out of the callback.
                final_score = Integer.parseInt(message);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Stores the game's string under a decoded key in sharedHelper for later reads.
                sharedHelper.save(StringDecoder.decode(""), message);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // Ends the activity and the whole process at once, with no confirmation step like
                // the back-key path.
                finish();
                System.exit(0);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // Detaches the current banner but keeps the reference. Later calls to removeView
                // with the same view find no child and change nothing.
                if (currentBannerView != null) {
                    adContainer.removeView(currentBannerView);
                }
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                // Passes the login open id and user id to the web activity. Both are still the
                // decoded default until a login or profile message sets them.
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra(StringDecoder.decode(""), userOpenId);
                intent.putExtra(StringDecoder.decode(""), userId);
                startActivityForResult(intent, AdCode.OPENADSDK);

            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                Intent intent = new Intent(MainActivity.this, DrawNativeExpressVideoActivity.class);
                intent.putExtra(StringDecoder.decode(""), userOpenId);
                startActivityForResult(intent, AdCode.OPENADSDK);

            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // The interstitial object is created with new rather than started as an activity,
                // and given a fixed slot id and a decoded user id. load uses this activity as its
                // context.
                TaInterstitialActivity interstitialActivity = new TaInterstitialActivity();
                interstitialActivity.slotId = 388956;
                interstitialActivity.userId = StringDecoder.decode("");
                interstitialActivity.load(MainActivity.this);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // A score of 60 or more skips the banner. Any existing banner is removed before a
                // new one is requested.
                if (final_score >= 60) {
                    return;
                }
                if (currentBannerView != null) {
                    adContainer.removeView(currentBannerView);
                }
                String banner_code = AdCode.banner_code1;
                if (adContainer == null) {
                    adContainer = egretNative.getRootFrameLayout();
                }
                try {
                    JSONObject dataObject = new JSONObject(dataFromJs);
                    boolean isTop = dataObject.getBoolean(StringDecoder.decode(""));
                    // Reset before parsing, so if width or height is missing the offset stays 0
                    // instead of keeping the previous banner's value.
                    bannerMarginOffset = 0;
                    int width = dataObject.getInt(StringDecoder.decode(""));
                    int height = dataObject.getInt(StringDecoder.decode(""));
                    bannerMarginOffset = dataObject.getInt(StringDecoder.decode(""));

                    // A negative score loads the TTAdNative banner at the requested size. Scores 0
                    // to 59 use NativeExpressADShow in adContainer instead, and the parsed size
                    // and isTop are not passed on.
                    if (final_score < 0) {
                        MainActivity.instance.loadBannerAd(banner_code, isTop, width, height);
                    } else {
                        NativeExpressADShow nativeExpressADShow = new NativeExpressADShow();
                        nativeExpressADShow.mAdContainer = adContainer;
                        nativeExpressADShow.onCreate(MainActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // A score above 75 skips the interstitial entirely.
                if (final_score > 75) {
                    return;
                }
                String code = AdCode.interaction_code1;
                try {
                    JSONObject dataObject = new JSONObject(message);
                    int width = dataObject.getInt(StringDecoder.decode(""));
                    int height = dataObject.getInt(StringDecoder.decode(""));
                    double d = Math.random();
                    // A negative score requests the TTAdNative full-screen video. The parsed width
                    // and height are passed, but loadInteractionAd always asks for a 500 x 700
                    // slot.
                    if (final_score < 0) {
                        MainActivity.instance.loadInteractionAd(code, width, height);
                    } else {
                        if (d < -10) {
                            ExpressInterstitialHalfScreen expressInterstitialHalfScreen = new ExpressInterstitialHalfScreen();
                            expressInterstitialHalfScreen.showAd(MainActivity.this);
                        } else if (Math.random() < -10) {
                            KSInterstitialAdAdapter ksInterstitialAdAdapter = new KSInterstitialAdAdapter();
                            ksInterstitialAdAdapter.requestInterstitialAd(MainActivity.this);
                        } else {
                            MainActivity.instance.showInterToponAd();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // A score of 60 or more returns at once. Otherwise showInteractionAd shows the
                // loaded full interstitial or reports "0" to the game.
                if (final_score >= 60) {
                    return;
                }

                if (final_score >= 3000) {

                    Toast.makeText(MainActivity.this.getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity.showInteractionAd();
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String dataFromJs) {
                // A score above 75 shows a decoded toast and no video.
                if (final_score > 75) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing or bad resultCode field falls back to 1, which takes the branch that
                // does not use RewardVideoLoadManager.
                int resultCode;
                try {
                    JSONObject dataObject = new JSONObject(dataFromJs);
                    resultCode = dataObject.getInt(StringDecoder.decode(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultCode = 1;
                }
                String preEcpmStr = StringDecoder.decode("") + RewardVideoActivity.preEcpm;
                Log.e(StringDecoder.decode(""), preEcpmStr);
                if (!RewardVideoActivity.preEcpm.equals("0.0")) {
                    RewardVideoActivity.preEcpm.equals(StringDecoder.decode(""));
                }
                double d = Math.random();
                if (d < 0) {
                    Intent intent = new Intent(MainActivity.this, KSRewardVideoActivity.class);
                    startActivityForResult(intent, AdCode.RewardVideoAd);
                } else {
                    String videoNotReadyText = StringDecoder.decode("");
                    // resultCode -1 uses RewardVideoLoadManager. A load starts only when its state
                    // is 0, and loadSuccess is read right after that call. If it is false, a
                    // stored errmsg is sent to the game and state is set back to 0 so the next
                    // request loads again. Without an errmsg, only the not-ready toast appears.
                    if (resultCode == -1) {
                        if (RewardVideoLoadManager.state == 0) {
                            RewardVideoLoadManager.userID = userId;
                            RewardVideoLoadManager.loadAd(AdCode.videoid, 1, MainActivity.this);
                        }
                        boolean loadSuccess = RewardVideoLoadManager.loadSuccess;
                        Intent intent = new Intent(MainActivity.this, RewardVideoActivity.class);
                        if (!loadSuccess) {
                            if (RewardVideoLoadManager.errmsg != null) {
                                jsEvent(AdCode.RewardVideoAd, RewardVideoLoadManager.errmsg.toString());
                                RewardVideoLoadManager.state = 0;
                            } else {

                                Toast.makeText(MainActivity.this.getApplicationContext(), videoNotReadyText, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            startActivityForResult(intent, AdCode.RewardVideoAd);
                        }
                    } else {
                        double random = Math.random();
                        String tobidAdSlotID = StringDecoder.decode("");
                        String tobidAdSource = StringDecoder.decode("");
                        String tobidRewardAmount = StringDecoder.decode("");
                        String tobidUserId = StringDecoder.decode("");
                        if (random < 2) {
                            // A ready loader is shown directly. A failed one is replaced by
                            // QQExpressRewardVideoActivity, started with the user id, a reward
                            // amount of 1000 and a decoded slot value under decoded keys. A reload
                            // starts, and both static fail flags are cleared so the next request
                            // checks readiness again.
                            if (toponRewardManager.isReady()) {
                                toponRewardManager.showAd();
                            } else if (toponRewardManager.isFail()) {
                                if (Math.random() <= 1) {
                                    Intent rewardIntent = new Intent(MainActivity.this, QQExpressRewardVideoActivity.class);
                                    rewardIntent.putExtra(tobidUserId, userId);
                                    rewardIntent.putExtra(tobidRewardAmount, 1000);
                                    rewardIntent.putExtra(tobidAdSlotID, tobidAdSource);
                                    toponRewardManager.loadAd(MainActivity.this);
                                    startActivityForResult(rewardIntent, AdCode.RewardVideoAd);
                                    RewardToponVideoLoadManager.isFail = false;
                                    RewardVideoBaiDuManager.isFail = false;
                                }
                            } else {
                                // Neither ready nor failed: a load starts only if the manager says
                                // one is needed, and the user is told the video is not ready yet.
                                if (toponRewardManager.isNeedLoad()) {
                                    toponRewardManager.loadAd(MainActivity.this);
                                }
                                Toast.makeText(MainActivity.this.getApplicationContext(), videoNotReadyText, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent rewardIntent = new Intent(MainActivity.this, QQExpressRewardVideoActivity.class);
                            rewardIntent.putExtra(tobidUserId, userId);
                            rewardIntent.putExtra(tobidRewardAmount, 1000);
                            rewardIntent.putExtra(tobidAdSlotID, tobidAdSource);
                            toponRewardManager.loadAd(MainActivity.this);
                            startActivityForResult(rewardIntent, AdCode.RewardVideoAd);
                        }
                    }
                }
            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // A score of 60 or more skips the native banner. The existing banner is removed
                // first.
                if (final_score >= 60) {
                    return;
                }
                if (currentBannerView != null) {
                    adContainer.removeView(currentBannerView);
                }
                String banner_code = AdCode.info_code;
                if (adContainer == null) {
                    adContainer = egretNative.getRootFrameLayout();
                }
                try {
                    // isTop, width and height are parsed but not used. loadToponNativeAd sizes its
                    // request from toponNativeWidth and toponNativeHeight, and a JSON error skips
                    // the load.
                    JSONObject dataObject = new JSONObject(message);
                    boolean isTop = dataObject.getBoolean(StringDecoder.decode(""));
                    int width = dataObject.getInt(StringDecoder.decode(""));
                    int height = dataObject.getInt(StringDecoder.decode(""));
                    MainActivity.instance.loadToponNativeAd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String logMessage = StringDecoder.decode("") + message;
                String TAG = StringDecoder.decode("");
                Log.d(TAG, logMessage);
                // Dispatches on decoded exact values, prefixes and suffixes. The order of the
                // checks matters, because the first matching branch wins.
                if (message.equals(StringDecoder.decode(""))) {
                    MainActivity.this.login();
                    Log.d(TAG, StringDecoder.decode(""));
                } else {
                    // Payment messages have the form prefix_index, and the second "_"-separated
                    // token is the index sent to the server. For example, "<prefix>_3" gives index
                    // "3", if the prefix holds no underscore. A message without a second token
                    // throws ArrayIndexOutOfBoundsException, which the catch logs and toasts.
                    boolean isWxPayType2 = message.startsWith(StringDecoder.decode(""));
                    String payTag = StringDecoder.decode("");
                    String payToast = StringDecoder.decode("");
                    String payError = StringDecoder.decode("");
                    if (isWxPayType2) {
                        Toast.makeText(MainActivity.this, payToast, Toast.LENGTH_SHORT).show();
                        try {
                            String appId = message.split("_")[1];
                            // The prefix chooses payType 2 here, while the next branch sends
                            // payType 1 for the same request method.
                            int wechatProductionType = 2;
                            MainActivity.this.requestWXPay(wechatProductionType, appId);
                        } catch (Exception e) {
                            Log.e(payTag, payError + e.getMessage());
                            Toast.makeText(MainActivity.this, payError + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (message.startsWith(StringDecoder.decode(""))) {
                        Toast.makeText(MainActivity.this, payToast, Toast.LENGTH_SHORT).show();

                        try {
                            String appId = message.split("_")[1];
                            MainActivity.this.requestWXPay(1, appId);
                        } catch (Exception e) {
                            Log.e(payTag, payError + e.getMessage());
                            Toast.makeText(MainActivity.this, payError + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else if (message.startsWith(StringDecoder.decode(""))) {
                        Toast.makeText(MainActivity.this, payToast, Toast.LENGTH_SHORT).show();

                        try {
                            String appId = message.split("_")[1];
                            int payType = 2;
                            // Alipay branches pass payType 2 or 1 to requestAliPay, chosen by
                            // which decoded prefix matched.
                            MainActivity.this.requestAliPay(payType, appId);
                        } catch (Exception e) {
                            Log.e(payTag, payError + e.getMessage());
                            Toast.makeText(MainActivity.this, payError + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else if (message.startsWith(StringDecoder.decode(""))) {
                        Toast.makeText(MainActivity.this, payToast, Toast.LENGTH_SHORT).show();

                        try {
                            String appId = message.split("_")[1];
                            int payType = 1;
                            MainActivity.this.requestAliPay(payType, appId);
                        } catch (Exception e) {
                            Log.e(payTag, payError + e.getMessage());
                            Toast.makeText(MainActivity.this, payError + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else if (message.endsWith(StringDecoder.decode(""))) {
                        // A suffix match builds a share card: the inflated layout in a dialog, a
                        // QR code and the user's nickname. The three exact matches below then
                        // decide whether it is sent to a chat, sent to the timeline or saved.
                        View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.share, null, true);
                        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setView(layout).create();
                        dialog.show();

                        // Dialog size is 7/8 of the screen, with integer division first. A 1080 x
                        // 2340 display gives 1080 / 8 * 7 = 945 and 2340 / 8 * 7 = 292 * 7 = 2044.
                        dialog.getWindow().setLayout(getScreenWidth(MainActivity.this) / 8 * 7, getScreenHeight(MainActivity.this) / 8 * 7);

                        // The QR content is a decoded prefix, the nickname and a random number
                        // from 0 to 9999, drawn at 300 x 300 pixels in black on white.
                        qrBitmap = QRCodeUtil.createQRCodeBitmap(StringDecoder.decode("") + userNickname + "" + (int) (Math.random() * 10000), 300, 300, StringDecoder.decode(""), "", "1", Color.BLACK, Color.WHITE, null, 0.2f, null);
                        qrImageView = layout.findViewById(R.id.imageView);
                        qrImageView.setImageBitmap(qrBitmap);
                        TextView textView = dialog.findViewById(R.id.textView);
                        String nickName = StringDecoder.decode("") + userNickname;
                        textView.setText(nickName);
                        layout.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        String shareFriend = StringDecoder.decode("");
                        String shareFriendCircle = StringDecoder.decode("");
                        String saveImage = StringDecoder.decode("");
                        if (message.equals(shareFriend)) {
                            // Posting to the layout delays the capture until the dialog has been
                            // laid out. Before that, getMeasuredWidth and getMeasuredHeight can be
                            // 0, and createBitmap throws on a zero size.
                            layout.post(new Runnable() {
                                @Override
                                public void run() {
                                    //创建一个Bitmap实例
                                    Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                                    //创建一个Canvas实例，并指定绘制的Bitmap实例
                                    Canvas canvas = new Canvas(bitmap);
                                    //将layout的内容绘制到bitmap上
                                    layout.draw(canvas);
                                    // shareImage recycles this bitmap after making its thumbnail,
                                    // so it must not be reused here.
                                    MainActivity.this.shareImage(false, bitmap);
                                    dialog.dismiss();
                                }
                            });
                        } else if (message.equals(shareFriendCircle)) {
                            layout.post(new Runnable() {
                                @Override
                                public void run() {
                                    //创建一个Bitmap实例
                                    Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                                    //创建一个Canvas实例，并指定绘制的Bitmap实例
                                    Canvas canvas = new Canvas(bitmap);
                                    //将layout的内容绘制到bitmap上
                                    layout.draw(canvas);
                                    MainActivity.this.shareImage(true, bitmap);
                                    dialog.dismiss();
                                }
                            });
                        } else if (message.equals(saveImage)) {
                            layout.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The save path also waits for layout, but leaves the dialog
                                    // open.
                                    ScreenshotUtil.getBitmapByView(MainActivity.this, layout);
                                }
                            });
                        }

                    } else if (message.equals(StringDecoder.decode(""))) {
                        // Replies to the game with a decoded prefix, the stored user code, the app
                        // version and clickCount joined by "_". When no user code has been saved,
                        // the code part is left out.
                        String userCode = sharedHelper.read(StringDecoder.decode(""));
                        Log.e(StringDecoder.decode(""), userCode);

                        String version = MainActivity.getVersion();

                        String gameid = StringDecoder.decode("");

                        if (userCode != null && !userCode.isEmpty()) {
                            String gameMessage = StringDecoder.decode("") + userCode + "_" + version + "_" + clickCount;
                            MainActivity.this.egretNative.callExternalInterface(gameid, gameMessage);
                        } else {
                            String gameMessage = StringDecoder.decode("") + version + "_" + clickCount;
                            MainActivity.this.egretNative.callExternalInterface(gameid, gameMessage);
                        }

                    } else if (message.startsWith(StringDecoder.decode(""))) {
                        // Splits the message on "_". The second token becomes the nickname and the
                        // third the user code, which userId also takes. For example,
                        // "<prefix>_Ann_42" sets nickname "Ann" and code "42", if the prefix holds
                        // no underscore. The code is then used in payment URLs.
                        userNickname = message.split("_")[1];
                        defaultUserCode = message.split("_")[2];
                        userId = defaultUserCode;

                    } else if (message.startsWith(StringDecoder.decode(""))) {
                        // Copies the second "_"-separated token to the clipboard and confirms with
                        // a decoded toast.
                        ClipboardManager cm = (ClipboardManager) getSystemService(StringDecoder.decode(""));
                        cm.setText(message.split("_")[1]);
                        Toast.makeText(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // This and the two handlers below only log the game's message, each with its own
                // decoded prefix and tag.
                String logMessage = StringDecoder.decode("") + message;
                String TAG = StringDecoder.decode("");
                Log.e(TAG, logMessage);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String logMessage = StringDecoder.decode("") + message;
                String TAG = StringDecoder.decode("");
                Log.e(TAG, logMessage);
            }
        });

        this.egretNative.setExternalInterface(StringDecoder.decode(""), new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String logMessage = StringDecoder.decode("") + message;
                String TAG = StringDecoder.decode("");
                Log.e(TAG, logMessage);
            }
        });
    }

    /**
     * Created on the first loadInterToponAd and reused afterward, so its listener is attached only
     * once.
     */
    ATInterstitial interstitialAd;
    /**
     * A single native ad view reused for every native ad shown by showNativeAd.
     */
    ATNativeAdView nativeAdView;
    /**
     * The ad view currently in adContainer. Each renderer removes it before adding its own view
     * and then stores the new one, so only one ad view is on screen at a time.
     */
    public static View currentBannerView;


    /**
     * Comes from the game's banner request. Values up to 10 make banner clicks notify the game,
     * and bindBannerAdListener uses it to place the banner.
     */
    public static int bannerMarginOffset = 0;

    /**
     * Requests a TTAdNative info banner at width 500. The 400 is passed as height, but
     * loadInfoBannerAd always asks for 350.
     */
    public void loadNativeAd() {
        instance.loadInfoBannerAd(AdCode.info_code, false, 500, 400);
    }

    public static String pendingData = "";

    ATNative toponNativeLoader;
    /**
     * The native ad currently bound to nativeAdView. It is destroyed when a newer one replaces it.
     */
    NativeAd currentNativeAd;

    /**
     * Creates the loader once, with a listener that calls showNativeAd on success and only logs on
     * failure. Each call resets the local extras and starts a new request.
     */
    public void loadToponNativeAd() {
        if (toponNativeLoader == null) {
            toponNativeLoader = new ATNative(this, AdCode.topon_infoid, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    showNativeAd();
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + adError.getFullErrorInfo());
                }
            });
        }
        Map<String, Object> localMap = new HashMap<>();
        localMap.put(StringDecoder.decode(""), toponNativeWidth);
        localMap.put(StringDecoder.decode(""), toponNativeHeight);
        localMap.put(StringDecoder.decode(""), 0);
        localMap.put(StringDecoder.decode(""), -2);
        this.toponNativeLoader.setLocalExtra(localMap);
        this.toponNativeLoader.makeAdRequest();
    }

    /**
     * Does nothing unless the loader exists and reports a ready ad. The view takes the visible
     * frame's width and 0.6 of it in height, docked at the bottom. A 1080-pixel frame gives 1080 x
     * 648.
     */
    public void showNativeAd() {
        if (toponNativeLoader == null) {
            return;
        }
        if (!toponNativeLoader.checkAdStatus().isReady()) {
            return;
        }
        if (this.nativeAdView == null) {
            this.nativeAdView = new ATNativeAdView(MainApplication.getAppContext());
        }
        Rect rect = new Rect();
        MainActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int width = rect.width();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * 0.6));
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = 0;
        this.nativeAdView.setLayoutParams(params);
        // Removing the current view first also detaches nativeAdView when it was the last one
        // shown. Adding it again then does not hit the "child already has a parent" error.
        if (currentBannerView != null) {
            adContainer.removeView(currentBannerView);
        }
        currentBannerView = this.nativeAdView;
        adContainer.addView(this.nativeAdView);

        //广告准备好了，获取广告数据
        NativeAd nativeAd = this.toponNativeLoader.getNativeAd();
        if (nativeAd != null) {
            // The previous native ad is destroyed before being replaced, so its resources are
            // released before the new one binds to the same view.
            if (this.currentNativeAd != null) {
                this.currentNativeAd.destory();
            }
            this.currentNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + progress);
                }

            });
            //模板渲染的广告需要先渲染到广告容器中
            if (this.currentNativeAd.isNativeExpress()) {
                this.currentNativeAd.renderAdContainer(this.nativeAdView, null);
            }
            //绑定View，准备渲染
            this.currentNativeAd.prepare(this.nativeAdView, null);
        }
    }

    /**
     * Makes a load auto-show only once. It starts at 0, the first successful load shows the ad and
     * sets it to 1, and a load failure resets it to 0.
     */
    private int interLoadCount = 0;

    private void loadInterToponAd() {
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitial(MainActivity.this, AdCode.topon_interactionid);

            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // Only a load with the counter at 0 shows the ad. The preload started in
                    // onInterstitialAdShow therefore finishes quietly and waits for the next
                    // showInterToponAd call.
                    if (interLoadCount == 0) {
                        showInterToponAd();
                        interLoadCount++;
                    }

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.getFullErrorInfo());
                    interLoadCount = 0;
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {

                    // Starts loading the next ad as soon as one is shown, so a later request can
                    // find it ready.
                    interstitialAd.load();
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.getFullErrorInfo());
                    // A video error hands off to the ExpressBaiDuInterstitialAdapter, which loads
                    // its own ad with this activity.
                    ExpressBaiDuInterstitialAdapter expressBaiDuInterstitialAdapter = new ExpressBaiDuInterstitialAdapter();
                    expressBaiDuInterstitialAdapter.loadAd(MainActivity.this);
                }
            });
        }
        interstitialAd.load();
    }

    /**
     * Shows the ad only if one is ready. Otherwise it loads, and the first-load rule in the
     * listener decides whether that load shows by itself.
     */
    private void showInterToponAd() {
        if (interstitialAd == null) {
            loadInterToponAd();
        } else {
            if (interstitialAd.isAdReady()) {
                interstitialAd.show(MainActivity.this);
            } else {
                loadInterToponAd();
            }
        }
    }

    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Requests a full-screen video at a fixed 500 x 700 size. On error it falls back to
     * ExpressInterstitialHalfScreen. The ad is not shown when it loads, only when the cached
     * callback with the ad arrives.
     */
    private void loadInteractionAd(String code, final int width, final int height) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setAdLoadType(TTAdLoadType.LOAD).setExpressViewAcceptedSize(500, 700).build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String errMsg = StringDecoder.decode("") + code + ", " + message;
                Log.e(StringDecoder.decode(""), errMsg);
                ExpressInterstitialHalfScreen expressInterstitialHalfScreen = new ExpressInterstitialHalfScreen();
                expressInterstitialHalfScreen.showAd(MainActivity.this);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                fullScreenVideoAd = ad;
                // Cleared for each newly loaded ad and set again by the cached callback.
                fullScreenCached = false;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        // Closing the video notifies the game through a decoded event and payload.
                        egretNative.callExternalInterface(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        String message = StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName;
                        Log.d("", message);

                        // The flag switches on at the first active-download callback and switches
                        // off only in onIdle.
                        if (!downloadActive) {
                            downloadActive = true;
                        }

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        String message = StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName;
                        Log.d("", message);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        String message = StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName;
                        Log.d("", message);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        String message = StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName;
                        Log.d("", message);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        String message = StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName;
                        Log.d("", message);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                fullScreenCached = true;
                // Shows the stored ad with the GAME_GIFT_BONUS scene as soon as it is cached.
                fullScreenVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

            }
        });
    }

    private boolean fullScreenCached = false;
    private boolean downloadActive = false;

    /**
     * Attaches listeners that only log render failure and success. A download listener is added
     * only for download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                //返回view的宽高 单位 dp

            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Shows a NativeExpressADShow in adContainer. loadInfoBannerAd calls this as its fallback when
     * its own request fails.
     */
    public void loadGdtInfoBanner() {
        NativeExpressADShow nativeExpressADShow = new NativeExpressADShow();
        nativeExpressADShow.mAdContainer = adContainer;
        nativeExpressADShow.onCreate(MainActivity.this);
    }

    /**
     * Does the same as loadGdtInfoBanner.
     */
    public void loadYouInfoBanner() {
        NativeExpressADShow nativeExpressADShow = new NativeExpressADShow();
        nativeExpressADShow.mAdContainer = adContainer;
        nativeExpressADShow.onCreate(MainActivity.this);
    }

    private void loadInfoBannerAd(String code, final boolean isTop, final int width, final int height) {
        // The requested width is kept, but the height is always 350, and the slot is limited to
        // one ad with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, 350).build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                String errMsg = StringDecoder.decode("") + s;
                Log.e(StringDecoder.decode(""), errMsg);
                loadGdtInfoBanner();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used. Listeners are bound before render so that the render
                // result reaches onRenderSuccess. The slide interval is 30 * 1000 = 30000 ms.
                TTNativeExpressAd ad = list.get(0);
                ad.setSlideIntervalTime(30 * 1000);
                bindInfoBannerAdListener(ad);
                if (ad != null) {
                    ad.render();
                }
            }
        });
    }

    private void bindInfoBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Clicks notify the game only while bannerMarginOffset is 10 or less.
                if (bannerMarginOffset <= 10) {

                    egretNative.callExternalInterface(StringDecoder.decode(""), "");
                }
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

                TToast.show(MainActivity.this,msg +StringDecoder.decode("") + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                Rect rect = new Rect();
                MainActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenWidth = rect.width();
                // Scales the rendered size to the visible frame width, keeping its aspect ratio. A
                // 300 x 150 render on a 1080-pixel frame gives 150 / 300 * 1080 = 540 pixels high.
                // The view is docked at the bottom with no margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (int) ((double) height / width * screenWidth));
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = 0;
                view.setLayoutParams(params);
                if (currentBannerView != null) {
                    adContainer.removeView(currentBannerView);
                }
                currentBannerView = view;
                adContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

        });
    }

    /**
     * Requests one banner at exactly the width and height the game sent. Unlike the info banner,
     * it has no fallback.
     */
    private void loadBannerAd(String code, final boolean isTop, final int width, final int height) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setAdCount(1).setExpressViewAcceptedSize(width, height).build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                // On error the current banner is removed, and the game gets a one-field JSON
                // object through the BannerExpressAd event.
                if (currentBannerView != null) {
                    adContainer.removeView(currentBannerView);
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                MainActivity.jsEvent(AdCode.BannerExpressAd, jsonObject.toString());
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                bindBannerAdListener(ad);
                if (ad != null) {
                    ad.render();
                }
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                             @Override
                                             public void onAdClicked(View view, int i) {
                                                 if (bannerMarginOffset <= 10) {

                                                     egretNative.callExternalInterface(StringDecoder.decode(""), "");
                                                 }
                                                 Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                             }

                                             @Override
                                             public void onAdShow(View view, int i) {
                                                 Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                             }

                                             @Override
                                             public void onRenderFail(View view, String msg, int code) {
                                                 Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

                                                 TToast.show(MainActivity.this,msg +StringDecoder.decode("") + code);
                                             }

                                             @Override
                                             public void onRenderSuccess(View view, float width, float height) {
                                                 //返回view的宽高 单位 dp
                                                 Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                                 Rect rect = new Rect();
                                                 MainActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                                                 int screenWidth = rect.width();
                                                 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (int) ((double) height / width * screenWidth));
                                                 // An offset of 0 or more docks the banner at the
                                                 // bottom, raised by the offset plus 75 pixels, so an
                                                 // offset of 20 gives a margin of 95. A negative
                                                 // offset leaves gravity unset, so FrameLayout places
                                                 // it from the top left with a 700-pixel top margin.
                                                 if (bannerMarginOffset >= 0) {
                                                     params.gravity = Gravity.BOTTOM;
                                                     params.bottomMargin = bannerMarginOffset + 75;
                                                 } else {
                                                     params.topMargin = 700;
                                                 }

                                                 view.setLayoutParams(params);
                                                 if (currentBannerView != null) {
                                                     adContainer.removeView(currentBannerView);
                                                 }
                                                 currentBannerView = view;
                                                 adContainer.addView(view);
                                             }
                                         }

        );
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only download-type ads get this listener, and each download state shows its own decoded
        // long toast.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * With customStyle, a DislikeDialog is used only when the ad offers filter words; otherwise
     * the method returns with no dislike handler. Without customStyle, the SDK's default dialog is
     * used. Both paths remove currentBannerView when a reason is chosen.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adContainer.removeView(currentBannerView);
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(MainActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                adContainer.removeView(currentBannerView);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }


    /**
     * Full display height in pixels from the resource display metrics, used here to size the share
     * dialog.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static String userNickname = "";
    /**
     * Used in payment URLs until login or a profile message from the game replaces it, so payments
     * made before that carry this default code.
     */
    private static String defaultUserCode = "123456";

    /**
     * Builds the order URL from decoded parts, the index, payType and the user code, and fetches
     * it off the main thread, where Android forbids network calls. A 200 response with a body and
     * without a decoded error key yields order info for PayTask.
     */
    private void requestAliPay(final int payType, final String index) {
        String product = StringDecoder.decode("");
        String price = StringDecoder.decode("");
        String wxString = StringDecoder.decode("");
        final String url = payType == 1 ? StringDecoder.decode("") + index + wxString + payType + price + defaultUserCode + product : StringDecoder.decode("") + index + wxString + payType + price + defaultUserCode + product;
        new Thread() {
            @Override
            public void run() {
                HttpClient httpClient = createHttpClient();
                try {
                    HttpResponse rsp = httpClient.execute(new HttpGet(url));
                    int statusCode = rsp.getStatusLine().getStatusCode();
                    String failText = StringDecoder.decode("");
                    String TAG = StringDecoder.decode("");
                    if (statusCode == HttpStatus.SC_OK) {
                        byte[] res = org.apache.http.util.EntityUtils.toByteArray(rsp.getEntity());
                        if (res != null && res.length > 0) {
                            String content = new String(res);
                            JSONObject jsonObject = new JSONObject(content);
                            if (!jsonObject.has(StringDecoder.decode(""))) {
                                final String orderInfo = jsonObject.getString(StringDecoder.decode(""));
                                Log.e(StringDecoder.decode(""), orderInfo);
                                // payV2 blocks while the payment screen is open, so it runs on
                                // another thread. The result reaches the UI through payHandler
                                // message 1.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(MainActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.e(StringDecoder.decode(""), result.toString());

                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Log.d(TAG, StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode("")));
                            }
                        } else {
                            Log.d(TAG, failText);
                        }
                    } else {
                        Log.d(TAG, failText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                } finally {
                    // The connection manager is shut down on every exit from the try, including
                    // errors. The pay thread has already copied the order string and does not use
                    // this client.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    /**
     * Fetches prepay data the same way as requestAliPay, fills a PayReq from decoded JSON fields
     * and sends it through the WeChat API from this worker thread. A non-200 status returns early,
     * but the finally block still shuts the client down.
     */
    private void requestWXPay(final int payType, final String index) {
        String product = StringDecoder.decode("");
        String price = StringDecoder.decode("");
        String wxString = StringDecoder.decode("");
        final String url = payType == 1 ? StringDecoder.decode("") + index + wxString + payType + price + defaultUserCode + product : StringDecoder.decode("") + index + wxString + payType + price + defaultUserCode + product;
        new Thread() {
            @Override
            public void run() {
                String trackId = StringDecoder.decode("");
                HttpClient httpClient = createHttpClient();
                try {
                    HttpResponse rsp = httpClient.execute(new HttpGet(url));
                    int statusCode = rsp.getStatusLine().getStatusCode();
                    Log.e(trackId, StringDecoder.decode("") + statusCode);
                    if (statusCode != HttpStatus.SC_OK) {
                        return;
                    }
                    byte[] res = org.apache.http.util.EntityUtils.toByteArray(rsp.getEntity());
                    String TAG = StringDecoder.decode("");
                    if (res != null && res.length > 0) {
                        String content = new String(res);
                        Log.e(StringDecoder.decode(""), content);
                        JSONObject jsonObject = new JSONObject(content);
                        if (!jsonObject.has(StringDecoder.decode(""))) {
                            PayReq req = new PayReq();
                            req.appId = jsonObject.getString(StringDecoder.decode(""));
                            req.partnerId = jsonObject.getString(StringDecoder.decode(""));
                            req.prepayId = jsonObject.getString(StringDecoder.decode(""));
                            req.nonceStr = jsonObject.getString(StringDecoder.decode(""));
                            req.timeStamp = jsonObject.getString(StringDecoder.decode(""));
                            req.packageValue = jsonObject.getString(StringDecoder.decode(""));
                            req.sign = jsonObject.getString(StringDecoder.decode(""));
                            req.extData = StringDecoder.decode("");
                            api.sendReq(req);
                        } else {
                            Log.d(TAG, StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode("")));
                        }
                    } else {
                        Log.d(TAG, StringDecoder.decode(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(trackId, StringDecoder.decode("") + e.getMessage());
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }


    /**
     * A new client for each request: 30000 ms connect and read timeouts, Nagle's algorithm off,
     * and the two decoded scheme names mapped to ports 80 and 443. ThreadSafeClientConnManager
     * lets it run on worker threads. Each caller must shut it down in a finally block.
     */
    private static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        HttpConnectionParams.setTcpNoDelay(params, true);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        String httpString = StringDecoder.decode("");
        schemeRegistry.register(new Scheme(httpString, PlainSocketFactory.getSocketFactory(), 80));
        String httpsString = StringDecoder.decode("");
        schemeRegistry.register(new Scheme(httpsString, SSLSocketFactory.getSocketFactory(), 443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }

    /**
     * Sends a WeChat auth request with a decoded scope and the current time in milliseconds as
     * state. An auth code that reaches onEventMainThread as type 1 continues the flow in
     * getAccessToken.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /**
     * Holds the integer field read from the login response.
     */
    public int wxLoginResult = 1;

    /**
     * 得到微信token
     *
     * @param code
     */
    public void getAccessToken(String code) {
        // The worker thread in requestWxLogin reads this field, not the parameter, when it builds
        // the URL. A newer code stored before that moment is the one sent.
        this.wxAuthCode = code;
        requestWxLogin(code);
    }

    private String wxAuthCode = "";

    /**
     * The cached token is read on the calling thread before the worker starts. The GET carries the
     * auth code, the channel, sourceType and the oaid, plus a decoded authorization header when a
     * token is cached. Only a 200 response with a body is parsed. Other statuses end silently, and
     * getWeiXinUserInfo then runs on this worker thread.
     */
    private void requestWxLogin(String code) {
        String cachedToken = sharedHelper.read(StringDecoder.decode(""));
        new Thread() {
            @Override
            public void run() {
                String TAG = StringDecoder.decode("");
                HttpClient httpClient = createHttpClient();
                try {
                    Math.random();
                    Log.e(TAG, StringDecoder.decode(""));
                    HttpGet getRequest = new HttpGet(StringDecoder.decode("") + MainActivity.this.wxAuthCode + StringDecoder.decode("") + MainApplication.channel + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + MainApplication.oaid);
                    if (cachedToken != null && !cachedToken.isEmpty()) {
                        getRequest.addHeader(StringDecoder.decode(""), StringDecoder.decode("") + cachedToken);
                    }
                    HttpResponse response = httpClient.execute(getRequest);
                    int statusCode = response.getStatusLine().getStatusCode();
                    Log.e(TAG, StringDecoder.decode("") + statusCode);
                    if (statusCode == HttpStatus.SC_OK) {
                        byte[] res = org.apache.http.util.EntityUtils.toByteArray(response.getEntity());
                        if (res != null && res.length > 0) {
                            String content = new String(res);
                            Log.e(TAG, StringDecoder.decode("") + content);
                            JSONObject jsonObject = new JSONObject(content);
                            wxLoginResult = jsonObject.getInt(StringDecoder.decode(""));
                            getWeiXinUserInfo(jsonObject);

                        } else {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, StringDecoder.decode("") + e.getMessage());
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    public void showToast(String content) {
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
        toast.show();
    }

    private String userOpenId;
    /**
     * Chained assignment: userId and userOpenId both start with the same decoded value.
     */
    public String userId = userOpenId = StringDecoder.decode("");

    /**
     * The open id and user code are stored first. If a later key is missing, getString throws
     * after those fields have changed but before anything is sent to the game.
     */
    public void getWeiXinUserInfo(JSONObject user) throws JSONException {

        this.userOpenId = user.getString(StringDecoder.decode(""));
        defaultUserCode = user.getString(StringDecoder.decode(""));
        this.userId = defaultUserCode;
        // Sends nine values joined by "#" after a decoded prefix: six JSON fields, blackBoxToken
        // as the seventh, then two more fields.
        egretNative.callExternalInterface(StringDecoder.decode(""), StringDecoder.decode("") + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")) + "#" + blackBoxToken + "#" + user.getString(StringDecoder.decode("")) + "#" + user.getString(StringDecoder.decode("")));
        userNickname = user.getString(StringDecoder.decode(""));
        this.sharedHelper.save(StringDecoder.decode(""), user.getString(StringDecoder.decode("")));
        // After login the game receives the installed-package list collected in onCreate.
        egretNative.callExternalInterface(StringDecoder.decode(""), this.installedPackages);
        String message = StringDecoder.decode("") + user.getString(StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), message);
        String copyMessage = user.getString(StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), copyMessage);
    }

    /**
     * Shares a decoded web page with a decoded title and description and a launcher-icon
     * thumbnail. The flag chooses the timeline scene over a chat session.
     */
    public void share(boolean isTimelineCb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = StringDecoder.decode("");

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = StringDecoder.decode("");
        msg.description = StringDecoder.decode("");
        msg.thumbData = getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //分享图片  可以是保存在本地的二维码   可以是截图生成的图片
    //第一个参数，是否是朋友圈，第二个参数是图片
    public void shareImage(boolean isTimelineCb, Bitmap bitmap) {

        // With no bitmap, a bundled poster image is shared instead.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_haibao);
        }

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Prefixes the current time in milliseconds with the type, giving "img" followed by the
     * millis. With a null type, only the millis are returned.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Decodes the launcher icon at half size with inSampleSize 2 and compresses it to JPEG. While
     * the result is over MAX_THUMB_BYTES, it compresses again at falling quality. The first retry
     * repeats quality 100, then tries 90, 80 and so on down to 20. When quality reaches 10 the
     * loop stops, so the bytes returned can still exceed the limit.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, options);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > MAX_THUMB_BYTES && quality != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        bmp.recycle();
        byte[] res = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return res;
    }

    public static final String updateApkFolder = "update_apk";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Five decoded permission names requested together from onCreate when the first check fails.
     */
    private static String[] permissionList = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null) {
            try {
                for (int i = 0; i < permissions.length; i++) {
                    String nonePermission = permissions[i];
                    String noneNotice = StringDecoder.decode("");
                    String noneTip = StringDecoder.decode("");
                    if (StringDecoder.decode("").equals(nonePermission)) {
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(noneTip)
                                    .setMessage(StringDecoder.decode(""))
                                    .setPositiveButton(noneNotice, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CommonUtils.launchAppDetailsSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    })
                                    .show();
                            break;
                        }
                    } else if (StringDecoder.decode("").equals(nonePermission)) {
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(noneTip)
                                    .setMessage(StringDecoder.decode(""))
                                    .setPositiveButton(noneNotice, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CommonUtils.launchAppDetailsSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    })
                                    .show();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FMAgent starts after any permission answer, granted or not, because this is the only
        // start for launches where the permission check in onCreate failed.
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, new FMCallback() {
            @Override
            public void onEvent(String s) {
                blackBoxToken = s;
                egretNative.callExternalInterface(StringDecoder.decode(""), blackBoxToken);
                Log.e("", StringDecoder.decode("") + s);
            }
        });
    }

}
