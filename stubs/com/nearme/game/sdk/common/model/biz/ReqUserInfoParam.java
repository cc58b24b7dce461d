package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the game-center SDK's (not to be had here) user-info request: whose info, and the token. */
public class ReqUserInfoParam {
    public final String ssoid;
    public final String token;

    public ReqUserInfoParam(String ssoid, String token) {
        this.ssoid = ssoid;
        this.token = token;
    }
}
