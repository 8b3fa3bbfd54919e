package quiz;

import android.os.CountDownTimer;

import com.prirorio.algebra1.quiz.QuizMain;

/** SKELETON. */
public final class QuizStartTimer extends CountDownTimer {
    public final QuizMain quizMain;

    public QuizStartTimer(QuizMain quizMain) {
        super(1000, 1000);
        this.quizMain = quizMain;
    }

    @Override public void onTick(long millisUntilFinished) {}
    @Override public void onFinish() {}
}
