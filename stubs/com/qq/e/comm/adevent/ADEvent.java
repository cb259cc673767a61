/** Stand-in for the Tencent GDT ad SDK (not served by any registry): an ad event of a given type, with optional parameters. */
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int type;

    /**
     * Params are dropped here, while the SDK's event keeps them.
     */
    public ADEvent(int type, Object... params) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
