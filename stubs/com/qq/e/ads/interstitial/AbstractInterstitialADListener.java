// Stand-in for the ad network's SDK, which can't be had here (an ad service): what an interstitial
// answers.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceive();
}
