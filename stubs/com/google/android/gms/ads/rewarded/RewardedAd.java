package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's rewarded ad (in stubs/; the ad service is not rebuilt): it loads at
 * once, and showing it runs the content callback's shown, the reward, then dismissed.
 */
public class RewardedAd {
    /** Coins that one watched video earns. */
    public static final int REWARD_AMOUNT = 10;
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, Consumer<RewardedAd> onLoaded) {
        onLoaded.accept(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; the listener gets the reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (callback != null) callback.onAdShowedFullScreenContent();
        // Grants the fixed REWARD_AMOUNT at once; the ads SDK grants the ad unit's configured
        // reward after viewing.
        listener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT));
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
