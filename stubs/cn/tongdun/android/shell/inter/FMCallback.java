/** Stand-in for the TongDun device-risk SDK (not served by any registry): receives the device token. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
