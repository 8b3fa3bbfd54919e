/*
 * Handles a button either on the formula level dialog or on a quiz dialog, depending on mode. Mode
 * 0 casts owner to FormulaActivity, unpauses and plays the click sound, then moves level up by one
 * step, capped at 10. After that it calls K, M and H and dismisses levelDialog. Any other mode
 * casts owner to QuizMain, closes E1 and moves to the next question.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.quiz.QuizMain;
import androidx.appcompat.app.AppCompatActivity;

public final class FormulaQuizButtonListener implements View.OnClickListener {
    /**
     * A value of 0 requires a FormulaActivity owner and any other value requires a QuizMain owner.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public FormulaQuizButtonListener(AppCompatActivity gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity gameActivity = owner;
        switch (mode) {
            case 0:
                FormulaActivity formulaActivity = (FormulaActivity) gameActivity;
                int i = FormulaActivity.G2;
                // The game is unpaused before the sound plays and before level changes.
                formulaActivity.setPaused(false);
                formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // This follows the factorization listener's stepping but caps at 10. level rises by
                // one only while below 10, and F1 copies it only on this branch.
                if (formulaActivity.unlockedLevel != 10) {
                    int i2 = formulaActivity.level;
                    if (i2 < 10) {
                        formulaActivity.level = i2 + 1;
                        // For example, level 4 with unlockedLevel at 4 becomes level 5 and
                        // unlockedLevel 5, and then L runs.
                        formulaActivity.unlockedLevel = formulaActivity.level;
                        formulaActivity.L();
                    }
                } else if (formulaActivity.formulaPrefs.getString("keyFormula2", "").equals("")) {
                    formulaActivity.F();
                    int i3 = formulaActivity.level;
                    if (i3 < 10) {
                        formulaActivity.level = i3 + 1;
                    }
                } else {
                    int i4 = formulaActivity.level;
                    if (i4 < 10) {
                        formulaActivity.level = i4 + 1;
                    }
                }
                // These calls run on every mode 0 click, even when level was already 10.
                formulaActivity.K();
                formulaActivity.M();
                formulaActivity.H();
                formulaActivity.levelDialog.dismiss();
                break;
            default:
                QuizMain quizMain = (QuizMain) gameActivity;
                quizMain.soundPool.play(quizMain.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // E1 closes before nextQuestion(false) runs.
                quizMain.E1.dismiss();
                quizMain.nextQuestion(false);
                break;
        }
    }
}
