/*
 * Builds the settings dialog: a sound switch, a magnification seek bar, and two radio groups for
 * blue theme and font size, each read from and saved to one preferences file. Every control is
 * first set from its stored value and only then given its listener, so the initial setChecked and
 * setProgress calls write nothing back. An empty or missing key means the default: sound on,
 * magnification 0, blue on and small font.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.prirorio.algebra1.R;

import java.util.Objects;

import listener.DelegatingClickListener;

public class SettingsFragment extends DialogFragment {
    /**
     * All four point at the same fileSettings preferences under different names, so each key lives
     * in that one file.
     */
    public SharedPreferences soundPrefs,magnifyPrefs,bluePrefs,fontPrefs;
    public RadioButton fontSmallButton,fontLargeButton,blueOnButton,blueOffButton;
    public RadioGroup fontGroup,blueGroup;
    public SwitchCompat soundSwitch;
    public SeekBar magnifySeekBar;
    public TextView titleLabel;
    public int magnifyProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);

        Dialog dialog = getDialog();
        // Window setup runs only when the dialog and its window exist; requestFeature must come
        // before the window's content is set.
        if(dialog !=null && dialog.getWindow()!=null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);

            Dialog dlg2 = getDialog();
            if(dlg2 !=null){
                dlg2.setCancelable(false);
            }
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_popup);
        }

        soundPrefs = N().getSharedPreferences("fileSettings", Context.MODE_PRIVATE);
        magnifyPrefs = N().getSharedPreferences("fileSettings", Context.MODE_PRIVATE);
        bluePrefs = N().getSharedPreferences("fileSettings", Context.MODE_PRIVATE);
        fontPrefs = N().getSharedPreferences("fileSettings", Context.MODE_PRIVATE);

        titleLabel = view.findViewById(R.id.aboutTitleLabel);
        soundSwitch = view.findViewById(R.id.soundSwitch);
        magnifySeekBar = view.findViewById(R.id.magnifySeekBar);
        blueOnButton = view.findViewById(R.id.blueOn);
        blueOffButton = view.findViewById(R.id.blueOff);
        fontSmallButton = view.findViewById(R.id.fontSmall);
        fontLargeButton = view.findViewById(R.id.fontLarge);
        blueGroup = view.findViewById(R.id.blueGroup);
        fontGroup = view.findViewById(R.id.fontGroup);

        // The seek bar range of 0 to 40 is the range of values keyMagnify can hold from here.
        magnifySeekBar.setMax(40);

        // Progress is restored from keyMagnify, or set to 0 when the key is missing or empty; a
        // non-numeric value would make parseInt throw.
        if(Objects.equals(magnifyPrefs.getString("keyMagnify", ""), "")){ magnifySeekBar.setProgress(0); }
        else{magnifySeekBar.setProgress(Integer.parseInt(Objects.requireNonNull(magnifyPrefs.getString("keyMagnify", ""))));}

        magnifySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                magnifyProgress = progress;
                magnifyPrefs.edit().putString("keyMagnify",String.valueOf(magnifyProgress)).apply();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The switch is forced off only when keySound is set; otherwise it keeps the state it was
        // inflated with.
        if(!Objects.equals(soundPrefs.getString("keySound", ""), "")){soundSwitch.setChecked(false);}
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));

        // One radio button in each group is checked from the stored key before that group's
        // listener is attached.
        if(Objects.equals(bluePrefs.getString("keyBlue", ""), "")){ blueOnButton.setChecked(true); }
        else{blueOffButton.setChecked(true);}
        blueGroup.setOnCheckedChangeListener(new BlueThemeListener(this));

        if(fontPrefs.getString("keyFont", "").equals("")) {fontSmallButton.setChecked(true);}
        else{fontLargeButton.setChecked(true);}
        fontGroup.setOnCheckedChangeListener(new FontThemeListener(this));

        titleLabel.setOnClickListener(new DelegatingClickListener(2, this));
        return view;
    }
}
