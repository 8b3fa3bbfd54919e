/*
 * Handles two clicks on a square screen chosen by type. Type 0 writes the current level's answer
 * text into answerView. Any other type plays the click sound, opens a fixed web address only when
 * the keySquare2 preference is non-empty, and then dismisses finishDialog.
 */
package app.game.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareHelpClickListener implements View.OnClickListener {
    /**
     * 0 selects showing the answer; any other value selects the finish-dialog path.
     */
    public final int type;
    public final SquareActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int tmp = this.type;
        SquareActivity squareActivity = this.activity;
        switch (tmp) {
            case 0:
                // Reads index 10, so each of level1Texts to level8Texts needs at least 11 entries,
                // or ArrayIndexOutOfBoundsException is thrown. For level 4, answerView shows
                // level4Texts[10].
                if (squareActivity.level == 1) {
                    squareActivity.answerView.setText(squareActivity.level1Texts[10]);
                }
                if (squareActivity.level == 2) {
                    squareActivity.answerView.setText(squareActivity.level2Texts[10]);
                }
                if (squareActivity.level == 3) {
                    squareActivity.answerView.setText(squareActivity.level3Texts[10]);
                }
                if (squareActivity.level == 4) {
                    squareActivity.answerView.setText(squareActivity.level4Texts[10]);
                }
                if (squareActivity.level == 5) {
                    squareActivity.answerView.setText(squareActivity.level5Texts[10]);
                }
                if (squareActivity.level == 6) {
                    squareActivity.answerView.setText(squareActivity.level6Texts[10]);
                }
                if (squareActivity.level == 7) {
                    squareActivity.answerView.setText(squareActivity.level7Texts[10]);
                }
                // Level 8 is the highest one tested. Levels outside 1 to 8 match nothing, and
                // answerView keeps its text.
                if (squareActivity.level == 8) {
                    squareActivity.answerView.setText(squareActivity.level8Texts[10]);
                    return;
                }
                return;
            default:
                squareActivity.soundPool.play(squareActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // With keySquare2 still empty nothing is opened, but finishDialog is dismissed
                // below anyway.
                if (!squareActivity.squarePrefs.getString("keySquare2", "").equals("")) {
                    squareActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.mathgame")));
                }
                squareActivity.finishDialog.dismiss();
                return;
        }
    }

    public SquareHelpClickListener(SquareActivity squareActivity, int i) {
        this.type = i;
        this.activity = squareActivity;
    }
}
