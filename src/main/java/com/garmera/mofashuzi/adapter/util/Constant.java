/*
 * Defines one shared int sentinel, VALUE_NO_ECPM, equal to -1.
 */
package com.garmera.mofashuzi.adapter.util;

public class Constant {
    public static final int VALUE_NO_ECPM = -1;
}
