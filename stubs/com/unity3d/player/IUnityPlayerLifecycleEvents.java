package com.unity3d.player;

/**
 * Stand-in for the Unity engine's lifecycle callbacks (the engine is not to be had here): the
 * player calls these when the game unloads or quits.
 */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
