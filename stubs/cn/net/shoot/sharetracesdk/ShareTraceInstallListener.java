/** Stand-in for the ShareTrace install-attribution SDK (not served by any registry): receives the install trace or an error. */
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String msg);
}
