package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

/** Stand-in for the ad SDK's (not to be had here) native-ad listener. */
public interface INativeAdListener {
    void onAdSuccess(List<INativeAdData> list);

    void onAdFailed(NativeAdError nativeAdError);

    void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData);
}
