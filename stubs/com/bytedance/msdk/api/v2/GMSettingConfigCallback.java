/** Stand-in for the GroMore mediation ad SDK (not served by any registry): told when the SDK's configuration is loaded. */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
