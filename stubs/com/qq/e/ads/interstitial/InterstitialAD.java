// Stand-in for the ad network's SDK, which can't be had here (an ad service): an interstitial that
// fetches nothing. loadAD answers its listener later on the main looper, as the network would, with
// a received ad; show() puts up a plain dialog so that a shown ad can be seen.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {

    private final Activity activity;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADReceive();
            }
        });
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Interstitial ad")
                .setPositiveButton("Close", null)
                .show();
    }
}
