/*
 * Handles three click behaviours chosen by type, sharing one host activity. Type 0 shows the
 * current square level's hint text. Type 1 handles leaving a finished square level. Any other type
 * requests a factorization hint. The host is cast inside each branch, so the type must match the
 * activity passed in or a ClassCastException follows. Type 1 may save progress and open a new
 * dialog before closing levelDialog. The default branch sets reward flags, then either shows a
 * prompt or shows the hint directly.
 */
package app.game.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.home.ActionDialogListener;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.SquareActivity;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

public final class GameButtonClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Stored as the common base type; each case casts it to the activity it expects.
     */
    public final AppCompatActivity host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int tmp = this.type;
        AppCompatActivity host = this.host;
        switch (tmp) {
            case 0:
                SquareActivity squareActivity = (SquareActivity) host;
                // Only levels 1 through 8 are tested, and each array needs an entry at index 5.
                // For level 2, hintView shows level2Texts[5]. Any other level leaves the text as
                // it was.
                if (squareActivity.level == 1) {
                    squareActivity.hintView.setText(squareActivity.level1Texts[5]);
                }
                if (squareActivity.level == 2) {
                    squareActivity.hintView.setText(squareActivity.level2Texts[5]);
                }
                if (squareActivity.level == 3) {
                    squareActivity.hintView.setText(squareActivity.level3Texts[5]);
                }
                if (squareActivity.level == 4) {
                    squareActivity.hintView.setText(squareActivity.level4Texts[5]);
                }
                if (squareActivity.level == 5) {
                    squareActivity.hintView.setText(squareActivity.level5Texts[5]);
                }
                if (squareActivity.level == 6) {
                    squareActivity.hintView.setText(squareActivity.level6Texts[5]);
                }
                if (squareActivity.level == 7) {
                    squareActivity.hintView.setText(squareActivity.level7Texts[5]);
                }
                if (squareActivity.level == 8) {
                    squareActivity.hintView.setText(squareActivity.level8Texts[5]);
                    return;
                }
                return;
            case 1:
                SquareActivity squareActivity2 = (SquareActivity) host;
                squareActivity2.soundPool.play(squareActivity2.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // 8 is the top level. At that unlocked level the game is marked complete once,
                // guarded by keySquare2 still being empty. Play then resumes without the level
                // advancing.
                if (squareActivity2.unlockedLevel == 8) {
                    if (squareActivity2.squarePrefs.getString("keySquare2", "").equals("")) {
                        squareActivity2.markGameCompleted();
                    }
                    squareActivity2.setPaused(false);
                } else {
                    int i = squareActivity2.level;
                    // Advances one level, sets unlockedLevel to the same value and saves it: level
                    // 3 becomes 4, with unlockedLevel 4. At level 8 or above nothing advances and
                    // no dialog opens.
                    if (i < 8) {
                        int i2 = i + 1;
                        squareActivity2.level = i2;
                        squareActivity2.unlockedLevel = i2;
                        squareActivity2.saveUnlockedLevel();
                        Dialog dialog = new Dialog(squareActivity2);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(2131558570);
                        // The dialog cannot be closed by the back key or by touching outside it,
                        // only through its own views.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        // Fails here with NullPointerException if the dialog has no window, before
                        // the background is set.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawableResource(2131230857);
                        TextView textView = (TextView) dialog.findViewById(2131362307);
                        TextView textView2 = (TextView) dialog.findViewById(2131362080);
                        textView2.setVisibility(0);
                        // Fades the second text view's alpha from 0 to 1 over 800 ms.
                        ObjectAnimator duration = ObjectAnimator.ofFloat(textView2, View.ALPHA, 0.0f, 1.0f).setDuration(800L);
                        // -1 is ValueAnimator.INFINITE and 2 is REVERSE. The text fades in over
                        // 800 ms and back out until the dialog closes.
                        duration.setRepeatCount(-1);
                        duration.setRepeatMode(2);
                        duration.start();
                        // Stops the endless animation when the dialog closes, so it does not keep
                        // running after the dialog is gone.
                        dialog.setOnDismissListener(d -> duration.cancel());
                        // The first text view's click is handed to ActionDialogListener along with
                        // this dialog and the value 1.
                        textView.setOnClickListener(new ActionDialogListener(squareActivity2, dialog, 1));
                        dialog.show();
                    }
                }
                // Runs on every path of this case, so levelDialog always closes, even when nothing
                // advanced.
                squareActivity2.levelDialog.dismiss();
                return;
            default:
                FactorizationActivity factorizationActivity = (FactorizationActivity) host;
                factorizationActivity.soundPool.play(factorizationActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // Marks a hint as the pending reward and clears skip, so a later reward in the
                // factorization screen is read as a hint. coinRewardPending is not changed here.
                factorizationActivity.hintRewardPending = 1;
                factorizationActivity.skipRewardPending = 0;
                // The hint is given straight away when a premium value is stored or freeHint
                // equals 1. Otherwise a message dialog is shown and showHint is not called from
                // here.
                if (factorizationActivity.premiumPrefs.getString("keyPremium", "").equals("") && factorizationActivity.freeHint != 1) {
                    factorizationActivity.showMessageDialog(2131886531, 2131886530, 2131886141);
                    return;
                } else {
                    factorizationActivity.showHint();
                    return;
                }
        }
    }

    public GameButtonClickListener(AppCompatActivity host, int i) {
        this.type = i;
        this.host = host;
    }
}
