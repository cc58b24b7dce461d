package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the ad SDK's banner (an ad service not to be had here): its view is a plain
 * orange strip that says "Ad", and a load answers on the main looper after the call returns.
 */
public class BannerAd {
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;
    private boolean destroyed;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(255, 170, 0));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(-1, "no position id");
                } else {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
