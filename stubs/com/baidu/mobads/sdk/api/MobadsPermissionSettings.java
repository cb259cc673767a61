/** Stand-in for the Baidu ad SDK (not served by any registry): records whether the app lets the SDK read the device ID. */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    static boolean readDeviceID;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    /**
     * Ignored here, like storage and app list, while Baidu's SDK applies these.
     */
    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
