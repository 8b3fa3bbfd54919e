/*
 * Closes a dialog after one of two actions chosen by mode: 0 starts the click player of a
 * LevelSelectFragment, and any other value unpauses a SquareActivity and takes one from its
 * attemptsLeft.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

public final class ActionDialogListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Dialog dialog;

    public ActionDialogListener(Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only mode decides how target is cast, so a target of the other class throws
        // ClassCastException here.
        switch (mode) {
            case 0 -> {
                LevelSelectFragment levelFragment = (LevelSelectFragment) target;
                levelFragment.mediaPlayer.start();
                dialog.dismiss();
            }
            default -> {
                SquareActivity squareActivity = (SquareActivity) target;
                squareActivity.setPaused(false);
                squareActivity.attemptsLeft--;
                dialog.dismiss();
            }
        }
    }
}
