/*
 * Runs a countdown shown in a dialog on a factorization screen, then tries an interstitial ad and
 * resumes play. Each tick writes the remaining whole seconds to the activity's countdownView and
 * keeps the game paused. On finish an ad is shown only when both the premium and interstitial
 * preferences are empty. When no ad is held, a load is requested instead.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prirorio.algebra1.game.FactorizationActivity;

public final class DialogCountdownTimer extends CountDownTimer {
    public final FactorizationActivity activity;
    public final Dialog dialog;

    public DialogCountdownTimer(FactorizationActivity factorizationActivity, long j, Dialog dialog) {
        // j is the total length in milliseconds, and a tick arrives every 1000 ms.
        super(j, 1000L);
        this.activity = factorizationActivity;
        this.dialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        TextView textView = this.activity.countdownView;
        // Rounds the remaining time up to whole seconds. With j = 2999 the label reads (2999 +
        // 1000) / 1000 = 3.
        textView.setText("Video starts in " + ((j + 1000) / 1000));
        // Repeated on every tick, so the game stays paused for the whole countdown.
        this.activity.setPaused(true);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FactorizationActivity factorizationActivity = this.activity;
        // A non-empty value under either key skips the ad step entirely.
        if (factorizationActivity.premiumPrefs.getString("keyPremium", "").equals("") && factorizationActivity.interstitialPrefs.getString("keyInterstitial", "").equals("")) {
            InterstitialAd ad = factorizationActivity.interstitialAd;
            if (ad != null) {
                ad.show(factorizationActivity);
            } else {
                // No ad is shown on this pass; only a load is requested.
                factorizationActivity.loadInterstitialAd();
            }
        }
        // The dialog closes and play goes on with the next question whether or not an ad was shown.
        this.dialog.dismiss();
        this.activity.setPaused(false);
        this.activity.nextQuestion(false);
    }
}
