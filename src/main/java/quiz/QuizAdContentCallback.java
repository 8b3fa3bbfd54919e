package quiz;

import com.prirorio.algebra1.quiz.QuizMain;

/** The rewarded ad of the quiz: once shown it is used up, and a new one loads when it closes. */
public final class QuizAdContentCallback extends androidx.activity.result.c_2 {
    public final QuizMain quizMain;

    public QuizAdContentCallback(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void q() {
        quizMain.rewardedAd = null;
    }

    @Override
    public void m() {
        quizMain.loadRewardedAd();
    }
}
