// Stand-in for the bridge that the game's Unity scripts call, which can't be had here: the game's
// scene and application events, answered by qqSDK.
package com.ssd.events;

public interface UnityAppListener {

    void onNewScene();

    void onPauseScene();

    void onResumeScene();

    void onApplicationInactive();
}
