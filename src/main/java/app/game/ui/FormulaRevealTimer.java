/*
 * Waits 7000 ms with ticks every 3500 ms that do nothing, then makes the activity's hint label and
 * hint button visible.
 */
package app.game.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaRevealTimer extends CountDownTimer {
    public final FormulaActivity activity;

    public FormulaRevealTimer(FormulaActivity activity) {
        super(7000, 3500);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.hintLabel.setVisibility(View.VISIBLE);
        activity.hintButton.setVisibility(View.VISIBLE);
    }
}
