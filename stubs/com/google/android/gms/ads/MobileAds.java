package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's entry point (in stubs/; the ad service is not rebuilt): initialising
 * is done at once.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs the listener at once with no status, unlike the ads SDK, which passes an
        // InitializationStatus later.
        listener.onInitializationComplete();
    }
}
