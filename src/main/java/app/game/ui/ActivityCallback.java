/*
 * Receives the ads library's notice that initialization has completed. The type given at
 * construction only picks a branch of the switch, and both branches return without doing anything.
 */
package app.game.ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ActivityCallback implements OnInitializationCompleteListener {
    /**
     * Branch selector: 0 takes the first case and any other value takes the default.
     */
    public final int type;

    public ActivityCallback(int i) {
        this.type = i;
    }

    @Override
    public final void onInitializationComplete() {
        switch (this.type) {
            case 0:
                // FormulaActivity needs no action here
                return;
            default:
                // SquareActivity needs no action here
                return;
        }
    }
}
