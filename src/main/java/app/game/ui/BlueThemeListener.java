/*
 * Stores the blue-theme choice from the settings radio group in the fragment's bluePrefs. A "1"
 * under keyBlue marks blue off, and removing the key marks it on; any other button id writes
 * nothing.
 */
package app.game.ui;

import android.widget.RadioGroup;

import com.prirorio.algebra1.R;

public final class BlueThemeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment settings;
    public BlueThemeListener(SettingsFragment s) { this.settings = s; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.blueOff) {
            settings.bluePrefs.edit().putString("keyBlue", "1").apply();
        } else if (checkedId == R.id.blueOn) {
            settings.bluePrefs.edit().remove("keyBlue").apply();
        }
    }
}
