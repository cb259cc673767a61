/*
 * Sets up the process when it starts. onCreate reads a channel value, asks for install-trace data
 * that may replace it, requests the device OAID on Android 10 and later, then initializes each ad
 * SDK and the debugging tools in turn. The results are kept in public static fields (channel,
 * oaid) and in app and appContext, which the static getters hand to the rest of the program.
 * attachBaseContext runs before onCreate, so MultiDex is installed before any of this setup loads
 * its classes.
 */
package com.garmera.mofashuzi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.facebook.stetho.Stetho;
import com.garmera.mofashuzi.adapter.kuaishou.util.KSSDKInitUtil;
import com.garmera.mofashuzi.sdk.AdCode;
import com.garmera.mofashuzi.sdk.TTAdManagerHolder;
import com.garmera.mofashuzi.webview.MiitHelper;
import com.lechuan.midunovel.view.FoxSDK;
import com.meituan.android.walle.WalleChannelReader;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import decoder.StringDecoder;

public class MainApplication extends Application {
    public static MainApplication app;
    private static Context appContext;
    public static String channel = "";
    public static String oaid = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts from the value read from the installed package, with an empty fallback; the
        // install-trace callback below may overwrite it later.
        channel = WalleChannelReader.getChannel(this, "");
        ShareTrace.init(this);
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                String channelCode = appData.paramsData;

                // Keeps the text after the first '=': paramsData "ch=abc" splits to ["ch","abc"],
                // so channel becomes "abc"; "a=b=c" gives "b"; "ch=" splits to one piece because
                // split drops trailing empty strings, so channel keeps its current value.
                if (null != channelCode && channelCode.split("=").length > 1) {
                    channel = channelCode.split("=")[1];
                }

                Log.i("TAG", StringDecoder.decode("") + appData.paramsData);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TAG", StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
            }
        });

        //获取oaid
        try {
            // OAID is only requested on Android Q (API 29) and later, so on older systems oaid
            // keeps its initial value; any exception from the helper is caught and printed so that
            // startup goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));

                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(String oaid) {
                        // Set from the callback, so code that reads oaid before this runs sees the
                        // initial value.
                        MainApplication.oaid = oaid;
                        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + oaid);
                    }
                });

                miitHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 穿山甲SDK初始化
        TTAdManagerHolder.init(this);
        // 腾讯SDK初始化
        GDTAdSdk.init(this, AdCode.tengappid);

        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);


        //快手SDK初始化
        KSSDKInitUtil.initSDK(this, AdCode.kuaiappid);
        //百度SDK初始化
        BDAdConfig config = new BDAdConfig.Builder() // builder模式构建
                .setAppName(StringDecoder.decode(""))
                .setAppsid(AdCode.baidu_appid)
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build()
                )
                .setWXAppid("")
                .build(this);
        config.init();

        // 百度广告sdk中权限获取控制接口进行权限管控
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        Log.i("", StringDecoder.decode("") + ATSDK.getSDKVersionName());

        ATSDK.testModeDeviceInfo(this, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
            }
        });
        ATSDK.init(getApplicationContext(), AdCode.topon_appid, AdCode.topon_appkey);

        //调试
        Stetho.initializeWithDefaults(this);
        FoxSDK.init(this);

        // app and appContext are assigned last, so getApp and getAppContext return null to
        // anything that calls them while the SDK setup above is still running.
        appContext = getApplicationContext();


        app = this;
    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name, which is the name of the app's default process; returns false when no
     * entry matches.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here because attachBaseContext runs before onCreate, so classes in secondary dex
        // files can be loaded by the time onCreate uses them.
        MultiDex.install(base);
    }

    public static MainApplication getApp() {
        return app;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
