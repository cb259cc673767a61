/*
 * Loads a unified interstitial from the com.qq.e ad SDK and shows it full screen as soon as it
 * renders. showAd stores the activity, reuses or recreates the ad object for the configured
 * position id, applies the video options and starts the load. The class is its own ad listener, so
 * onRenderSuccess triggers the display. The other ad and video events are only logged or ignored.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import iacebed.iacebed_2;

import java.util.Locale;

public class ExpressInterstitialHalfScreen implements UnifiedInterstitialADListener {
	private static final String TAG = "";
	private UnifiedInterstitialAD iad;
	private EditText mPosIdEt;
	private boolean mIsLoaded;
	private boolean mIsCached;

	private Activity activity;

	private String posId;

	private String mPosId;
	private UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
		@Override
		public void onVideoInit() {
		}

		@Override
		public void onVideoLoading() {
		}

		@Override
		public void onVideoReady(long l) {
		}

		@Override
		public void onVideoStart() {
		}

		@Override
		public void onVideoPause() {
		}

		@Override
		public void onVideoComplete() {
		}

		@Override
		public void onVideoError(AdError adError) {
		}

		@Override
		public void onVideoPageOpen() {
		}

		@Override
		public void onVideoPageClose() {
		}
	};
	/**
	 * Each call requests a fresh load, even when the existing ad object is reused. The ad is
	 * displayed later, in onRenderSuccess, not here.
	 */
	public void showAd(Activity activity)
	{
		this.activity = activity;
		iad = getIAD(activity);
		setVideoOption();
		iad.loadAD();
		mIsLoaded = false;
		mIsCached = false;
	}
	/**
	 * Returns the cached ad when the position id is unchanged. posId is null on the first call,
	 * but equals is reached only when iad exists, and iad is set only after posId, so posId cannot
	 * be null there. A changed id closes and destroys the old ad before a new one is created with
	 * this class as listener.
	 */
	private UnifiedInterstitialAD getIAD(Activity activity) {
		String posID = getPosID();
		if (iad != null && posId.equals(posID)) {
			return iad;
		}
		posId = posID;
		if (iad != null) {
			iad.close();
			iad.destroy();
			iad = null;
		}

		if (iad == null) {
			iad = new UnifiedInterstitialAD(activity, posID, this);
			iad.setMediaListener(mediaListener);
		}
		return iad;
	}

	/**
	 * Returns a constant, so after the first call getIAD always reuses the same ad object.
	 */
	private String getPosID() {
		return AdCode.tenginteraction_code1;
	}

	private void showAD() {
		if (iad != null && iad.isValid()) {
			iad.show();
		}
	}

	private void showAsPopup() {
		if (iad != null && iad.isValid()) {
			iad.showAsPopupWindow();
		}
	}

	private void close() {
		if (iad != null) {
			iad.close();
		} else {
			Toast.makeText(activity, iacebed_2.iacebed(""), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Muted autoplay is applied to the ad before showAd calls loadAD, so the options cover this
	 * request.
	 */
	private void setVideoOption() {
		VideoOption.Builder builder = new VideoOption.Builder();
		builder.build();

		VideoOption videoOption = builder.setAutoPlayMuted(true).setAutoPlayPolicy(0).build();

		iad.setVideoOption(videoOption);

		iad.setMaxVideoDuration(0);
		iad.setMinVideoDuration(0);
	}

	@Override
	public void onNoAD(AdError error) {
		// Formats the SDK error code and message with the device locale before logging.
		Log.i(iacebed_2.iacebed(""), String.format(Locale.getDefault(), iacebed_2.iacebed(""), error.getErrorCode(), error.getErrorMsg()));
	}

	@Override
	public void onVideoCached() {
	}

	@Override
	public void onADExposure() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

	@Override
	public void onADClicked() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

	@Override
	public void onADLeftApplication() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

	@Override
	public void onADOpened() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

	@Override
	public void onADReceive() {
	}

	@Override
	public void onADClosed() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

	/**
	 * The ad is shown full screen only here, once rendering has succeeded.
	 */
	@Override
	public void onRenderSuccess() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
		showAD();
	}

	@Override
	public void onRenderFail() {
		Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
	}

}
