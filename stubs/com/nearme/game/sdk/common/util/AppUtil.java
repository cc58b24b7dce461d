package com.nearme.game.sdk.common.util;

import android.content.Context;
import android.os.Process;

/** Stand-in for the game-center SDK's (not to be had here) app helper. */
public class AppUtil {
    /** Ends the game's own process. */
    public static void exitGameProcess(Context context) {
        Process.killProcess(Process.myPid());
    }
}
