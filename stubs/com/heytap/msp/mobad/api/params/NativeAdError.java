package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's (not to be had here) native-ad error: a code and a message. */
public class NativeAdError {
    private final int code;
    private final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "NativeAdError{code=" + code + ", msg=" + msg + "}";
    }
}
