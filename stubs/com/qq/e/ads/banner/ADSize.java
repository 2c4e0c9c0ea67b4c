// Stand-in for the ad network's SDK, which can't be had here (an ad service): banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
