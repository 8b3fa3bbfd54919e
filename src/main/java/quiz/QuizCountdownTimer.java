/*
 * Counts down a timed quiz level on the shared QuizMain, showing the seconds left each second. At
 * the end it blanks the stored answers from the current question through the tenth, ends the
 * level, refreshes QuizMain and shows a time-up dialog that cannot be cancelled.
 */
package quiz;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.quiz.QuizMain;

import app.game.ui.FormulaQuizButtonListener;

/**
 * The clock of a timed level. It counts only in timed mode; when time is up the questions not yet
 * answered count as wrong, the level ends and the time-up dialog E1 shows.
 */
public final class QuizCountdownTimer extends CountDownTimer {
    /** Time for the ten questions of a level. */
    public static final long LEVEL_MILLIS = 100_000;
    public final QuizMain quizMain;

    public QuizCountdownTimer(QuizMain quizMain) {
        // Ticks every 1000 ms across LEVEL_MILLIS, so the display starts near 100.
        super(LEVEL_MILLIS, 1000);
        this.quizMain = quizMain;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the part second: 99,400 ms left shows "99".
        if (quizMain.timedMode) quizMain.timerView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // A progress above 10 means the level already ended, so a late finish changes nothing.
        if (!quizMain.timedMode || quizMain.progress > 10) return;
        quizMain.timerView.setText("0");
        // Answers an earlier run stored for the questions not reached must not count.
        for (int n = quizMain.progress; n <= 10; n++) quizMain.answerPrefs(n).edit().putString("keyQ" + n + quizMain.chapter + quizMain.levelText, "").apply();
        // 11 is past the last question, which keeps any later finish out through the guard above.
        quizMain.progress = 11;
        quizMain.M();
        quizMain.updateStatus();
        quizMain.updateButtons();
        Dialog dialog = new Dialog(quizMain);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timeup);
        dialog.setCancelable(false);
        TextView next = dialog.findViewById(R.id.countDown);
        next.setText(R.string.nextQuestion);
        next.setOnClickListener(new FormulaQuizButtonListener(quizMain, 1));
        // The shown dialog is kept on QuizMain so other code there can reach it.
        quizMain.E1 = dialog;
        dialog.show();
    }
}
