package quiz;

import com.google.android.gms.internal.ads.pb;
import com.prirorio.algebra1.quiz.QuizMain;

/** A watched video earns its reward in coins. */
public final class QuizRewardListener implements k3.m_2 {
    public final QuizMain quizMain;

    public QuizRewardListener(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void q(pb reward) {
        quizMain.coins += reward.c();
        quizMain.saveCoins();
    }
}
