package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's native ad (an ad service not to be had here): a load answers on the
 * main looper after the call returns, with one plain ad for the position whose images are
 * framework drawables, so they load without a network.
 */
public class NativeAd {
    private static final String TAG = "NativeAd";
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(new NativeAdError(-1, "no position id"));
                } else {
                    listener.onAdSuccess(Collections.singletonList(new Data()));
                }
            }
        });
    }

    private static INativeAdFile file(final int drawable) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return "drawable://" + drawable;
            }
        };
    }

    private class Data implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file(android.R.drawable.sym_def_app_icon));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file(android.R.drawable.star_on);
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "A plain ad for position " + posId;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public void onAdShow(View view) {
            Log.i(TAG, "impression of " + posId);
        }

        @Override
        public void onAdClick(View view) {
            Log.i(TAG, "click on " + posId);
        }
    }
}
