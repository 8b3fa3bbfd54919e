/*
 * Handles a click that stops a running countdown, closes its dialog and resumes a formula game.
 */
package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaCancelTimerClickListener implements View.OnClickListener {
    public final FormulaActivity activity;
    public final CountDownTimer timer;
    public final Dialog dialog;

    public FormulaCancelTimerClickListener(FormulaActivity formulaActivity, CountDownTimer countDownTimer, Dialog dialog) {
        this.activity = formulaActivity;
        this.timer = countDownTimer;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cancelling first stops the timer's onFinish from ever running, so whatever the finish
        // step would do is skipped entirely.
        this.timer.cancel();
        this.dialog.dismiss();
        this.activity.setPaused(false);
    }
}
