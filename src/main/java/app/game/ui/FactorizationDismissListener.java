/*
 * Dismisses a factorization dialog or fills a text field on the square screen, depending on mode.
 * Mode 0 casts owner to FactorizationActivity and closes y2. Any other mode casts owner to
 * SquareActivity and copies one entry of the text array for the current level into E1. Nothing is
 * saved and no sound plays in either mode.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.SquareActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class FactorizationDismissListener implements View.OnClickListener {
    /**
     * A value of 0 requires a FactorizationActivity owner and any other value requires a
     * SquareActivity owner; a mismatch throws ClassCastException on click.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public FactorizationDismissListener(AppCompatActivity gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity gameActivity = owner;
        switch (mode) {
            case 0:
                ((FactorizationActivity) gameActivity).y2.dismiss();
                return;
            default:
                // This path reads level at click time, so the text follows whatever level holds at
                // that moment.
                SquareActivity squareActivity = (SquareActivity) gameActivity;
                // level values 1 through 8 pick level1Texts through level8Texts and write entry 6 into E1. Other values
                // leave E1 unchanged.
                if (squareActivity.level == 1) {
                    // Index 6 means each levelNTexts array needs at least seven entries. For
                    // example, level 4 writes level4Texts[6].
                    squareActivity.E1.setText(squareActivity.level1Texts[6]);
                }
                if (squareActivity.level == 2) {
                    squareActivity.E1.setText(squareActivity.level2Texts[6]);
                }
                if (squareActivity.level == 3) {
                    squareActivity.E1.setText(squareActivity.level3Texts[6]);
                }
                if (squareActivity.level == 4) {
                    squareActivity.E1.setText(squareActivity.level4Texts[6]);
                }
                if (squareActivity.level == 5) {
                    squareActivity.E1.setText(squareActivity.level5Texts[6]);
                }
                if (squareActivity.level == 6) {
                    squareActivity.E1.setText(squareActivity.level6Texts[6]);
                }
                if (squareActivity.level == 7) {
                    squareActivity.E1.setText(squareActivity.level7Texts[6]);
                }
                if (squareActivity.level == 8) {
                    squareActivity.E1.setText(squareActivity.level8Texts[6]);
                    // Returning here has the same effect as the return below, because no later
                    // check could match level 8.
                    return;
                }
                return;
        }
    }
}
