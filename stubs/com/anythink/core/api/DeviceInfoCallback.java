/** Stand-in for the TopOn ad SDK (not served by any registry): receives the device info string. */
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
