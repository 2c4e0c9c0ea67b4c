// Stand-in for the ad network's SDK, which can't be had here (an ad service): what a banner answers.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
