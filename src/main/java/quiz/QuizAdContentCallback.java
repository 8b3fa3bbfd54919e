/*
 * Keeps the quiz's rewarded ad single-use: as soon as it shows, rewardedAd on the same QuizMain is
 * set to null, and its dismissal calls loadRewardedAd.
 */
package quiz;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.prirorio.algebra1.quiz.QuizMain;

/** The rewarded ad of the quiz: once shown it is used up, and a new one loads when it closes. */
public final class QuizAdContentCallback extends FullScreenContentCallback {
    public final QuizMain quizMain;

    public QuizAdContentCallback(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        quizMain.rewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        quizMain.loadRewardedAd();
    }
}
