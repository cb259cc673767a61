/** Stand-in for the Pangle ad SDK (not served by any registry): one dislike reason. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
