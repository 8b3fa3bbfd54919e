/*
 * Handles a click on one option of a dialog shown by either a factorization screen or a quiz
 * screen. The constructor stores the owning activity, an option id and the dialog. The mode
 * decides how owner is cast: 0 casts it to FactorizationActivity, and any other value casts it to
 * QuizMain. onClick plays the owner's click sound, compares optionId against fixed resource ids
 * and runs the block whose id matches, then dismisses the stored dialog on both paths. The ids
 * differ from each other, so at most one block runs per click, and an id that matches none still
 * plays the sound and dismisses.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.quiz.QuizMain;

import quiz.QuizAdContentCallback;
import quiz.QuizBackgroundCheck;
import quiz.QuizCountdownTimer;
import quiz.QuizRewardListener;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogOptionListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * A value of 0 requires owner to be a FactorizationActivity and any other value requires a
     * QuizMain; the wrong type throws ClassCastException on click.
     */
    public final int mode;
    public final AppCompatActivity owner;
    public final int optionId;

    /**
     * The arguments come in the order activity, optionId, dialog, mode, so the first int is the
     * option id and the second int is the mode.
     */
    public DialogOptionListener(AppCompatActivity gameActivity, int i, Dialog dialog, int i2) {
        this.mode = i2;
        owner = gameActivity;
        optionId = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity gameActivity = owner;
        Dialog dialog = this.dialog;
        int i = optionId;
        switch (mode) {
            case 0:
                FactorizationActivity factorizationActivity = (FactorizationActivity) gameActivity;
                // The SoundPool.play arguments set left and right volume to 1.0 and priority to 1,
                // loop 0 so the sound plays once, and rate 1.0 for normal speed.
                factorizationActivity.soundPool.play(factorizationActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // Each of these two ids stores "1" under its own key in its own prefs, and any
                // other option id saves nothing.
                if (i == 2131886418) {
                    factorizationActivity.fab1Prefs.edit().putString("keyFab1", "1").apply();
                }
                if (i == 2131886419) {
                    factorizationActivity.fab2Prefs.edit().putString("keyFab2", "1").apply();
                }
                // The dialog is dismissed whichever id was clicked.
                dialog.dismiss();
                return;
            default:
                QuizMain quizMain = (QuizMain) gameActivity;
                quizMain.soundPool.play(quizMain.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // This option only calls nextQuestion(false); it resets no fields or prefs.
                if (i == 2131886500) {
                    quizMain.nextQuestion(false);
                }
                // Sets questionIndex to 0, removes both stored results for the chapter plus level key, resets progress to 1 and
                // calls nextQuestion(false) last.
                if (i == 2131886473) {
                    quizMain.questionIndex = 0;
                    // The restart variant depends on timedMode, and the remaining steps of this
                    // block run the same way in both cases.
                    if (quizMain.timedMode) {
                        quizMain.restartTimedQuiz();
                    } else {
                        quizMain.restartQuiz();
                    }
                    Dialog dialog2 = quizMain.D1;
                    // D1 is dismissed only if it exists and is showing, so this option also works
                    // when D1 was never created.
                    if (dialog2 != null && dialog2.isShowing()) {
                        quizMain.D1.dismiss();
                    }
                    // The keys are plain string concatenations: with chapter 3 and levelText "L1",
                    // the keys are "keyResults3L1" and "keyResults23L1".
                    quizMain.resultPrefs.edit().remove("keyResults" + quizMain.chapter + quizMain.levelText).apply();
                    quizMain.resultPrefs.edit().remove("keyResults2" + quizMain.chapter + quizMain.levelText).apply();
                    quizMain.progress = 1;
                    quizMain.updateStatus();
                    quizMain.J();
                    quizMain.H();
                    quizMain.I();
                    quizMain.D(quizMain.x0);
                    quizMain.D(quizMain.D0);
                    quizMain.nextQuestion(false);
                }
                if (i == 2131886413) {
                    // questionIndex goes to 1 here, not 0 as in the option above, and the result
                    // keys and progress are left unchanged.
                    quizMain.questionIndex = 1;
                    // With timedMode only restartTimedQuiz runs. Without it, restartQuiz and O run and D1 is dismissed.
                    if (quizMain.timedMode) {
                        quizMain.restartTimedQuiz();
                    } else {
                        quizMain.restartQuiz();
                        quizMain.O();
                        // Unlike the option above, D1 is dismissed here without a null check, so
                        // in untimed mode D1 must already exist when this option is chosen.
                        quizMain.D1.dismiss();
                    }
                    quizMain.nextQuestion(false);
                }
                if (i == 2131886530) {
                    // The check runs on its own thread, but join() blocks the calling thread until
                    // that thread ends. As a result, N is read only after QuizBackgroundCheck
                    // finishes, and join makes that thread's writes visible here.
                    Thread check = new Thread(new QuizBackgroundCheck(quizMain));
                    check.start();
                    try {
                        // If the waiting thread is interrupted, the exception is dropped and N is
                        // read without waiting for the check to finish.
                        check.join();
                    } catch (InterruptedException ignored) {
                    }
                    // An N of 0 calls v with four resource ids, and any other value goes to the
                    // rewarded ad.
                    if (quizMain.N == 0) {
                        quizMain.v(2131886126, 2131886266, 2131886434, 2131886142);
                    } else {
                        RewardedAd ad = quizMain.rewardedAd;
                        if (ad == null) {
                            // Duration 1 is Toast.LENGTH_LONG. A load is requested so that a later
                            // tap can find an ad ready.
                            Toast.makeText(quizMain, "Ad Not Ready! Retry Shortly.", 1).show();
                            quizMain.loadRewardedAd();
                            // restartQuiz runs only when interstitialAd is null as well.
                            if (quizMain.interstitialAd == null) {
                                quizMain.restartQuiz();
                            }
                        } else {
                            // The content callback is attached before show() so that it receives
                            // the ad's full-screen events, while the reward itself goes to
                            // QuizRewardListener.
                            ad.setFullScreenContentCallback(new QuizAdContentCallback(quizMain));
                            quizMain.rewardedAd.show(quizMain, new QuizRewardListener(quizMain));
                        }
                    }
                }
                // Full restart: progress goes to 1, H and J go to 0, both result keys are removed and
                // keyQ1 through keyQ10 are emptied for the current chapter plus level. Then nextQuestion(true) runs and
                // a fresh timer is stored in A1.
                if (i == 2131886470) {
                    quizMain.progress = 1;
                    quizMain.H = 0;
                    quizMain.J = 0;
                    quizMain.H();
                    quizMain.J();
                    quizMain.I();
                    // D is called with x0 and then with D0, in the same order as in the reset
                    // option above.
                    quizMain.M();
                    quizMain.D(quizMain.x0);
                    quizMain.D(quizMain.D0);
                    quizMain.reviewNote.setVisibility(View.GONE);
                    quizMain.resultPrefs.edit().remove("keyResults" + quizMain.chapter + quizMain.levelText).apply();
                    quizMain.resultPrefs.edit().remove("keyResults2" + quizMain.chapter + quizMain.levelText).apply();
                    // The ten answer keys are overwritten with "" instead of being removed as the
                    // two result keys are, so they stay present in their prefs.
                    quizMain.answer1Prefs.edit().putString("keyQ1" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer2Prefs.edit().putString("keyQ2" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer3Prefs.edit().putString("keyQ3" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer4Prefs.edit().putString("keyQ4" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer5Prefs.edit().putString("keyQ5" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer6Prefs.edit().putString("keyQ6" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer7Prefs.edit().putString("keyQ7" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer8Prefs.edit().putString("keyQ8" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer9Prefs.edit().putString("keyQ9" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.answer10Prefs.edit().putString("keyQ10" + quizMain.chapter + quizMain.levelText, "").apply();
                    quizMain.updateStatus();
                    quizMain.nextQuestion(true);
                    // start() returns the same timer, so A1 holds the running instance.
                    quizMain.A1 = new QuizCountdownTimer(quizMain).start();
                }
                if (i == 2131886185) {
                    // Opens a store listing with an ACTION_VIEW intent, and the dialog is still
                    // dismissed below.
                    quizMain.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.meles.mathgame")));
                }
                // This runs for every quiz option id, including ids that matched no block.
                dialog.dismiss();
                return;
        }
    }
}
