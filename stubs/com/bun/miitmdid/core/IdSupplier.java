/** Stand-in for the MSA OAID SDK (not served by any registry): holds the OAID derived from this device. */
package com.bun.miitmdid.core;

public class IdSupplier {
    private final String oaid;

    public IdSupplier(String oaid) {
        this.oaid = oaid;
    }

    public String getOAID() {
        return oaid;
    }
}
