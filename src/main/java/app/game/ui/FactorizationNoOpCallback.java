/*
 * Receives the ads SDK's initialization-complete event; the body only reads the static n5 into an
 * unused local, so completion changes no state.
 */
package app.game.ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.prirorio.algebra1.game.FactorizationActivity;

/**
 * Callback for FactorizationActivity that does no work.
 */
public final class FactorizationNoOpCallback implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
        int i = FactorizationActivity.n5;
    }
}
