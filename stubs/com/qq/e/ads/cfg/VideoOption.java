/** Stand-in for the Tencent GDT ad SDK (not served by any registry): video play options; accepts what the builder is given. */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        /**
         * All options are dropped; the real builder keeps them.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
