/*
 * Resets a host activity's actionButton to scale 1.0 on both axes. The activity is reached through
 * the TimerTask stored at construction. The type says which task class that is: 0 means a
 * factorization ButtonScaleTask, and any other value a formula ButtonScaleTask.
 */
package app.game.ui;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;

import java.util.TimerTask;

public final class ButtonScaleResetRunnable implements Runnable {
    public final int type;
    public final TimerTask task;

    public ButtonScaleResetRunnable(TimerTask timerTask, int i) {
        this.type = i;
        this.task = timerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int tmp = this.type;
        TimerTask timerTask = this.task;
        // The cast must agree with type. Pairing a task of the other class with this type throws
        // ClassCastException when run() is called.
        switch (tmp) {
            case 0:
                FactorizationActivity factorizationActivity = ((FactorizationActivity.ButtonScaleTask) timerTask).activity;
                // Both axes are set, so any earlier scale on either axis is undone.
                factorizationActivity.actionButton.setScaleX(1.0f);
                factorizationActivity.actionButton.setScaleY(1.0f);
                return;
            default:
                FormulaActivity formulaActivity = ((FormulaActivity.ButtonScaleTask) timerTask).activity;
                formulaActivity.actionButton.setScaleX(1.0f);
                formulaActivity.actionButton.setScaleY(1.0f);
                return;
        }
    }
}
