/*
 * Stores the font-size choice from the settings radio group. The large button writes "1" under
 * keyFont and the small one removes the key; the quiz screen's font check also reads a keyFont of
 * "1" as large.
 */
package app.game.ui;

import android.widget.RadioGroup;

import com.prirorio.algebra1.R;

public final class FontThemeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment settings;
    public FontThemeListener(SettingsFragment s) { this.settings = s; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.fontLarge) {
            settings.fontPrefs.edit().putString("keyFont", "1").apply();
        } else if (checkedId == R.id.fontSmall) {
            settings.fontPrefs.edit().remove("keyFont").apply();
        }
    }
}
