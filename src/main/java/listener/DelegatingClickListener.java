/*
 * Closes a SettingsFragment on click in mode 2; in every other mode a click does nothing.
 */
package listener;

import android.view.View;

import app.game.ui.SettingsFragment;

/** Mode 2: closes the settings dialog whose view was clicked. */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DelegatingClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The target must be a SettingsFragment, or the cast throws.
        if (mode == 2) ((SettingsFragment) target).dismiss();
    }
}
