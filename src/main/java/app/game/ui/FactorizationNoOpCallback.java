package app.game.ui;

import com.prirorio.algebra1.game.FactorizationActivity;

/**
 * Callback for FactorizationActivity that does no work.
 */
public final class FactorizationNoOpCallback implements p3.c_2 {

    /**
     * Reads n5 and discards it. The callback does nothing else.
     */
    @Override
    public void a() {
        int i = FactorizationActivity.n5;
    }
}
