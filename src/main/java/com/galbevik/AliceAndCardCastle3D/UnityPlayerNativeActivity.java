/*
 * Sets a UnityPlayer view as the activity's content, then passes the activity to qqSDK for banner
 * and interstitial setup. onStart calls StartStopDetector.onBind after the framework's start, and
 * onStop calls onUnbind before the framework's stop. Pause, resume, focus and destroy are
 * forwarded to the player.
 */
package com.galbevik.AliceAndCardCastle3D;

import android.app.Activity;
import android.os.Bundle;

import com.am.analytics.StartStopDetector;
import com.example.user.storage.qqSDK;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player, starts the ads and tells analytics when the game starts and stops.
 */
public class UnityPlayerNativeActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUnityPlayer is created only here and used by later callbacks, so onPause, onResume,
        // onWindowFocusChanged and onDestroy rely on onCreate having run.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        qqSDK.banner(this);
        qqSDK.interstitial(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StartStopDetector.onBind(this);
    }

    @Override
    protected void onStop() {
        StartStopDetector.onUnbind(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
