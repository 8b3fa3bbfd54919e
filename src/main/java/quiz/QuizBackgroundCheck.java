package quiz;

import com.prirorio.algebra1.quiz.QuizMain;

/** SKELETON. */
public final class QuizBackgroundCheck implements Runnable {
    public final QuizMain quizMain;

    public QuizBackgroundCheck(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void run() {}
}
