package app.game.ui;

import com.prirorio.algebra1.game.SquareActivity;

/**
 * Reacts to ad events for a SquareActivity. Unlike the factorization callback, it never loads an
 * interstitial.
 */
public final class SquareActivityCallback extends androidx.activity.result.c_2 {
    public final SquareActivity activity;

    public SquareActivityCallback(SquareActivity squareActivity) {
        super();
        this.activity = squareActivity;
    }

    @Override // androidx.activity.result.c_2
    public final void m() {
        SquareActivity squareActivity = this.activity;
        squareActivity.rewardedAd = null;
        squareActivity.loadRewardedAd();
        // The round's clock, held while the video showed, runs on unless play is paused.
        squareActivity.setPaused(squareActivity.paused);
    }

    @Override // androidx.activity.result.c_2
    public final void o() {
        this.activity.rewardedAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void q() {
        SquareActivity squareActivity = this.activity;
        if (squareActivity.timerAnimator.isRunning()) {
            squareActivity.timerAnimator.pause();
        }
    }
}
