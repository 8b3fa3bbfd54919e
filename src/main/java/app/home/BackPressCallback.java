package app.home;

import androidx.activity.OnBackPressedCallback;

/**
 * Constructed enabled. Its handleOnBackPressed() is empty, so handling it does nothing.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {

    }
}
