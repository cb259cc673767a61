/** Stand-in for the Tencent GDT ad SDK (not served by any registry): an ad event of a given type, with optional parameters. */
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int type;
    private final Object[] params;

    public ADEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }
}
