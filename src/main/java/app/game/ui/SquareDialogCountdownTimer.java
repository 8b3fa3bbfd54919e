/*
 * Counts down before an interstitial on the square game: each one-second tick writes the remaining
 * seconds into activity.countdownTitleView and keeps play paused. onFinish shows the loaded
 * interstitial only when keyPremium and keyInterstitial are both empty, then always dismisses the
 * dialog and resumes play.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prirorio.algebra1.game.SquareActivity;

/**
 * Counts down in one-second ticks with play paused, then shows the interstitial ad (or requests
 * one) and resumes play.
 */
public final class SquareDialogCountdownTimer extends CountDownTimer {
    public final SquareActivity activity;
    public final Dialog dialog;

    public SquareDialogCountdownTimer(SquareActivity activity, long millis, Dialog dialog) {
        // The tick interval is 1000 ms, so ticks come once a second.
        super(millis, 1000L);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is added before dividing, so the lowest value shown is 1.
        activity.countdownTitleView.setText("Video starts in " + ((millisUntilFinished + 1000) / 1000));
        // Pausing on every tick pauses play again if anything resumed it during the countdown.
        activity.setPaused(true);
    }

    @Override
    public void onFinish() {
        SquareActivity activity = this.activity;
        // The ad is used only when keyPremium and keyInterstitial are both empty.
        if (activity.premiumPrefs.getString("keyPremium", "").equals("") && activity.interstitialPrefs.getString("keyInterstitial", "").equals("")) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                // With no ad loaded, a new one is requested for next time; the dialog still closes
                // and play resumes.
                activity.loadInterstitialAd();
            }
        }
        dialog.dismiss();
        activity.setPaused(false);
    }
}
