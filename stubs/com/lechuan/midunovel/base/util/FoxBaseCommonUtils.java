/** Stand-in for the Tuia ad SDK (not served by any registry): string helper. */
package com.lechuan.midunovel.base.util;

public class FoxBaseCommonUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
