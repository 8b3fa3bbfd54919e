/*
 * Responds to buttons on three screens, depending on mode. Mode 0 casts owner to FormulaActivity,
 * advances level while unlockedLevel is below 10 and shows a non-cancelable dialog with a fading
 * label. Mode 1 casts owner to SquareActivity and closes finishDialog. Any other mode casts owner
 * to QuizMain and calls v with four resource ids. Every mode plays the owner's click sound first.
 */
package app.game.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.game.SquareActivity;
import com.prirorio.algebra1.quiz.QuizMain;

import dialogs.DialogButtonListener;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

public final class FormulaResultListener implements View.OnClickListener {
    /**
     * The modes are 0, 1, and any other value for the QuizMain path; a mismatched owner throws
     * ClassCastException on click.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public FormulaResultListener(AppCompatActivity gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity gameActivity = owner;
        switch (mode) {
            case 0:
                FormulaActivity formulaActivity = (FormulaActivity) gameActivity;
                formulaActivity.soundPool.play(formulaActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // It advances only while F1 is not 10. level stops at 10, and F1 copies it before L
                // runs and the dialog is built.
                if (formulaActivity.unlockedLevel != 10) {
                    int i = formulaActivity.level;
                    if (i < 10) {
                        formulaActivity.level = i + 1;
                        formulaActivity.unlockedLevel = formulaActivity.level;
                        formulaActivity.L();
                        Dialog dialog = new Dialog(formulaActivity);
                        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                        // setContentView.
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(2131558570);
                        // The back key and outside touches do not close this dialog.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        // The window is required to be non-null; a null window throws
                        // NullPointerException here.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawableResource(2131230857);
                        TextView textView = (TextView) dialog.findViewById(2131362307);
                        TextView textView2 = (TextView) dialog.findViewById(2131362080);
                        // Visibility 0 is View.VISIBLE, so the second label appears before it
                        // starts fading.
                        textView2.setVisibility(0);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView2, View.ALPHA, 0.0f, 1.0f);
                        ofFloat.setDuration(800L);
                        // -1 repeats without end and 2 reverses each cycle, so the label fades in
                        // over 800 ms and back out, repeatedly, until the dialog closes.
                        ofFloat.setRepeatCount(-1);
                        ofFloat.setRepeatMode(2);
                        ofFloat.start();
                        // The animator repeats without end, so it is cancelled when the dialog is
                        // dismissed.
                        dialog.setOnDismissListener(d -> ofFloat.cancel());
                        // The first label carries DialogButtonListener with mode 1, and it
                        // receives both the activity and the dialog.
                        textView.setOnClickListener(new DialogButtonListener(formulaActivity, dialog, 1));
                        dialog.show();
                    }
                } else {
                    // At the cap, level is left as it is, and F runs only while keyFormula2 is empty.
                    if (formulaActivity.formulaPrefs.getString("keyFormula2", "").equals("")) {
                        formulaActivity.F();
                    }
                    // Only this branch unpauses; when level advances, the pause state is left as
                    // it was.
                    formulaActivity.setPaused(false);
                }
                // levelDialog closes in both branches, after the new dialog, if any, has been
                // shown.
                formulaActivity.levelDialog.dismiss();
                return;
            case 1:
                SquareActivity squareActivity = (SquareActivity) gameActivity;
                squareActivity.soundPool.play(squareActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // This mode only plays the sound and closes finishDialog.
                squareActivity.finishDialog.dismiss();
                return;
            default:
                QuizMain quizMain = (QuizMain) gameActivity;
                quizMain.soundPool.play(quizMain.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // v receives four resource ids, and the option listener's dialog passes one of
                // those ids back as an option id.
                quizMain.v(2131886188, 2131886187, 2131886185, 2131886141);
                return;
        }
    }
}
