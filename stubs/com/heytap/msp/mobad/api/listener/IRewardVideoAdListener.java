package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's (not to be had here) rewarded-video listener. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onReward(Object... objects);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayClose(long playTime);

    void onVideoPlayError(String errorMsg);

    void onAdFailed(String errorMsg);

    void onAdFailed(int errorCode, String errorMsg);

    void onAdClick(long playTime);

    void onLandingPageOpen();

    void onLandingPageClose();
}
