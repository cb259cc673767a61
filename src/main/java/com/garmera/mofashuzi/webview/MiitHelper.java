/*
 * Starts the MSA SDK through getDeviceIds and receives its answer in OnSupport. OnSupport forwards
 * a non-null OAID to the AppIdsUpdater given at construction. When the device is unsupported, the
 * supplier is null or no OAID comes back, the updater is never called.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.IdSupplier;
import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID provider (MSA) for the OAID and hands it on to the updater. */
public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, false, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (!isSupport || supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        if (updater != null && oaid != null) {
            updater.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
