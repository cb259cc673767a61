/** Stand-in for the Tencent GDT ad SDK (not served by any registry): server-side reward verification options; accepts what the builder is given. */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {

        /**
         * Dropped here; the real builder keeps these values.
         */
        public Builder setCustomData(String data) {
            return this;
        }

        public Builder setUserId(String id) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
