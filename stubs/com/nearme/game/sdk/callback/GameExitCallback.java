package com.nearme.game.sdk.callback;

/** Stand-in for the game-center SDK's (not to be had here) exit callback: the player chose to leave. */
public interface GameExitCallback {
    void exitGame();
}
