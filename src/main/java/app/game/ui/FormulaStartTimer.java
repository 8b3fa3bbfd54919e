/*
 * Waits 5000 ms and then prepares an interstitial ad countdown. If no interstitial is loaded, it
 * only requests a load. Otherwise it shows a non-cancelable dialog, stores its two labels on the
 * activity as L0 and K0, and starts a FormulaVideoCountdownTimer. The length of that countdown
 * comes from an integer resource. K0 gets a listener that holds both the timer and the dialog.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.game.FormulaActivity;

import java.util.Objects;

public final class FormulaStartTimer extends CountDownTimer {
    public final FormulaActivity activity;

    public FormulaStartTimer(FormulaActivity activity) {
        super(5000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        FormulaActivity activity = this.activity;
        // With interstitialAd null, loadInterstitialAd runs instead and no countdown dialog appears.
        if (activity.interstitialAd == null) {
            activity.loadInterstitialAd();
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(2131558467);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(2131230857);
        // L0 and K0 have to be set before the countdown starts, because its onTick writes to L0 on
        // every tick.
        activity.L0 = (TextView) dialog.findViewById(2131361980);
        activity.K0 = (TextView) dialog.findViewById(2131362297);
        dialog.show();
        // These flags are set after show() and still apply to the open dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        int countdownMillis = activity.getResources().getInteger(2131427340);
        CountDownTimer timer = new FormulaVideoCountdownTimer(activity, countdownMillis, dialog).start();
        // The cancel listener receives the running timer and the dialog, so it can act on both.
        activity.K0.setOnClickListener(new FormulaCancelTimerClickListener(activity, timer, dialog));
    }
}
