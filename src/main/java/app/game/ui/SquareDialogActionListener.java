/*
 * Handles the button of a message dialog on a square screen. It plays the click sound, runs the
 * work matching the action code fixed at construction, and always dismisses the dialog at the end.
 * Each code is tested separately. A code that matches nothing only plays the sound and closes.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

import java.util.Objects;

public final class SquareDialogActionListener implements View.OnClickListener {
    public final SquareActivity activity;
    public final int action;
    public final Dialog dialog;

    public SquareDialogActionListener(SquareActivity squareActivity, int i, Dialog dialog) {
        this.activity = squareActivity;
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SquareActivity squareActivity = this.activity;
        squareActivity.soundPool.play(squareActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        int i = this.action;
        // Resumes play. The intro video fragment is shown only while keyIntro is empty, and
        // storing "1" afterwards means it appears once.
        if (i == 2131886498) {
            squareActivity.setPaused(false);
            if (Objects.equals(squareActivity.introPrefs.getString("keyIntro", ""), "")) {
                new IntroVideoFragment().show(squareActivity.getSupportFragmentManager(), "introFrag");
                squareActivity.introPrefs.edit().putString("keyIntro", "1").apply();
            }
        }
        // Shows a rewarded ad and leaves the pending reward flags unchanged.
        if (i == 2131886530) {
            squareActivity.showRewardedAd();
        }
        // Sets only the coin flag before the ad, so SquareRewardListener adds coins and shows no
        // hint or skip dialog.
        if (i == 2131886533) {
            squareActivity.hintRewardPending = 0;
            squareActivity.skipRewardPending = 0;
            squareActivity.coinRewardPending = 1;
            squareActivity.showRewardedAd();
        }
        if (i == 2131886455) {
            squareActivity.skipQuestion();
        }
        if (i == 2131886456) {
            squareActivity.showRewardedAd();
        }
        if (i == 2131886185) {
            // Opens the address from a string resource using the system's view action.
            squareActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(squareActivity.getResources().getString(2131886461))));
        }
        // Reached for every code, matched or not.
        this.dialog.dismiss();
    }
}
