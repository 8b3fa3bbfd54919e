/*
 * Click handler for a formula screen with two behaviours chosen by type. Type 0 fills hintView and
 * hintDetailView from the current level's text array. Any other type plays the click sound and
 * dismisses finishDialog. Type 0 reads only the activity's level and level texts and writes only
 * those two views, playing no sound.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaHintClickListener implements View.OnClickListener {
    /**
     * 0 selects the hint display; any other value selects closing the finish dialog.
     */
    public final int type;
    public final FormulaActivity activity;

    public FormulaHintClickListener(FormulaActivity formulaActivity, int i) {
        this.type = i;
        this.activity = formulaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        FormulaActivity formulaActivity = this.activity;
        switch (i) {
            case 0:
                // Each level uses entries 5 and 6 of its own array, so every level1Texts to
                // level10Texts array needs at least 7 entries, or this throws
                // ArrayIndexOutOfBoundsException. For level 3, hintView gets level3Texts[5] and
                // hintDetailView gets level3Texts[6].
                if (formulaActivity.level == 1) {
                    formulaActivity.hintView.setText(formulaActivity.level1Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level1Texts[6]);
                }
                if (formulaActivity.level == 2) {
                    formulaActivity.hintView.setText(formulaActivity.level2Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level2Texts[6]);
                }
                if (formulaActivity.level == 3) {
                    formulaActivity.hintView.setText(formulaActivity.level3Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level3Texts[6]);
                }
                if (formulaActivity.level == 4) {
                    formulaActivity.hintView.setText(formulaActivity.level4Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level4Texts[6]);
                }
                if (formulaActivity.level == 5) {
                    formulaActivity.hintView.setText(formulaActivity.level5Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level5Texts[6]);
                }
                if (formulaActivity.level == 6) {
                    formulaActivity.hintView.setText(formulaActivity.level6Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level6Texts[6]);
                }
                if (formulaActivity.level == 7) {
                    formulaActivity.hintView.setText(formulaActivity.level7Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level7Texts[6]);
                }
                if (formulaActivity.level == 8) {
                    formulaActivity.hintView.setText(formulaActivity.level8Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level8Texts[6]);
                }
                if (formulaActivity.level == 9) {
                    formulaActivity.hintView.setText(formulaActivity.level9Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level9Texts[6]);
                }
                // Level 10 is the last one tested. A level of 0, a negative level, or one above 10
                // matches no test, and both views keep their old text.
                if (formulaActivity.level == 10) {
                    formulaActivity.hintView.setText(formulaActivity.level10Texts[5]);
                    formulaActivity.hintDetailView.setText(formulaActivity.level10Texts[6]);
                    // Returning here or falling through to the return below ends the same way.
                    // Since level is a single value, at most one of these tests matches.
                    return;
                }
                return;
            default:
                // Plays the sound, then closes finishDialog; no other game state changes here.
                formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                formulaActivity.finishDialog.dismiss();
                return;
        }
    }
}
