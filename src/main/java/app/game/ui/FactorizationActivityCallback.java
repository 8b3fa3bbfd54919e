/*
 * Reacts to full-screen ad events on a factorization screen. A dismissed or failed ad clears
 * rewardedAd. Dismissal also requests a new rewarded ad, and an interstitial ad too when none is
 * held. When an ad appears, a running timerAnimator is cancelled rather than paused.
 */
package app.game.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.prirorio.algebra1.game.FactorizationActivity;

public final class FactorizationActivityCallback extends FullScreenContentCallback {
    public final FactorizationActivity activity;

    public FactorizationActivityCallback(FactorizationActivity factorizationActivity) {
        super();
        this.activity = factorizationActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        FactorizationActivity factorizationActivity = this.activity;
        // Cleared before the new load is requested, so the spent ad object is dropped.
        factorizationActivity.rewardedAd = null;
        factorizationActivity.loadRewardedAd();
        // An interstitial ad already held is kept, and no second load is started.
        if (factorizationActivity.interstitialAd == null) {
            factorizationActivity.loadInterstitialAd();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Only the reference is cleared here; no reload is requested on this path.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FactorizationActivity factorizationActivity = this.activity;
        if (factorizationActivity.timerAnimator.isRunning()) {
            factorizationActivity.timerAnimator.cancel();
        }
    }
}
