/*
 * Handles a tap on the time-up dialog's countdown view: it stops the automatic countdown, closes
 * the dialog and asks the activity for the next question.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final FactorizationActivity activity;
    public final CountDownTimer timerAuto;
    public final Dialog dialog_timeup;

    public CancelClickListener(FactorizationActivity act, CountDownTimer timer, Dialog dlg) {
        activity = act; timerAuto = timer; dialog_timeup = dlg;
    }

    @Override
    public void onClick(View view) {
        // Cancelled first, so the countdown cannot also finish on its own after the manual move
        // on.
        timerAuto.cancel();
        dialog_timeup.dismiss();
        activity.nextQuestion(false);
    }
}
