/** Stand-in for the Tencent GDT ad SDK (not served by any registry): the size (dp) asked for a native express ad. */
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
