/** Stand-in for the GroMore mediation ad SDK (not served by any registry): the app's privacy choices handed to the SDK at init. */
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {

    public boolean isCanUsePhoneState() {
        return true;
    }
}
