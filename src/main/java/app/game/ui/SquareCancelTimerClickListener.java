/*
 * Handles a click that cancels a square screen's countdown, dismisses its dialog and unpauses the
 * game.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareCancelTimerClickListener implements View.OnClickListener {
    public final SquareActivity activity;
    public final CountDownTimer timer;
    public final Dialog dialog;

    public SquareCancelTimerClickListener(SquareActivity squareActivity, CountDownTimer countDownTimer, Dialog dialog) {
        this.activity = squareActivity;
        this.timer = countDownTimer;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cancelling before dismissing means the timer's onFinish never runs, so the countdown's
        // end action is skipped.
        this.timer.cancel();
        this.dialog.dismiss();
        // Resumes play because the countdown had held the game paused.
        this.activity.setPaused(false);
    }
}
