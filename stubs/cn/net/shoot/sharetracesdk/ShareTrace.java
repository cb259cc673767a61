/** Stand-in for the ShareTrace install-attribution SDK (not served by any registry): answers the install trace it holds (set by tests), else an error. */
package cn.net.shoot.sharetracesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    private static final int ERROR_NO_TRACE = 404;
    private static String installTrace;

    public static void init(Context context) {
    }

    public static void setInstallTrace(String paramsData) {
        installTrace = paramsData;
    }

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        final String trace = installTrace;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (trace == null) {
                    listener.onError(ERROR_NO_TRACE, "no install trace");
                } else {
                    listener.onInstall(new AppData(trace));
                }
            }
        });
    }
}
