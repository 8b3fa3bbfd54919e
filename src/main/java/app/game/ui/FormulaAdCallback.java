package app.game.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaAdCallback extends FullScreenContentCallback {
    public final FormulaActivity activity;

    public FormulaAdCallback(FormulaActivity activity) {
        this.activity = activity;
    }

    /**
     * rewardedAd is set to null in both m and o, but only m goes on to call loadRewardedAd.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        FormulaActivity activity = this.activity;
        activity.rewardedAd = null;
        activity.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        activity.rewardedAd = null;
    }

    /**
     * timerAnimator is cancelled only if it is running.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        FormulaActivity activity = this.activity;
        if (activity.timerAnimator.isRunning()) {
            activity.timerAnimator.cancel();
        }
    }
}
