/*
 * Applies a rewarded-ad reward on a square screen from three pending flags. Each flag equal to 1
 * is checked on its own, so more than one effect can follow a single reward. The effects are:
 * showing the hint, opening a message dialog for skipping, or adding and saving coins and enabling
 * the coin button.
 */
package app.game.ui;

import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.prirorio.algebra1.game.SquareActivity;

public final class SquareRewardListener implements OnUserEarnedRewardListener {
    public final SquareActivity activity;

    public SquareRewardListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        SquareActivity squareActivity = this.activity;
        // Only the value 1 triggers this effect; 0 or any other value skips it.
        if (squareActivity.hintRewardPending == 1) {
            squareActivity.showHint();
        }
        if (squareActivity.skipRewardPending == 1) {
            // A message dialog is opened rather than the question being skipped here.
            squareActivity.showMessageDialog(2131886435, 2131886455, 2131886141);
        }
        if (squareActivity.coinRewardPending == 1) {
            // The same getAmount() value is shown in the toast and added to coins.
            Toast.makeText(squareActivity, "You've Earned " + reward.getAmount() + " coins!", Toast.LENGTH_LONG).show();
            // The value of reward.getAmount() is added to coins and saved. With 40 coins and 10 earned,
            // coins becomes 50.
            squareActivity.coins = reward.getAmount() + squareActivity.coins;
            squareActivity.saveCoins();
            // Enabled only after the new total has been saved.
            squareActivity.coinButton.setEnabled(true);
        }
    }
}
