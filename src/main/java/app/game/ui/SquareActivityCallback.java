/*
 * Reacts to full-screen ad events on a square screen. A dismissed or failed ad clears rewardedAd.
 * Dismissal also requests a new rewarded ad and reapplies the current pause state. Showing an ad
 * pauses a running timerAnimator, so the round's clock is held while the ad is up.
 */
package app.game.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.prirorio.algebra1.game.SquareActivity;

public final class SquareActivityCallback extends FullScreenContentCallback {
    public final SquareActivity activity;

    public SquareActivityCallback(SquareActivity squareActivity) {
        super();
        this.activity = squareActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SquareActivity squareActivity = this.activity;
        // Cleared before the reload is requested, so the spent ad object is dropped.
        squareActivity.rewardedAd = null;
        squareActivity.loadRewardedAd();
        // The round's clock, held while the video showed, runs on unless play is paused.
        squareActivity.setPaused(squareActivity.paused);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        SquareActivity squareActivity = this.activity;
        if (squareActivity.timerAnimator.isRunning()) {
            // Animator.pause keeps the current position, so the timer can continue from where it
            // stopped instead of restarting.
            squareActivity.timerAnimator.pause();
        }
    }
}
