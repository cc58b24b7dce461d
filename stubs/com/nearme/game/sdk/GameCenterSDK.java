package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the game-center SDK, a sign-in service that is not to be had here. It holds one
 * local player (an ssoid and a verified age), signs that player in with a fresh token, and
 * answers each call at once.
 */
public class GameCenterSDK {
    private static final String TAG = "GameCenter";
    private static GameCenterSDK instance;
    private static int nextLoginFailure, nextVerifiedFailure;
    private static String nextAge = "20";

    private final String ssoid = UUID.randomUUID().toString();
    private final int loginFailure = nextLoginFailure, verifiedFailure = nextVerifiedFailure;
    private final String age = nextAge;
    private String token;

    /**
     * For a test's own call only, before the activity starts: the next init's player fails the
     * login or the real-name check with these codes (0 for none) and has this age.
     */
    public static void setNextPlayer(int loginFailure, int verifiedFailure, String age) {
        nextLoginFailure = loginFailure;
        nextVerifiedFailure = verifiedFailure;
        nextAge = age;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK();
        setNextPlayer(0, 0, "20");
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        if (loginFailure != 0) {
            callback.onFailure("login failed", loginFailure);
            return;
        }
        token = UUID.randomUUID().toString();
        callback.onSuccess("login succeeded");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        Log.i(TAG, "token and ssoid asked for");
        if (token == null) {
            callback.onFailure("not signed in", -1);
            return;
        }
        callback.onSuccess(json("token", token));
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        Log.i(TAG, "report " + param);
        callback.onSuccess("reported");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (verifiedFailure != 0) {
            callback.onFailure("real-name check failed", verifiedFailure);
        } else {
            callback.onSuccess(age);
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (token == null || !ssoid.equals(param.ssoid) || !token.equals(param.token)) {
            callback.onFailure("token or ssoid not valid", -2);
            return;
        }
        callback.onSuccess(json("age", age));
    }

    /** Asks whether to leave the game: confirming calls exitGame, cancelling goes back to it. */
    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "more games asked for: the game-center app that shows them is not here");
    }

    private String json(String key, String value) {
        try {
            return new JSONObject().put("ssoid", ssoid).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
