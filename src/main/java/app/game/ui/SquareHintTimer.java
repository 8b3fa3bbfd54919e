/*
 * Waits 7 seconds, then makes the hint label and hint button of a square screen visible.
 * Intermediate ticks are ignored.
 */
package app.game.ui;

import android.os.CountDownTimer;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareHintTimer extends CountDownTimer {
    public final SquareActivity activity;

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    public SquareHintTimer(SquareActivity squareActivity) {
        // 7000 ms in total, ticking every 3500 ms. Only onFinish has an effect.
        super(7000L, 3500L);
        this.activity = squareActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SquareActivity squareActivity = this.activity;
        // 0 is View.VISIBLE.
        squareActivity.hintLabel.setVisibility(0);
        squareActivity.hintButton.setVisibility(0);
    }
}
