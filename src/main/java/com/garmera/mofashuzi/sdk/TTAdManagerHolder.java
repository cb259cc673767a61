/*
 * Sets up the mediation ad SDK once per process and hands out the ad manager afterwards. init
 * calls doInit, which builds a GMAdConfig with buildV2Config and passes it to
 * GMMediationAdSdk.initialize only while sInit is false; get throws until that has happened.
 * buildV2Config gathers user segment data, Pangle adapter options and a privacy setting, and uses
 * getAndroidId as the publisher device id.
 */
package com.garmera.mofashuzi.sdk;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class TTAdManagerHolder {

    /**
     * Becomes true after the first initialisation and is never reset, so later init calls do
     * nothing whatever context they pass.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            // init must run before get; otherwise this runtime exception is thrown instead of
            // returning a manager.
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    //基础配置，只初始化一次
    private static void doInit(Context context) {
        if (!sInit) {
            //第二个参数传入GMAdConfig类型参数
            GMMediationAdSdk.initialize(context, buildV2Config(context));
            // Set only after initialize returns, so if initialize throws the flag stays false and
            // a later init tries again.
            sInit = true;
        }
    }

    //初始化GMAdConfig
    public static GMAdConfig buildV2Config(Context context) {

        //传递给Adapter的流量分组信息
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(StringDecoder.decode(""));  //用户id
        userInfoForSegment.setGender(StringDecoder.decode(""));   //用户性别
        userInfoForSegment.setChannel(StringDecoder.decode(""));  //渠道
        userInfoForSegment.setSubChannel(StringDecoder.decode(""));  //子渠道标识
        // The age is a fixed 30, not taken from any user data.
        userInfoForSegment.setAge(30);  //用户年龄
        userInfoForSegment.setUserValueGroup(StringDecoder.decode(""));  //用户付费等级
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        userInfoForSegment.setCustomInfos(map); //自定义用户信息

        //构建聚合SDK配置
        return new GMAdConfig.Builder()
                .setAppId(AdCode.appid)                                    //应用id
                .setAppName(StringDecoder.decode(""))                                 //应用名
                .setDebug(false)                                          //日志开关
                .setPublisherDid(getAndroidId(context))                 //设备唯一识别码
                .setOpenAdnTest(false)                                 //是否打开聚合测试工具
                .setConfigUserInfoForSegment(userInfoForSegment) //流量分组信息
                .setPangleOption(new GMPangleOption.Builder()          //穿山甲适配器配置
                        .setIsPaid(false)                             //用户是否是付费用户
						.setTitleBarTheme(1)   //半屏下载二次确认页面的title主题样式
                        .setAllowShowNotify(true)                     //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)         //锁屏场景落地页是否可见
                        .setDirectDownloadNetworkType(4, 3)//允许直接下载（静默下载）的网络状态
                        .setIsUseTextureView(true)                            //使用TextureView控件播放视频
                        .setNeedClearTaskReset()                               //是否清除TaskAffinity
						.setKeywords("")                              //自定义关键词
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {   //自定义是否允许Sdk获取设备信息
                    //允许sdk使用手机硬件参数
                    @Override
                    public boolean isCanUsePhoneState() {
                        // Returning true lets the SDK read phone state; no other privacy method is
                        // overridden here.
                        return true;
                    }

                })
                .build();
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            // Any exception from the lookup is printed and swallowed, leaving null as the result;
            // a setting that is not present also yields null.
            androidId = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}
