/** Stand-in for the MSA OAID SDK (not served by any registry): receives whether the OAID is supported and its supplier. */
package com.bun.miitmdid.core;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
