/*
 * Applies a rewarded-ad reward on a formula screen according to three pending flags. Each flag
 * equal to 1 is handled by its own test, so several effects can happen from one reward. The
 * effects are: a hint, a message dialog for skipping, or coins that are added, saved and made
 * spendable again.
 */
package app.game.ui;

import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.prirorio.algebra1.game.FormulaActivity;

public final class FormulaRewardListener implements OnUserEarnedRewardListener {
    public final FormulaActivity activity;

    public FormulaRewardListener(FormulaActivity formulaActivity) {
        this.activity = formulaActivity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        FormulaActivity formulaActivity = this.activity;
        // Only the value 1 counts; 0 or any other value skips this effect.
        if (formulaActivity.hintRewardPending == 1) {
            formulaActivity.showHint();
        }
        if (formulaActivity.skipRewardPending == 1) {
            // Opens a message dialog instead of skipping the question here.
            formulaActivity.showMessageDialog(2131886435, 2131886455, 2131886141);
        }
        if (formulaActivity.coinRewardPending == 1) {
            // The same getAmount() value is both displayed and added, so the toast matches the
            // coins gained.
            Toast.makeText(formulaActivity, "You've Earned " + reward.getAmount() + " coins!", Toast.LENGTH_LONG).show();
            // The value of reward.getAmount() is added to coins and saved. With 25 coins and 10 earned,
            // coins becomes 35.
            formulaActivity.coins = reward.getAmount() + formulaActivity.coins;
            formulaActivity.saveCoins();
            // Re-enabled only after the new total has been saved.
            formulaActivity.coinButton.setEnabled(true);
        }
    }
}
