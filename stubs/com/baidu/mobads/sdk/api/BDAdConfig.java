/** Stand-in for the Baidu ad SDK (not served by any registry): the SDK config; init() records what it was given. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    static boolean initialized;
    static String initAppsid;

    private final Context context;
    private final String appName;
    private final String appsid;
    private final BDDialogParams dialogParams;
    private final String wxAppid;

    private BDAdConfig(Builder b, Context context) {
        this.context = context;
        this.appName = b.appName;
        this.appsid = b.appsid;
        this.dialogParams = b.dialogParams;
        this.wxAppid = b.wxAppid;
    }

    public void init() {
        initAppsid = appsid;
        initialized = true;
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private String wxAppid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            this.dialogParams = params;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
