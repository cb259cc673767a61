/** Stand-in for the Tencent GDT ad SDK (not served by any registry): the size (dp) asked for a native express ad. */
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
