/*
 * Waits one second after a level starts, then shows the how-to-play message through QuizMain
 * unless the hint preference holds a value.
 */
package quiz;

import android.os.CountDownTimer;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.quiz.QuizMain;

/** Runs when a new level starts: after a second, shows how to play unless keyHint is set. */
public final class QuizStartTimer extends CountDownTimer {
    public final QuizMain quizMain;

    public QuizStartTimer(QuizMain quizMain) {
        // Total and interval are both 1000 ms, so only the finish does anything.
        super(1000, 1000);
        this.quizMain = quizMain;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // A missing key reads as empty, so the hint keeps showing until something is stored.
        if (quizMain.preferences.getString("keyHint", "").equals("")) {
            quizMain.showMessageDialog(R.string.quizHint, R.string.gotIt, R.string.dontShowAgain);
        }
    }
}
