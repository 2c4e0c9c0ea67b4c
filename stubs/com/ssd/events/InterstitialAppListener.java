// Stand-in for the bridge that the game's Unity scripts call, which can't be had here: the game's
// interstitial requests, answered by qqSDK.
package com.ssd.events;

public interface InterstitialAppListener {

    boolean isInterstitialLoaded();

    void showInterstitial();

    void showMandatoryInterstitial();

    void showInterstitialOnExit();

    void setInterstitialBlockTime(int timeMsec);

    void setInterstitialListener(InterstitialListener listener);
}
