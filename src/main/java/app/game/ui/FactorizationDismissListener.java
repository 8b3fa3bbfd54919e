package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.SquareActivity;

/**
 * Mode 0 only dismisses y2 on a FactorizationActivity. Any other mode requires a SquareActivity
 * owner.
 */
public final class FactorizationDismissListener implements View.OnClickListener {
    public final int mode;
    public final f.g_2 owner;

    public FactorizationDismissListener(f.g_2 gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        f.g_2 gameActivity = owner;
        switch (mode) {
            case 0:
                ((FactorizationActivity) gameActivity).y2.dismiss();
                return;
            default:
                SquareActivity squareActivity = (SquareActivity) gameActivity;
                // T2 values 1 through 8 pick A2 through H2 and write entry 6 into E1. Other values
                // leave E1 unchanged.
                if (squareActivity.T2 == 1) {
                    squareActivity.E1.setText(squareActivity.A2[6]);
                }
                if (squareActivity.T2 == 2) {
                    squareActivity.E1.setText(squareActivity.B2[6]);
                }
                if (squareActivity.T2 == 3) {
                    squareActivity.E1.setText(squareActivity.C2[6]);
                }
                if (squareActivity.T2 == 4) {
                    squareActivity.E1.setText(squareActivity.D2[6]);
                }
                if (squareActivity.T2 == 5) {
                    squareActivity.E1.setText(squareActivity.E2[6]);
                }
                if (squareActivity.T2 == 6) {
                    squareActivity.E1.setText(squareActivity.F2[6]);
                }
                if (squareActivity.T2 == 7) {
                    squareActivity.E1.setText(squareActivity.G2[6]);
                }
                if (squareActivity.T2 == 8) {
                    squareActivity.E1.setText(squareActivity.H2[6]);
                    return;
                }
                return;
        }
    }
}
