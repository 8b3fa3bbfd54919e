/*
 * Saves the sound switch state. Turning it on removes keySound and turning it off writes "1", so a
 * missing keySound means sound on, which is how SettingsFragment reads it.
 */
package app.game.ui;

import android.widget.CompoundButton;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settings;
    public SoundToggleListener(SettingsFragment s) { this.settings = s; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            settings.soundPrefs.edit().remove("keySound").apply();
        } else {
            settings.soundPrefs.edit().putString("keySound", "1").apply();
        }
    }
}
