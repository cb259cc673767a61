/*
 * A single static method with no state, used the same way as StringDecoder.decode: the result is
 * the reference that was passed in.
 */
package iacebed;

/**
 * The second decoder the app's hidden string literals pass through. It decodes nothing: every
 * call site passes "" and gets back exactly what it passed.
 */
public class iacebed_2 {

    public static String iacebed(String s) {
        return s;
    }
}
