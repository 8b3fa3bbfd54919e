/*
 * Handles two clicks on a formula screen chosen by type. Type 0 asks the activity for a message
 * dialog built from three fixed codes. Any other type plays the click sound, opens a fixed web
 * address only when the keyFormula2 preference is non-empty, and then dismisses finishDialog.
 */
package app.game.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaRateClickListener implements View.OnClickListener {
    public final int type;
    public final FormulaActivity activity;

    public FormulaRateClickListener(FormulaActivity formulaActivity, int i) {
        this.type = i;
        this.activity = formulaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int tmp = this.type;
        FormulaActivity formulaActivity = this.activity;
        switch (tmp) {
            case 0:
                formulaActivity.showMessageDialog(2131886187, 2131886185, 2131886141);
                return;
            default:
                formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // When keyFormula2 is empty, nothing is opened, but the dialog below still closes.
                if (!formulaActivity.formulaPrefs.getString("keyFormula2", "").equals("")) {
                    formulaActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.mathgame")));
                }
                // Runs on both paths of this branch.
                formulaActivity.finishDialog.dismiss();
                return;
        }
    }
}
