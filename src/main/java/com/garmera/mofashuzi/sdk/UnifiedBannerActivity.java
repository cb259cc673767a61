/*
 * Manages one banner view for a fixed position id; despite its name it is not an Activity.
 * getBanner reuses the cached UnifiedBannerView while the position id is unchanged, and otherwise
 * destroys it and creates a new one with this object as listener. The SDK then reports through the
 * callbacks here, which mostly log; a click is forwarded to MainActivity.instance.send2JS.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.sdk.util.DownloadConfirmHelper;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import decoder.StringDecoder;

import java.util.Locale;

public class UnifiedBannerActivity implements View.OnClickListener, UnifiedBannerADListener {
    private static final String TAG = "UnifiedBannerActivity";
    UnifiedBannerView bannerView;
    ViewGroup bannerContainer;
    String currentPosId;


    public UnifiedBannerView getBanner(Activity activity) {
        String posId = getPosID();
        // Rebuilt only when there is no view yet or the position id differs from the one it was
        // built with; the old view is destroyed before being replaced.
        if (bannerView == null || !posId.equals(currentPosId)) {
            if(bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(activity, posId, this);
            currentPosId = posId;
        }
        // setRefresh(0) is applied on every call, including to a reused view.
        bannerView.setRefresh(0);
        return bannerView;
    }


    private void doCloseBanner() {
        bannerContainer.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    private String getPosID() {
        return AdCode.tengbanner_code1;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Formats the SDK error code and message with the default locale and only logs them;
        // nothing retries here.
        String error = String.format(Locale.getDefault(), StringDecoder.decode(""),
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(TAG, error);
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, StringDecoder.decode(""));
        // The custom download-confirm listener is attached only after an ad arrives, and only when
        // DownloadConfirmHelper.USE_CUSTOM_DIALOG is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            bannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, StringDecoder.decode(""));
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, StringDecoder.decode(""));
    }

    @Override
    public void onADClicked() {
        // Click is the only event passed on to MainActivity; it needs MainActivity.instance to be
        // set when the click arrives.
        MainActivity.instance.send2JS(StringDecoder.decode(""), "");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, StringDecoder.decode(""));
    }
}
