package quiz;

import com.prirorio.algebra1.quiz.QuizMain;

/** SKELETON. */
public final class QuizAdContentCallback extends androidx.activity.result.c_2 {
    public final QuizMain quizMain;

    public QuizAdContentCallback(QuizMain quizMain) {
        this.quizMain = quizMain;
    }
}
