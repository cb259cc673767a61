/*
 * A single static method with no state; callers rely only on getting back the string they passed.
 */
package decoder;

/**
 * The decoder the app's hidden string literals pass through. It decodes nothing: every call
 * site passes "" and gets back exactly what it passed.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
