/*
 * Reacts to a button on a factorization dialog in one of two ways chosen by mode. Mode 0 only
 * dismisses w2. Any other mode unpauses the game and plays the click sound, then moves stage up by
 * one step, capped at 8. It finishes by calling K, M and H and dismissing x2.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;

public final class FactorizationButtonListener implements View.OnClickListener {
    /**
     * Any value other than 0 selects the advance path.
     */
    public final int mode;
    public final FactorizationActivity owner;

    public FactorizationButtonListener(FactorizationActivity factorizationActivity, int i) {
        mode = i;
        owner = factorizationActivity;
    }

    @Override
    public final void onClick(View view) {
        FactorizationActivity factorizationActivity = owner;
        switch (mode) {
            case 0:
                // Mode 0 plays no sound and leaves stage and the pause state unchanged.
                factorizationActivity.w2.dismiss();
                break;
            default:
                int i = FactorizationActivity.n5;
                // The game is unpaused before the sound plays and before stage changes.
                factorizationActivity.setPaused(false);
                factorizationActivity.soundPool.play(factorizationActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // When U2 is not 8, stage goes up by one (never past 8) and U2 copies it before L
                // runs.
                if (factorizationActivity.U2 != 8) {
                    int i2 = factorizationActivity.stage;
                    if (i2 < 8) {
                        // For example, stage 5 with U2 at 5 becomes stage 6 and U2 6, and then L
                        // runs. If stage is already 8 while U2 is not 8, nothing changes.
                        factorizationActivity.stage = i2 + 1;
                        factorizationActivity.U2 = factorizationActivity.stage;
                        factorizationActivity.L();
                    }
                } else if (factorizationActivity.factorPrefs.getString("keyFactor2", "").equals("")) {
                    factorizationActivity.F();
                    int i3 = factorizationActivity.stage;
                    if (i3 < 8) {
                        factorizationActivity.stage = i3 + 1;
                    }
                } else {
                    int i4 = factorizationActivity.stage;
                    if (i4 < 8) {
                        factorizationActivity.stage = i4 + 1;
                    }
                }
                // These always run in the non-zero mode, even when stage was already 8.
                factorizationActivity.K();
                factorizationActivity.M();
                factorizationActivity.H();
                factorizationActivity.x2.dismiss();
                break;
        }
    }
}
