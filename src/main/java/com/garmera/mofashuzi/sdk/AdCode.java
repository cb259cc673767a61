/*
 * Holds global ad settings as public static, non-final fields: int request codes 100 to 109 for
 * SDK actions, and string app and ad-unit IDs grouped by ad network. Because none are final, any
 * code can reassign them at runtime, and readers see the current value rather than a compile-time
 * constant.
 */
package com.garmera.mofashuzi.sdk;

public class AdCode {

    /**
     * Codes run from 100 to 109 with no gaps and each is distinct, so a code alone identifies the
     * requested action.
     */
    public static int OPENADSDK = 100;//仅初始化sdk
    public static int SplashAd = 101;//直接请求开屏广告
    public static int RewardVideoAd = 102;//加载激励视频广告并展示
    public static int FullScreenVideoAd = 103;//加载全屏视频广告并展示
    public static int BannerExpressAd = 104;//加载banner广告并展示
    public static int InteractionAd = 105;//加载插屏广告并展示
    public static int GetDiamond = 106;
    public static int GameCloseEvent = 107;
    public static int InterRewardVideoAd = 108;
    public static int TxScreenVideoAd = 109;


    /**
     * IDs are strings even when all digits; values such as 11735000038 exceed the int range, so
     * Integer.parseInt would throw on them.
     */
    public static String appid = "YOUR_APP_ID";
    public static String splashid = "888105968";
    public static String banner_code1 = "951176023";
    public static String info_code = "951176019";
    public static String videoid = "102268930";
    public static String interactionid = "102234200";
    public static String interaction_code1 = "951176030";


//    以下是广点通
    public static String tengappid = "YOUR_GDT_APP_ID";
    public static String tengsplashid = "4065700450358183";
    public static String tengbanner_code1 = "8095101470550196";
    public static String tenginfo_code = "7015501490250105";
    public static String tengvideoid = "102262872";
    public static String tenginteraction_code1 = "8025909460651164";

    //  百度
    public static String baidu_appid = "YOUR_BAIDU_APP_ID";
    public static String baidu_Splashid = "8800804";
    public static String baidu_infoid = "8800800";
    public static String baidu_videoid = "8800804";
    public static String baidu_interactionid = "8800803";


    //  TopOn
    public static String topon_appid = "YOUR_TOPON_APP_ID";
    /**
     * This group alone carries an app key besides its app ID.
     */
    public static String topon_appkey= "YOUR_TOPON_APP_KEY";
    public static String topon_infoid = "b6487d534e04dc";
    public static String topon_videoid = "b6487d52088f5a";
    public static String topon_interactionid = "b6487d52ade008";

//    快手
    public static String kuaiappid = "YOUR_KUAISHOU_APP_ID";//appId
    public static String kuaisplashid = "11735000038";//启动页
    public static String kuaibanner_code1 = "951031420";//banner
    public static String kuaiinfo_code = "11735000037";//信息流
    public static String kuaivideoid = "102262872";//视频
    public static String kuaiinteraction_code1 = "11735000040";//插页
}
