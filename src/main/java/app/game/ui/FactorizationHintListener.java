/*
 * Writes a hint text or closes a dialog on the factorization screen, depending on mode. stage is
 * read when the click happens and mapped to one of the eight arrays z2 through G2, so the text
 * shown follows the current stage. The listener keeps no state of its own beyond mode and owner,
 * and it changes only fields of the owner.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;

/**
 * Mode 0 fills E1 from entry 7 of the array chosen by stage. Other modes play the click sound and
 * dismiss y2.
 */
public final class FactorizationHintListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the sound-and-dismiss path.
     */
    public final int mode;
    public final FactorizationActivity owner;

    public FactorizationHintListener(FactorizationActivity factorizationActivity, int i) {
        mode = i;
        owner = factorizationActivity;
    }

    @Override
    public final void onClick(View view) {
        FactorizationActivity factorizationActivity = owner;
        switch (mode) {
            case 0:
                // stage values 1 through 8 map to z2 through G2. Outside that range E1 is not set,
                // and each array needs at least 8 entries.
                if (factorizationActivity.stage == 1) {
                    // For example, stage 3 reaches the check below and writes B2[7] into E1.
                    factorizationActivity.E1.setText(factorizationActivity.z2[7]);
                }
                if (factorizationActivity.stage == 2) {
                    factorizationActivity.E1.setText(factorizationActivity.A2[7]);
                }
                if (factorizationActivity.stage == 3) {
                    factorizationActivity.E1.setText(factorizationActivity.B2[7]);
                }
                if (factorizationActivity.stage == 4) {
                    factorizationActivity.E1.setText(factorizationActivity.C2[7]);
                }
                if (factorizationActivity.stage == 5) {
                    factorizationActivity.E1.setText(factorizationActivity.D2[7]);
                }
                if (factorizationActivity.stage == 6) {
                    factorizationActivity.E1.setText(factorizationActivity.E2[7]);
                }
                if (factorizationActivity.stage == 7) {
                    factorizationActivity.E1.setText(factorizationActivity.F2[7]);
                }
                if (factorizationActivity.stage == 8) {
                    factorizationActivity.E1.setText(factorizationActivity.G2[7]);
                    // This early return has the same effect as the final return.
                    return;
                }
                return;
            default:
                // The click sound plays before y2 closes. Mode 0 plays no sound.
                factorizationActivity.soundPool.play(factorizationActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                factorizationActivity.y2.dismiss();
                return;
        }
    }
}
