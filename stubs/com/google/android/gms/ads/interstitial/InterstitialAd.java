package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's interstitial ad (in stubs/; the ad service is not rebuilt): it loads
 * at once; nothing sets its content callback, so showing it runs nothing.
 */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, Consumer<InterstitialAd> onLoaded) {
        // Succeeds at once; the ads SDK loads asynchronously and can fail.
        onLoaded.accept(new InterstitialAd());
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
    }
}
