package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's (not to be had here) banner listener. */
public interface IBannerAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String errorMsg);

    void onAdFailed(int errorCode, String errorMsg);

    void onAdClick();
}
