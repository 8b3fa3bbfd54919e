/*
 * Waits five seconds. If the activity still has a state, it opens a non-cancellable time-up dialog
 * with its own countdown; without a state, it ends the game. The dialog's time and countdown views
 * are handed to the activity, and the countdown length comes from the count_delay integer
 * resource. Tapping the countdown view stops the countdown and moves on through
 * CancelClickListener.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;

import java.util.Objects;

public final class ResultTimer extends CountDownTimer {
    public final FactorizationActivity activity;

    public ResultTimer(FactorizationActivity act) {
        super(5_000, 1000);
        this.activity = act;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // A null state sends the activity straight to endGame with no dialog.
        if(activity.state !=null) {
            Dialog dialog_timeup = new Dialog(activity);
            dialog_timeup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_timeup.setContentView(R.layout.dialog_timeup);
            Objects.requireNonNull(dialog_timeup.getWindow()).setBackgroundDrawableResource(R.drawable.bg_popup);
            activity.timeTextView = dialog_timeup.findViewById(R.id.textTimeView);
            activity.countdownView = dialog_timeup.findViewById(R.id.countDown);
            dialog_timeup.show();
            dialog_timeup.setCancelable(false);
            dialog_timeup.setCanceledOnTouchOutside(false);
            int total = activity.getResources().getInteger(R.integer.count_delay);
            // Kept as resultTimer too, so it stops with the screen rather than moving a gone screen on.
            CountDownTimer timerAuto = activity.resultTimer = new DialogCountdownTimer(activity, total ,dialog_timeup).start();
            activity.countdownView.setOnClickListener(new CancelClickListener(activity, timerAuto, dialog_timeup));
        }
        else {activity.endGame();}
    }
}
