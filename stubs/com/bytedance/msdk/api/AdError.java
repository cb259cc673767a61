/** Stand-in for the GroMore mediation ad SDK (not served by any registry): an error passed to the load-fail and show-fail callbacks. */
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_AD_UNIT_ID_EMPTY = 1;
    public static final int ERROR_CODE_AD_NOT_READY = 2;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
