package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's initialisation listener (in stubs/): it runs when initialising is done.
 */
public interface OnInitializationCompleteListener {
    /**
     * Takes no InitializationStatus, unlike the ads SDK's listener.
     */
    void onInitializationComplete();
}
