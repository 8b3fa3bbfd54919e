/*
 * Handles the button of a dialog on a square screen. It plays the click sound, and for two action
 * codes stores "1" under keyFab1 or keyFab2 in their own preference stores. It then dismisses the
 * dialog. Any other code only plays the sound and closes.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareFabDialogListener implements View.OnClickListener {
    public final SquareActivity activity;
    public final int action;
    public final Dialog dialog;

    public SquareFabDialogListener(SquareActivity squareActivity, int i, Dialog dialog) {
        this.activity = squareActivity;
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SquareActivity squareActivity = this.activity;
        squareActivity.soundPool.play(squareActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        int i = this.action;
        if (i == 2131886418) {
            // apply() saves in the background. Writing "1" again when it is already stored changes
            // nothing.
            squareActivity.fab1Prefs.edit().putString("keyFab1", "1").apply();
        }
        if (i == 2131886419) {
            squareActivity.fab2Prefs.edit().putString("keyFab2", "1").apply();
        }
        // Always runs, whether a flag was stored or not.
        this.dialog.dismiss();
    }
}
