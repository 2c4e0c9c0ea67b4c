/*
 * Shows banner and interstitial ads through the com.qq.e ad classes, keeping all state in static
 * fields. banner adds a banner along the bottom of the activity and reloads it after each failed
 * load. interstitial creates the shared InterstitialAD, requests an ad, starts a 60 second
 * cooldown and registers listeners with Event, so that app and scene events are routed to
 * showFullscreenAD. When the cooldown ends, a second timer makes one show attempt after a random
 * delay.
 */
package com.example.user.storage;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;
import com.ssd.events.InterstitialListener;
import com.ssd.events.UnityAppListener;

import java.util.Random;

public class qqSDK
{
    private final static String APP_KEY = "YOUR_APP_ID";
    private final static String STANDART_BANNER_ID="YOUR_BANNER_ID";
    private final static String INTERSTITIAL_ID="";
    /**
     * Milliseconds that must pass between non-mandatory interstitial shows; 60000 ms is one
     * minute.
     */
    private final static int INTERSTITIAL_COOLDOWN = 60000;

    private static CountDownTimer sInterstitialCanShowTimer;
    private static CountDownTimer sInterstitialEventShowTimer;
    /**
     * Milliseconds left in the cooldown, where 0 or less lets a non-mandatory show go ahead. The
     * timer callbacks write it and showFullscreenAD reads it.
     */
    private static volatile long sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
    private static InterstitialAD interstitialAD;
    /**
     * Counts the one-second ticks since the cooldown timer last started.
     */
    private static double time=0;
    /**
     * Set to true when a load is requested, and back to false when the load fails, when a received
     * ad is shown, or when showFullscreenAD shows one; isInterstitialLoaded reports this flag.
     */
    private static boolean check=false;

    private static String TAG="qqSDK";

    public static void banner(final Activity activity)
    {
        Log.d(TAG,"banner");
        final BannerView banner = new BannerView(activity, ADSize.BANNER, APP_KEY, STANDART_BANNER_ID);
        banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener()
        {
            @Override
            public void onNoAD(int errorCode)
            {
                Log.d(TAG,"BannerNoAD，eCode="+errorCode);
                // Each failed load requests another one straight away.
                banner.loadAD();
            }
            @Override
            public void onADReceiv()
            {
                Log.d(TAG,"ONBannerReceived");
            }
        });
        // The banner fills the full width at its own height and is anchored to the bottom center,
        // on top of the existing content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        activity.addContentView(banner, layoutParams);
        banner.loadAD();

    }

    public static void interstitial(final Activity activity)
    {
        interstitialAD = new InterstitialAD(activity, APP_KEY, INTERSTITIAL_ID);
        interstitialAD.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(int errorCode) {
                Log.d(TAG, "LoadInterstitialAd Fail:" + errorCode);
                check=false;
            }
            @Override
            public void onADReceive()
            {
                // A received ad is shown at once, whatever the cooldown.
                interstitialAD.show();
                check=false;
                Log.d(TAG,"onADReceive");
            }
        });
        interstitialAD.loadAD();
        check=true;
        // The cooldown begins when the interstitial is set up.
        sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
        // The remaining time has to be reset before this call, because
        // startInterstitialCanShowTimer starts nothing while it is zero or less.
        startInterstitialCanShowTimer(INTERSTITIAL_COOLDOWN);
        Event.setInterstitialAppListener(new InterstitialAppListener() {
            @Override
            public boolean isInterstitialLoaded() {
                return check;
            }

            @Override
            public void showInterstitial() {
                showFullscreenAD(false);
            }

            @Override
            public void showMandatoryInterstitial() {
                showFullscreenAD(true);
            }

            @Override
            public void showInterstitialOnExit() {
                showFullscreenAD(false);
            }

            // Block time and listener requests are accepted but do nothing.
            @Override
            public void setInterstitialBlockTime(int timeMsec) {

            }

            @Override
            public void setInterstitialListener(InterstitialListener listener) {

            }
        });
        Event.setUnityAppListener(
                new UnityAppListener() {
                    // A new scene, a pause or the app going inactive each make a non-mandatory
                    // show attempt; resume does nothing.
                    @Override
                    public void onNewScene() {
                        showFullscreenAD(false);
                    }

                    @Override
                    public void onPauseScene() { showFullscreenAD(false);  }

                    @Override
                    public void onResumeScene() {

                    }

                    @Override
                    public void onApplicationInactive() {
                        showFullscreenAD(false);
                    }
                }


        );

    }
    /**
     * A mandatory request skips the cooldown check. If check is true, the ad is shown, the 60
     * second cooldown restarts and check is cleared. Otherwise the call only requests a load, so
     * the show waits for the next call or for onADReceive.
     */
    private static void showFullscreenAD(boolean mandatoryflag){
        if (sInterstitialCanShowTimerMillisUntilFinished <= 0 || mandatoryflag) {
            if(check) {
                    interstitialAD.show();
                    sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
                    startInterstitialCanShowTimer(INTERSTITIAL_COOLDOWN);
                    check=false;
            } else {
                interstitialAD.loadAD();
                check=true;
            }
        }
    }

    /**
     * Cancels any running cooldown timer and starts a new one that ticks every second. For
     * example, 60000 ms gives about 60 ticks, and each tick stores the remaining time.
     */
    private static void startInterstitialCanShowTimer(long delayInMilliseconds) {
        time=0;
        if (sInterstitialCanShowTimerMillisUntilFinished > 0) {
            stopInterstitialCanShowTimer();
            sInterstitialCanShowTimer = new CountDownTimer(delayInMilliseconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time+=1;
                    sInterstitialCanShowTimerMillisUntilFinished = millisUntilFinished;}
                @Override
                public void onFinish() {
                    Log.d("qqINT","InterstitialCanShow");
                    // Non-mandatory shows are allowed from here until the next show resets the
                    // cooldown.
                    sInterstitialCanShowTimerMillisUntilFinished = 0;
                    sInterstitialCanShowTimer = null;
                    eventShowInterstitialTimer();
                }
            };
            sInterstitialCanShowTimer.start();
        }
    }

    private static void stopInterstitialCanShowTimer()
    {
        if (sInterstitialCanShowTimer != null)sInterstitialCanShowTimer.cancel();
    }

    /**
     * Makes one show attempt after a random whole number of seconds from 0 to 99; a draw of 37
     * gives 37000 ms. Any pending attempt is cancelled first, so only one is ever queued. The tick
     * interval equals the delay, so onFinish is the only callback that acts.
     */
    private static void eventShowInterstitialTimer()
    {
        Random r = new Random();
        long randomDelay=(r.nextInt(100))*1000;
        if (sInterstitialEventShowTimer != null)sInterstitialEventShowTimer.cancel();
        sInterstitialEventShowTimer = new CountDownTimer(randomDelay, randomDelay) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                showFullscreenAD(false);
            }
        };
        sInterstitialEventShowTimer.start();
    }
}
