/*
 * Resets animatedView to its normal scale on the screen reached through a ScaleTask wrapper's
 * outer field. kind 0 casts the task to FactorizationActivity.ScaleTask and any other kind casts
 * it to FormulaActivity.ScaleTask, so a task of the wrong type for its kind throws
 * ClassCastException.
 */
package app.game.ui;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;

import java.util.TimerTask;

public final class ScaleResetTask implements Runnable {
    public final int kind;
    public final TimerTask task;

    public ScaleResetTask(TimerTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    // kind 0 resets the factorization screen's view, any other value the formula screen's
    @Override
    public void run() {
        if (kind == 0) {
            ((FactorizationActivity.ScaleTask) task).outer.animatedView.setScaleX(1.0f);
            ((FactorizationActivity.ScaleTask) task).outer.animatedView.setScaleY(1.0f);
        } else {
            FormulaActivity.ScaleTask wrap = (FormulaActivity.ScaleTask) task;
            wrap.outer.animatedView.setScaleX(1.0f);
            wrap.outer.animatedView.setScaleY(1.0f);
        }
    }
}
