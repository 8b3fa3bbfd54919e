/*
 * Counts down in one-second ticks before an interstitial ad. Each tick updates L0 with the whole
 * seconds left and keeps the game paused. When the countdown ends, the ad is shown if it is loaded
 * and neither preference flag is set, and a new load is requested if it is not loaded. The
 * countdown dialog is then closed and the game unpaused.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaVideoCountdownTimer extends CountDownTimer {
    public final FormulaActivity activity;
    public final Dialog dialog;

    public FormulaVideoCountdownTimer(FormulaActivity activity, long countdownMillis, Dialog dialog) {
        super(countdownMillis, 1000);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, and the added 1000 rounds up: 4300 ms left gives
        // 5300 / 1000 = 5, so the label reads "Video starts in 5".
        activity.L0.setText("Video starts in " + ((millisUntilFinished + 1000) / 1000));
        // setPaused(true) is applied again on every tick while the countdown runs.
        activity.setPaused(true);
    }

    @Override
    public void onFinish() {
        FormulaActivity activity = this.activity;
        // The ad is attempted only when keyPremium and keyInterstitial are both empty. The dialog
        // closes and setPaused(false) runs in every case.
        if (activity.premiumPrefs.getString("keyPremium", "").equals("") && activity.interstitialPrefs.getString("keyInterstitial", "").equals("")) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                // If the ad is missing when the countdown ends, a load is requested and nothing is
                // shown this time.
                activity.loadInterstitialAd();
            }
        }
        dialog.dismiss();
        activity.setPaused(false);
    }
}
