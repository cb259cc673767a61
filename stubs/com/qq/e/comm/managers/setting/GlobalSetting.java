/** Stand-in for the Tencent GDT ad SDK (not served by any registry): global settings; accepts what the app sets. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setChannel(int value) {
    }

    public static void setEnableMediationTool(boolean value) {
    }
}
