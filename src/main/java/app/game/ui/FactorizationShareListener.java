/*
 * Fills a text field, opens a store page or closes a quiz dialog, depending on mode. Modes 0 and 1
 * cast owner to FactorizationActivity, and any other mode casts owner to QuizMain, so the owner's
 * type has to match the mode. Mode 0 writes into D1, and FactorizationHintListener's mode 0 writes
 * into E1 from index 7 of the same arrays.
 */
package app.game.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.quiz.QuizMain;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Mode 0 writes entry 6 of the array chosen by stage into D1. Mode 1 opens a store page and mode 2
 * closes a QuizMain dialog.
 */
public final class FactorizationShareListener implements View.OnClickListener {
    /**
     * The modes are 0, 1, and any other value for the QuizMain path.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public FactorizationShareListener(AppCompatActivity gameActivity, int i) {
        mode = i;
        owner = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity gameActivity = owner;
        switch (mode) {
            case 0:
                FactorizationActivity factorizationActivity = (FactorizationActivity) gameActivity;
                // stage values 1 through 8 select z2 through G2. Any other value leaves D1 unchanged,
                // and each array needs at least 7 entries.
                if (factorizationActivity.stage == 1) {
                    // For example, stage 2 writes A2[6] into D1.
                    factorizationActivity.D1.setText(factorizationActivity.z2[6]);
                }
                if (factorizationActivity.stage == 2) {
                    factorizationActivity.D1.setText(factorizationActivity.A2[6]);
                }
                if (factorizationActivity.stage == 3) {
                    factorizationActivity.D1.setText(factorizationActivity.B2[6]);
                }
                if (factorizationActivity.stage == 4) {
                    factorizationActivity.D1.setText(factorizationActivity.C2[6]);
                }
                if (factorizationActivity.stage == 5) {
                    factorizationActivity.D1.setText(factorizationActivity.D2[6]);
                }
                if (factorizationActivity.stage == 6) {
                    factorizationActivity.D1.setText(factorizationActivity.E2[6]);
                }
                if (factorizationActivity.stage == 7) {
                    factorizationActivity.D1.setText(factorizationActivity.F2[6]);
                }
                if (factorizationActivity.stage == 8) {
                    factorizationActivity.D1.setText(factorizationActivity.G2[6]);
                    // Returning here has the same effect as the return that follows.
                    return;
                }
                return;
            case 1:
                FactorizationActivity factorizationActivity2 = (FactorizationActivity) gameActivity;
                // The sound plays before the preference check, so it is heard even when no store
                // page opens.
                factorizationActivity2.soundPool.play(factorizationActivity2.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // The store page opens only when keyFactor2 holds a non-empty value, and y2 is
                // dismissed in both cases.
                if (!factorizationActivity2.factorPrefs.getString("keyFactor2", "").equals("")) {
                    factorizationActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.prirorio.algebra1")));
                }
                factorizationActivity2.y2.dismiss();
                return;
            default:
                // A mismatched owner throws ClassCastException here.
                QuizMain quizMain = (QuizMain) gameActivity;
                quizMain.soundPool.play(quizMain.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // The order is H first, then dismissing D1, then nextQuestion(false) last.
                quizMain.H();
                quizMain.D1.dismiss();
                quizMain.nextQuestion(false);
                return;
        }
    }
}
