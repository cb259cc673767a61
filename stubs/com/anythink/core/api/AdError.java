/** Stand-in for the TopOn ad SDK (not served by any registry): a load or play error with code and message. */
package com.anythink.core.api;

public class AdError {
    public static final String EMPTY_PLACEMENT_CODE = "2001";
    public static final String EMPTY_PLACEMENT_MSG = "placement id is empty";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "], desc[" + desc + "]";
    }
}
