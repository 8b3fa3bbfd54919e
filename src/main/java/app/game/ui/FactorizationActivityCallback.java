package app.game.ui;

import com.prirorio.algebra1.game.FactorizationActivity;

/**
 * Reacts to ad events for a FactorizationActivity.
 */
public final class FactorizationActivityCallback extends androidx.activity.result.c_2 {
    public final FactorizationActivity activity;

    public FactorizationActivityCallback(FactorizationActivity factorizationActivity) {
        super();
        this.activity = factorizationActivity;
    }

    @Override // androidx.activity.result.c_2
    public final void m() {
        FactorizationActivity factorizationActivity = this.activity;
        factorizationActivity.rewardedAd = null;
        factorizationActivity.loadRewardedAd();
        if (factorizationActivity.interstitialAd == null) {
            factorizationActivity.loadInterstitialAd();
        }
    }

    @Override // androidx.activity.result.c_2
    public final void o() {
        this.activity.rewardedAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void q() {
        FactorizationActivity factorizationActivity = this.activity;
        if (factorizationActivity.timerAnimator.isRunning()) {
            factorizationActivity.timerAnimator.cancel();
        }
    }
}
