package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen content callback (in stubs/): the ad showed, was
 * dismissed, or failed to show.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Takes no AdError here, unlike the ads SDK's version of this callback.
     */
    public void onAdFailedToShowFullScreenContent() {
    }
}
