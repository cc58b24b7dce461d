package com.nearme.game.sdk.callback;

/** Stand-in for the game-center SDK's (not to be had here) answer to a call. */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
