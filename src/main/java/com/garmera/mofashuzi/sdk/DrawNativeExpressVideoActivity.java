/*
 * A full-screen activity that loads one draw-style express feed ad sized to the whole screen in
 * dp, renders it, and shows the rendered view in a FrameLayout built in code. The user id comes
 * from the launching intent and goes into the ad slot. The activity closes itself on a load or
 * render error, an empty ad list, the ad's dismissal, or a chosen dislike reason.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import decoder.StringDecoder;

import java.util.List;

/**
 * 穿山甲 Draw 竖版视频信息流广告
 */
public class DrawNativeExpressVideoActivity extends Activity {

    private static final String TAG = "DrawNativeExpressVideoActivity";

    private FrameLayout container;
    private TTAdNative ttAdNative;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        // The extra is read before loadDrawAd so that the slot carries the user id; with no
        // intent, userId stays null.
        getExtraInfo();
        // The native ad loader is created for this activity from TTAdManagerHolder's shared
        // manager.
        ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadDrawAd();
    }

    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        userId = intent.getStringExtra(StringDecoder.decode(""));
    }

    private void loadDrawAd() {
        // setExpressViewAcceptedSize takes dp, so UIUtils turns the screen pixels into dp. Only
        // one ad is asked for.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdCode.info_code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setUserID(userId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(this), UIUtils.getHeight(this))
                .build();
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // A load error simply closes the screen, since there is nothing to show.
                finish();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    finish();
                    return;
                }
                // Only the first ad is used, matching the single ad requested.
                TTNativeExpressAd ad = ads.get(0);
                // Listeners are bound before render, so the render success or failure callback
                // reaches them.
                bindAdListener(ad);
                ad.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                finish();
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, msg + StringDecoder.decode("") + code);
                finish();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Rendering can finish after the activity has begun closing; in that case the view
                // is not added.
                if (isFinishing()) {
                    return;
                }
                // The rendered view replaces any earlier content and fills the whole container.
                container.removeAllViews();
                container.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        // Choosing a dislike reason closes the screen; cancelling or merely showing the dislike UI
        // changes nothing.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                finish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
