package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

/** Stand-in for the ad SDK's (not to be had here) native ad: what it shows and its reporting. */
public interface INativeAdData {
    boolean isAdValid();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    String getTitle();

    String getDesc();

    String getClickBnText();

    void onAdShow(View view);

    void onAdClick(View view);
}
