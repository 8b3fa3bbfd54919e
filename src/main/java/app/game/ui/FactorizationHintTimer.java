/*
 * Waits 7 seconds, then makes the hint label and hint button of a factorization screen visible.
 * Intermediate ticks do nothing.
 */
package app.game.ui;

import android.os.CountDownTimer;

import com.prirorio.algebra1.game.FactorizationActivity;

public final class FactorizationHintTimer extends CountDownTimer {
    public final FactorizationActivity activity;

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    public FactorizationHintTimer(FactorizationActivity factorizationActivity) {
        // Runs 7000 ms with a 3500 ms tick interval. Since onTick is empty, only the finish has an
        // effect.
        super(7000L, 3500L);
        this.activity = factorizationActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FactorizationActivity factorizationActivity = this.activity;
        // 0 is View.VISIBLE.
        factorizationActivity.hintLabel.setVisibility(0);
        factorizationActivity.hintButton.setVisibility(0);
    }
}
