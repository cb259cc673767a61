/** Stand-in for the Baidu ad SDK (not served by any registry): the SDK config; init() records the appsid it was given. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    static String initAppsid;

    private final String appsid;

    private BDAdConfig(Builder b) {
        this.appsid = b.appsid;
    }

    public void init() {
        initAppsid = appsid;
    }

    public static class Builder {
        private String appsid;

        /**
         * Ignored here, like setDialogParams and setWXAppid, while Baidu's builder keeps these in
         * the config.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
