package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the ad SDK's rewarded video (an ad service not to be had here): a load answers on
 * the main looper after the call returns, and showAd plays the loaded video through at once.
 */
public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(-1, "no position id");
                } else {
                    loaded = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            listener.onVideoPlayError("no video loaded");
            return;
        }
        loaded = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
        listener.onVideoPlayClose(0);
    }
}
