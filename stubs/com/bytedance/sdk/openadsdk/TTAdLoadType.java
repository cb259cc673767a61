/** Stand-in for the Pangle ad SDK (not served by any registry): marks a request as a real-time load. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
