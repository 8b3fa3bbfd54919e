/*
 * Handles button clicks in dialogs of GameDashboard (mode 0) and FactorizationActivity (any other
 * mode), with buttonId choosing the action. In mode 0, one button id leaves the dashboard for
 * MainActivity. The other mode plays a click sound and may then unpause, show the intro video
 * once, request a rewarded ad, skip a question or open a web link. Every path ends by dismissing
 * the dialog.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;

import app.base.GameActivity;

import java.util.Objects;

import app.game.ui.IntroVideoFragment;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final GameActivity target;
    public final int buttonId;
    public final Dialog dialog;

    public DialogActionListener(GameActivity target, int buttonId, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.buttonId = buttonId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                GameDashboard dashboard = (GameDashboard) target;
                // Any other button id just closes the dialog. MainActivity is looked up by name at
                // run time. If that lookup fails, the trace is printed and the dashboard still
                // finishes.
                if (buttonId == 2131886224) {
                    try {
                        dashboard.startActivity(new Intent(dashboard,
                                Class.forName("com.prirorio.algebra1.MainActivity")));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    dashboard.finish();
                }
                dialog.dismiss();
            }
            default -> {
                FactorizationActivity factorActivity = (FactorizationActivity) target;
                // SoundPool.play with full left and right volume, priority 1, no loop and normal
                // rate, before any button is matched.
                factorActivity.soundPool.play(factorActivity.clickSoundId, 1, 1, 1, 0, 1f);
                if (buttonId == 2131886498) {
                    factorActivity.setPaused(false);
                    // An empty keyIntro in introPrefs means the intro video has not been shown
                    // yet. Storing "1" right after showing it limits it to one showing.
                    if (Objects.equals(factorActivity.introPrefs.getString("keyIntro", ""), "")) {
                        IntroVideoFragment videoIntroFragment = new IntroVideoFragment();
                        videoIntroFragment.show(factorActivity.getSupportFragmentManager(), "introFrag");
                        factorActivity.introPrefs.edit().putString("keyIntro", "1").apply();
                    }
                }
                if (buttonId == R.string.watch) factorActivity.showRewardedAd();
                if (buttonId == 2131886533) {
                    // Sets coinRewardPending to 1 and the hint and skip flags to 0 before
                    // requesting the ad. The watch and tryAgain buttons request the same ad
                    // without touching these flags.
                    factorActivity.hintRewardPending = 0;
                    factorActivity.skipRewardPending = 0;
                    factorActivity.coinRewardPending = 1;
                    factorActivity.showRewardedAd();
                }
                if (buttonId == R.string.skip) factorActivity.skipQuestion();
                if (buttonId == R.string.tryAgain) factorActivity.showRewardedAd();
                if (buttonId == 2131886185) {
                    String url = factorActivity.getResources().getString(2131886461);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    factorActivity.startActivity(browserIntent);
                }
                dialog.dismiss();
            }
        }
    }
}
