/*
 * Builds a signed query string. Parameters sorted by key are joined as k=v with &, the key is
 * appended to that text, and its lowercase hex MD5 is added as one last parameter. The key itself
 * never appears in the output.
 */
package com.garmera.mofashuzi.webview;

import decoder.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/** Signs the web page's query parameters: ordered params followed by their MD5 signature. */
public class SignUtil {

    public static String getSignWithParams(Map<String, String> params, String key) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            // TreeMap sorts by key, so the same parameters always give the same string whatever
            // the input map's order. A null value becomes empty.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // With no parameters, only the key is hashed, and the output is just the signature
        // parameter.
        String sign = md5(query.toString() + (key == null ? "" : key));
        if (query.length() > 0) {
            query.append("&");
        }
        query.append(StringDecoder.decode("")).append("=").append(sign);
        return query.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so the byte -1 prints as ff rather
                // than a negative number.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
