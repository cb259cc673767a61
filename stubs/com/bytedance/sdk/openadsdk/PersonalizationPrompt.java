/** Stand-in for the Pangle ad SDK (not served by any registry): the personalization prompt shown with dislike reasons. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {

    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
