/*
 * Handles the button of a message dialog on a formula screen. It plays the click sound, runs the
 * work picked by the action code given at construction, and then always dismisses the dialog. The
 * code is tested against each constant in turn. An unmatched code only plays the sound and closes.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.game.FormulaActivity;

import java.util.Objects;

public final class FormulaDialogActionListener implements View.OnClickListener {
    public final FormulaActivity activity;
    public final int action;
    public final Dialog dialog;

    public FormulaDialogActionListener(FormulaActivity formulaActivity, int i, Dialog dialog) {
        this.activity = formulaActivity;
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FormulaActivity formulaActivity = this.activity;
        formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        int i = this.action;
        // Unpauses the game. Only on the first such click, while keyIntro is still empty, it shows
        // the intro video fragment and stores "1", so later clicks skip the video.
        if (i == 2131886498) {
            formulaActivity.setPaused(false);
            if (Objects.equals(formulaActivity.introPrefs.getString("keyIntro", ""), "")) {
                new IntroVideoFragment().show(formulaActivity.getSupportFragmentManager(), "introFrag");
                formulaActivity.introPrefs.edit().putString("keyIntro", "1").apply();
            }
        }
        // Shows a rewarded ad with the pending reward flags left as they were set elsewhere.
        if (i == 2131886530) {
            formulaActivity.showRewardedAd();
        }
        // Sets the coin flag and clears the hint and skip flags before the ad.
        // FormulaRewardListener then grants coins and nothing else.
        if (i == 2131886533) {
            formulaActivity.hintRewardPending = 0;
            formulaActivity.skipRewardPending = 0;
            formulaActivity.coinRewardPending = 1;
            formulaActivity.showRewardedAd();
        }
        if (i == 2131886455) {
            formulaActivity.skipQuestion();
        }
        if (i == 2131886456) {
            formulaActivity.showRewardedAd();
        }
        if (i == 2131886185) {
            // Opens the address held in a string resource using the system's view action.
            formulaActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(formulaActivity.getResources().getString(2131886461))));
        }
        // Runs for every action code, including an unmatched one.
        this.dialog.dismiss();
    }
}
