/*
 * Collects telephony and settings identifiers and packs them into one JSON string. The
 * slot-specific getters call a one-int method on TelephonyManager by reflection, and the others
 * call no-argument forms. Each getter catches any exception and then returns what it holds: an
 * empty string if the lookup failed, or whatever the platform returned, which may be null.
 * getDeviceIds runs six lookups, drops empty values and duplicates through a HashSet, and numbers
 * the rest from "1". It then adds the Android ID under "6" and MainApplication.oaid under "7".
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garmera.mofashuzi.MainApplication;

import decoder.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashSet;

import org.json.JSONObject;

public class DeviceIdUtils {
    /**
     * 适用于双sim卡，取指定卡槽的deviceid
     *
     * @param context 上下文，获取系统信息
     * @param slotId  卡槽id
     * @return deviceid
     */
    public static String getDeviceId(Context context, int slotId) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            Class<?> c = tm.getClass();
            // getMethod only finds public methods, declared or inherited; if none matches the
            // decoded name with one int parameter, NoSuchMethodException lands in the catch and ""
            // is returned.
            Method m = c.getMethod(StringDecoder.decode(""), int.class); // 注意返回的类型
            // If the invoked method returns something other than a String, the cast throws
            // ClassCastException, which also ends in the catch with "" returned.
            deviceId = (String) m.invoke(tm, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 适用于双sim卡，获取卡槽Id的imei
     *
     * @param slotId 卡槽id
     */
    public static String getImei(Context context, int slotId) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            Class<?> c = tm.getClass(); // 获取对象的类
            Method m = c.getMethod(StringDecoder.decode(""), int.class);
            imei = (String) m.invoke(tm, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            deviceId = phone.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }


    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            Class<?> c = tm.getClass(); // 获取对象的类
            // The no-argument lookup works the same way as the slot version, so a missing method
            // again yields "".
            Method m = c.getMethod(StringDecoder.decode(""));
            imei = (String) m.invoke(tm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }


    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.System.getString(
                    context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId;
    }

    /**
     * 获取得到的信息封装在json
     */
    public static String getDeviceIds(Context context) {
        String result = "";
        try {
            String deviceId1 = getDeviceId(context, 0);
            String deviceId2 = getDeviceId(context, 1);

            String imei1 = getImei(context, 0);
            String imei2 = getImei(context, 1);

            String deviceId = getDeviceId(context);
            String imei = getImei(context);

            // The set keeps an identifier only once even when several lookups report it; its
            // iteration order is unspecified, so which value receives key "1" can differ between
            // calls.
            HashSet<String> set = new HashSet<>();
            if (!TextUtils.isEmpty(deviceId1)) set.add(deviceId1);
            if (!TextUtils.isEmpty(deviceId2)) set.add(deviceId2);

            if (!TextUtils.isEmpty(imei1)) set.add(imei1);
            if (!TextUtils.isEmpty(imei2)) set.add(imei2);

            if (!TextUtils.isEmpty(deviceId)) set.add(deviceId);
            if (!TextUtils.isEmpty(imei)) set.add(imei);

            int index = 0;
            JSONObject jsonObject = new JSONObject();
            // Keys are numbered by iteration position, for example two distinct values produce
            // keys "1" and "2".
            for (String s : set) {
                index += 1;
                jsonObject.put(String.valueOf(index), s);
            }

            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId))
                jsonObject.put("6", androidId); // 6对应androidId

            String oaid = MainApplication.oaid;
            if (!TextUtils.isEmpty(oaid))
                jsonObject.put("7", oaid); // 7对应oaid

            // Any exception from the lookups or the JSON puts leaves result as the empty string.
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
