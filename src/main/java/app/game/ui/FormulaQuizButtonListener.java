package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.quiz.QuizMain;

/**
 * Mode 0 casts the owner to FormulaActivity and any other mode casts it to QuizMain, so a
 * mismatched owner throws ClassCastException.
 */
public final class FormulaQuizButtonListener implements View.OnClickListener {
    public final int mode;
    public final f.g_2 owner;

    public FormulaQuizButtonListener(f.g_2 gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        f.g_2 gameActivity = owner;
        switch (mode) {
            case 0:
                FormulaActivity formulaActivity = (FormulaActivity) gameActivity;
                int i = FormulaActivity.G2;
                formulaActivity.G(false);
                formulaActivity.y1.play(formulaActivity.w1, 1.0f, 1.0f, 1, 0, 1.0f);
                // This follows the factorization listener's stepping but caps at 10. E1 rises by
                // one only while below 10, and F1 copies it only on this branch.
                if (formulaActivity.F1 != 10) {
                    int i2 = formulaActivity.E1;
                    if (i2 < 10) {
                        formulaActivity.E1 = i2 + 1;
                        formulaActivity.F1 = formulaActivity.E1;
                        formulaActivity.L();
                    }
                } else if (formulaActivity.d2.getString("keyFormula2", "").equals("")) {
                    formulaActivity.F();
                    int i3 = formulaActivity.E1;
                    if (i3 < 10) {
                        formulaActivity.E1 = i3 + 1;
                    }
                } else {
                    int i4 = formulaActivity.E1;
                    if (i4 < 10) {
                        formulaActivity.E1 = i4 + 1;
                    }
                }
                formulaActivity.K();
                formulaActivity.M();
                formulaActivity.H();
                formulaActivity.h1.dismiss();
                break;
            default:
                QuizMain quizMain = (QuizMain) gameActivity;
                quizMain.L0.play(quizMain.M0, 1.0f, 1.0f, 1, 0, 1.0f);
                quizMain.E1.dismiss();
                quizMain.B(false);
                break;
        }
    }
}
