package app.game.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;

import java.util.Objects;

/**
 * Mode 0 only calls showMessageDialog with three resource ids. Other modes play the click sound and try to
 * advance.
 */
public final class FactorizationNextLevelListener implements View.OnClickListener {
    public final int mode;
    public final FactorizationActivity owner;

    public FactorizationNextLevelListener(FactorizationActivity factorizationActivity, int i) {
        mode = i;
        owner = factorizationActivity;
    }

    @Override
    public final void onClick(View view) {
        FactorizationActivity factorizationActivity = owner;
        switch (mode) {
            case 0:
                int i = FactorizationActivity.n5;
                factorizationActivity.showMessageDialog(R.string.rateMessage, R.string.rateNow, R.string.later);
                break;
            default:
                factorizationActivity.soundPool.play(factorizationActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // Below U2 of 8, stage is raised (never past 8) and U2 copies it. A non-cancelable
                // dialog then shows with a pulsing second label.
                if (factorizationActivity.U2 != 8) {
                    int i2 = factorizationActivity.stage;
                    if (i2 < 8) {
                        factorizationActivity.stage = i2 + 1;
                        factorizationActivity.U2 = factorizationActivity.stage;
                        factorizationActivity.L();
                        Dialog dialog = new Dialog(factorizationActivity);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(2131558570);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawableResource(2131230857);
                        TextView textView = (TextView) dialog.findViewById(2131362307);
                        TextView textView2 = (TextView) dialog.findViewById(2131362080);
                        textView2.setVisibility(0);
                        // Alpha goes from 0 to 1 over 800 ms, repeating forever (-1) and reversing
                        // each cycle (2), so the label fades in and out until the dialog closes.
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView2, View.ALPHA, 0.0f, 1.0f);
                        ofFloat.setDuration(800L);
                        ofFloat.setRepeatCount(-1);
                        ofFloat.setRepeatMode(2);
                        ofFloat.start();
                        dialog.setOnDismissListener(d -> ofFloat.cancel());
                        textView.setOnClickListener(new RetryClickListener(factorizationActivity, dialog));
                        dialog.show();
                    }
                } else {
                    // At U2 of 8, stage stays unchanged. F runs only while keyFactor2 is empty, and
                    // setPaused(false) runs either way.
                    if (factorizationActivity.factorPrefs.getString("keyFactor2", "").equals("")) {
                        factorizationActivity.F();
                    }
                    factorizationActivity.setPaused(false);
                }
                factorizationActivity.x2.dismiss();
                break;
        }
    }
}
