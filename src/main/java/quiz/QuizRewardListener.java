/*
 * Adds the coins a rewarded video grants to QuizMain's count, then has QuizMain save them.
 */
package quiz;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.prirorio.algebra1.quiz.QuizMain;

/** A watched video earns its reward in coins. */
public final class QuizRewardListener implements OnUserEarnedRewardListener {
    public final QuizMain quizMain;

    public QuizRewardListener(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Rewards add up with no cap here; the amount comes from the ad's RewardItem.
        quizMain.coins += reward.getAmount();
        quizMain.saveCoins();
    }
}
