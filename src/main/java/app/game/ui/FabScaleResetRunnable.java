/*
 * Resets a host activity's fab to scale 1.0 on both axes. The activity is taken from the TimerTask
 * given at construction. A type of 0 treats the task as a factorization FabScaleTask, and any
 * other type as a formula FabScaleTask.
 */
package app.game.ui;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;

import java.util.TimerTask;

public final class FabScaleResetRunnable implements Runnable {
    public final int type;
    public final TimerTask task;

    public FabScaleResetRunnable(TimerTask timerTask, int i) {
        this.type = i;
        this.task = timerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int tmp = this.type;
        TimerTask timerTask = this.task;
        // The type and the task's class must match, or the cast throws ClassCastException.
        switch (tmp) {
            case 0:
                FactorizationActivity factorizationActivity = ((FactorizationActivity.FabScaleTask) timerTask).activity;
                factorizationActivity.fab.setScaleX(1.0f);
                factorizationActivity.fab.setScaleY(1.0f);
                return;
            default:
                FormulaActivity formulaActivity = ((FormulaActivity.FabScaleTask) timerTask).activity;
                formulaActivity.fab.setScaleX(1.0f);
                formulaActivity.fab.setScaleY(1.0f);
                return;
        }
    }
}
