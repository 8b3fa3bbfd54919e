/*
 * Closes message dialogs for LevelSelectFragment (mode 0) and QuizMain (any other mode), running
 * an action chosen by buttonId before dismissing.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.quiz.QuizMain;

public final class QuizDialogListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int buttonId;
    public final Dialog dialog;

    public QuizDialogListener(Object target, int buttonId, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.buttonId = buttonId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                LevelSelectFragment levelFragment = (LevelSelectFragment) target;
                // Only button id 2131886224 finishes N(). The ok text wired by showLockedMessage
                // passes 2131886142, so it just dismisses.
                if (buttonId == 2131886224) levelFragment.N().finish();
                dialog.dismiss();
            }
            default -> {
                QuizMain quizMain = (QuizMain) target;
                quizMain.soundPool.play(quizMain.clickSoundId, 1, 1, 1, 0, 1f);
                if (buttonId == 2131886294) {
                    // Button 2131886294 restarts from the first question and picks the timed or
                    // untimed restart by timedMode.
                    quizMain.questionIndex = 0;
                    if (quizMain.timedMode) quizMain.restartTimedQuiz();
                    else quizMain.restartQuiz();
                }
                // Stores keyHint "1" through QuizMain's preferences. The dialog closes whichever
                // button matched.
                if (buttonId == R.string.dontShowAgain) quizMain.preferences.edit().putString("keyHint", "1").apply();
                dialog.dismiss();
            }
        }
    }
}
