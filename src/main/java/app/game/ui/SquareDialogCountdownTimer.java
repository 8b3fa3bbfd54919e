package app.game.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.prirorio.algebra1.game.SquareActivity;

/** SKELETON. */
public final class SquareDialogCountdownTimer extends CountDownTimer {
    public final SquareActivity activity;
    public final Dialog dialog;

    public SquareDialogCountdownTimer(SquareActivity activity, long millis, Dialog dialog) {
        super(millis, 1000L);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onTick(long millisUntilFinished) {}
    @Override public void onFinish() {}
}
