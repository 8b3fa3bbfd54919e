/*
 * Closes a dialog on click. In mode 1 it first plays the FormulaActivity's click sound and calls
 * its K, M and H in that order, then dismisses the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

/**
 * Mode 1 expects a FormulaActivity: the level-up dialog's button starts the level that the dialog
 * announces, then closes the dialog. Any other mode only closes the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object target;
    public final Dialog dialog;
    public final int mode;

    public DialogButtonListener(Object target, Dialog dialog, int mode) {
        this.target = target;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 1 -> {
                // The cast throws ClassCastException if mode 1 is paired with any other kind of
                // target.
                FormulaActivity formulaActivity = (FormulaActivity) target;
                formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                formulaActivity.K();
                formulaActivity.M();
                formulaActivity.H();
                // The dialog is dismissed only after the sound and the three calls.
                dialog.dismiss();
            }
            default -> dialog.dismiss();
        }
    }
}
