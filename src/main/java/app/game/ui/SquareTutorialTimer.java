/*
 * Waits 5 seconds, then checks the square screen's interstitialAd. When an ad is held, it opens a
 * dialog that cannot be cancelled and starts a countdown timer inside it. When none is held, it
 * only requests an interstitial load. The dialog's title and countdown views are stored in the
 * activity's countdownTitleView and countdownView fields. A click on the countdown view cancels
 * the timer, closes the dialog and unpauses.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.game.SquareActivity;

import java.util.Objects;

public final class SquareTutorialTimer extends CountDownTimer {
    public final SquareActivity activity;

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    public SquareTutorialTimer(SquareActivity squareActivity) {
        // 5000 ms in 1000 ms steps; the ticks are ignored.
        super(5000L, 1000L);
        this.activity = squareActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SquareActivity squareActivity = this.activity;
        if (squareActivity.interstitialAd != null) {
            Dialog dialog = new Dialog(squareActivity);
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131558467);
            Window window = dialog.getWindow();
            // Fails here with NullPointerException if the dialog has no window.
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(2131230857);
            squareActivity.countdownTitleView = (TextView) dialog.findViewById(2131361980);
            squareActivity.countdownView = (TextView) dialog.findViewById(2131362297);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The countdown length in milliseconds comes from an integer resource. start() returns
            // the timer itself, so it can be handed to the cancel listener.
            CountDownTimer timer = new SquareDialogCountdownTimer(squareActivity, squareActivity.getResources().getInteger(2131427340), dialog).start();
            squareActivity.countdownView.setOnClickListener(new SquareCancelTimerClickListener(squareActivity, timer, dialog));
            return;
        }
        // Without a held ad no dialog opens, and only a load is requested.
        squareActivity.loadInterstitialAd();
    }
}
