// Stand-in for the ad network's SDK, which can't be had here (an ad service): a banner View that
// fetches nothing. loadAD answers its listener later on the main looper, as the network would, with
// a received ad, and then shows a plain coloured strip in the banner's place.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setMinimumHeight(50);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.rgb(240, 200, 40));
                if (listener != null) listener.onADReceiv();
            }
        });
    }
}
