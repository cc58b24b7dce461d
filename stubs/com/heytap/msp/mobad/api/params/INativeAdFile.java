package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's (not to be had here) ad image file. */
public interface INativeAdFile {
    String getUrl();
}
