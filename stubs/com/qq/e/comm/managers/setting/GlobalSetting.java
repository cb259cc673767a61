/** Stand-in for the Tencent GDT ad SDK (not served by any registry): global settings; records what the app sets. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static int channel;
    public static boolean enableMediationTool;

    public static void setChannel(int value) {
        channel = value;
    }

    public static void setEnableMediationTool(boolean value) {
        enableMediationTool = value;
    }
}
