// Stand-in for the bridge that the game's Unity scripts call, which can't be had here: it keeps the
// listeners that qqSDK sets and hands them to the game's side (the README's start example plays it).
package com.ssd.events;

public class Event {

    private static InterstitialAppListener interstitialAppListener;
    private static UnityAppListener unityAppListener;

    public static void setInterstitialAppListener(InterstitialAppListener listener) {
        interstitialAppListener = listener;
    }

    public static InterstitialAppListener getInterstitialAppListener() {
        return interstitialAppListener;
    }

    public static void setUnityAppListener(UnityAppListener listener) {
        unityAppListener = listener;
    }

    public static UnityAppListener getUnityAppListener() {
        return unityAppListener;
    }
}
