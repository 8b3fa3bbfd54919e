/*
 * Tests the formula game under Robolectric: the new-game prompt, scoring and claps, ten levels and
 * the one-time finish dialog, the hint button and hint video, the wrong-answer skip, coin videos,
 * the countdown before a level's video, and restoring a saved game with zoom and premium. open()
 * builds the screen and polls until its Timer thread has posted the first question. answer() picks
 * a choice from the question's own answer field and presses the action button. Dialogs are checked
 * through the latest one shown and its message text.
 */
package com.prirorio.algebra1.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirorio.algebra1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FormulaActivityTest {
    private static FormulaActivity open() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowChoreographer.setPaused(true); // frames follow the idled clock, so the 60 s clock runs 60 s
        FormulaActivity a = Robolectric.buildActivity(FormulaActivity.class).setup().get();
        // question stays null until the start work has run; this allows up to 200 rounds of 20 ms.
        for (int i = 0; i < 200 && a.question == null; i++) settle(20);
        return a;
    }

    /** Lets the screen's Timer thread post its work, then runs it (a frame may have to pass first). */
    private static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Idles only 20 ms, so the clock moves little while waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the given seconds, then one more frame for what a newly shown dialog held back. */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void answer(FormulaActivity a, boolean right) {
        // question[5] holds the right choice from 1 to 4, so k - 1 indexes choiceViews and k % 4
        // never equals it: k = 4 gives the wrong choice 0.
        int k = Integer.parseInt(a.question[5]);
        a.choiceViews[right ? k - 1 : k % 4].performClick();
        // The choice only selects; the action button submits it.
        a.actionButton.performClick();
    }

    private static Dialog message(int text) {
        // Asserts the latest dialog is showing with the given message, then returns it so its
        // buttons can be pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ((TextView) d.findViewById(R.id.textViewMessage)).getText().toString());
        return d;
    }

    private static void finishLevel(FormulaActivity a) {
        // Five questions make a level; all right ends it with the level dialog.
        for (int q = 0; q < 5; q++) answer(a, true);
        assertTrue(a.levelDialog.isShowing());
    }

    @Test
    public void newGamePromptsThenRightAnswersScoreAndClap() throws Exception {
        FormulaActivity a = open();
        // The prompt keeps the game paused until it is answered.
        assertTrue(a.paused);
        // btnRight starts the intro fragment and stores keyIntro at once.
        message(R.string.formulaPrompt).findViewById(R.id.btnRight).performClick();
        assertFalse(a.paused);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("introFrag"));
        assertEquals("1", a.introPrefs.getString("keyIntro", ""));
        assertEquals(100, a.coins);
        // Level 1 question 1, with 100 starting coins.
        assertEquals("x² - 5x + 6 = 0", a.equationView.getText().toString());
        answer(a, true);
        assertEquals(2, a.questionIndex);
        assertEquals("Score: 1", a.scoreView.getText().toString());
        assertEquals("Claps: 1", a.clapView.getText().toString());
        // keyQuestion already holds the next question, 2.
        assertEquals("2", a.questionPrefs.getString("keyQuestion", ""));
        assertEquals(1.5f, a.animatedView.getScaleX(), 0);
        assertEquals(1.5f, a.actionButton.getScaleX(), 0);
        // Up to 3 s of 20 ms rounds for the bounce to settle back at 1.
        for (int i = 0; i < 150 && a.animatedView.getScaleX() != 1f; i++) settle(20);
        assertEquals(1f, a.animatedView.getScaleX(), 0);
        assertEquals(1f, a.actionButton.getScaleY(), 0);
    }

    @Test
    public void levelsRunToTenThenTheGameIsMarkedDoneOnce() throws Exception {
        FormulaActivity a = open();
        // btnLeft skips the intro and starts play.
        message(R.string.formulaPrompt).findViewById(R.id.btnLeft).performClick();
        finishLevel(a);
        // The level message reports five right out of five.
        assertEquals("Level 1 done! Score: 5 of 5", a.levelMessage.getText().toString());
        assertEquals("Score: 5", a.scoreView.getText().toString());
        // Continue stores keyFormula1 2, the next unlocked level, and shows a level-up dialog
        // whose button loads level 2.
        a.levelDialog.findViewById(R.id.formulaLevelContinue).performClick();
        Dialog levelUp = ShadowDialog.getLatestDialog();
        assertFalse(a.levelDialog.isShowing());
        assertEquals(2, a.formulaPrefs.getInt("keyFormula1", 0));
        levelUp.findViewById(R.id.levelUpButton).performClick();
        assertFalse(levelUp.isShowing());
        assertEquals("Level 2", a.levelView.getText().toString());
        // Entries in the level texts are split on "|", and the first field is the equation shown.
        assertEquals(a.level2Texts[0].split("\\|")[0], a.equationView.getText().toString());
        // Next after levels 2 to 9 brings unlockedLevel to 10 without the finish dialog.
        for (int level = 2; level < 10; level++) {
            finishLevel(a);
            a.levelDialog.findViewById(R.id.formulaLevelNext).performClick();
        }
        assertEquals(10, a.unlockedLevel);
        assertFalse(a.finishDialog.isShowing());
        // Ending level 10 and pressing Next shows the finish dialog and stores keyFormula2 "1",
        // while the level stays 10.
        finishLevel(a);
        a.levelDialog.findViewById(R.id.formulaLevelNext).performClick();
        assertTrue(a.finishDialog.isShowing());
        assertEquals("1", a.formulaPrefs.getString("keyFormula2", ""));
        assertEquals(10, a.level);
        // Rate starts a VIEW intent and closes the dialog.
        a.finishDialog.findViewById(R.id.formulaFinishRate).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.finishDialog.isShowing());
        // Replaying level 10 no longer brings up the finish dialog.
        finishLevel(a);
        a.levelDialog.findViewById(R.id.formulaLevelContinue).performClick();
        assertFalse(a.finishDialog.isShowing());
        assertFalse(a.levelDialog.isShowing());
    }

    @Test
    public void hintButtonShowsAfterSevenSecondsAndGivesTheLevelHint() throws Exception {
        FormulaActivity a = open();
        message(R.string.formulaPrompt).findViewById(R.id.btnRight).performClick();
        // The hint button starts INVISIBLE, not GONE, and shows with its label after 7 s.
        assertEquals(View.INVISIBLE, a.hintButton.getVisibility());
        idle(7);
        assertEquals(View.VISIBLE, a.hintLabel.getVisibility());
        a.hintButton.performClick();
        // The hint and its detail come from fields 5 and 6 of level1Texts.
        assertEquals(a.level1Texts[5], a.hintView.getText().toString());
        assertEquals(a.level1Texts[6], a.hintDetailView.getText().toString());
    }

    @Test
    public void videosGiveTheHintASkipAndCoins() throws Exception {
        FormulaActivity a = open();
        message(R.string.formulaPrompt).findViewById(R.id.btnRight).performClick();
        // The floating button offers the hint for a video; accepting it shows the hint and stops
        // the question timer.
        a.fab.performClick();
        message(R.string.hintOffer).findViewById(R.id.btnRight).performClick();
        assertEquals(a.level1Texts[5], a.hintView.getText().toString());
        assertFalse(a.timerAnimator.isRunning());

        // A wrong answer stays on question 1 and shows the wrong message, then a skip offer;
        // taking the skip moves on to question 2 with no score.
        answer(a, false);
        assertEquals(1, a.questionIndex);
        message(R.string.formulaWrong).findViewById(R.id.btnRight).performClick();
        message(R.string.skipMessage).findViewById(R.id.btnRight).performClick();
        assertEquals(2, a.questionIndex);
        assertEquals(0, a.score);

        // The coin video adds 10 to 100, stores "110" and shows a toast.
        a.coinButton.performClick();
        message(R.string.formulaCoinOffer).findViewById(R.id.btnRight).performClick();
        assertEquals(110, a.coins);
        assertEquals("110", a.coinPrefs.getString("keyCoins", ""));
        assertEquals("You've Earned 10 coins!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newLevelCountsDownToTheVideoOrSkipsIt() throws Exception {
        FormulaActivity a = open();
        message(R.string.formulaPrompt).findViewById(R.id.btnRight).performClick();
        // Two rounds: the first lets the countdown run out, the second taps K0 to skip it; both
        // must close the dialog and unpause.
        for (int round = 0; round < 2; round++) {
            finishLevel(a);
            a.levelDialog.findViewById(R.id.formulaLevelNext).performClick();
            // Six seconds after Next, the video countdown is showing and the game is paused.
            idle(6);
            Dialog countdown = ShadowDialog.getLatestDialog();
            assertTrue(countdown.isShowing());
            assertTrue(a.L0.getText().toString().startsWith("Video starts in "));
            assertTrue(a.paused);
            if (round == 0) idle(6);
            else a.K0.performClick();
            assertFalse(countdown.isShowing());
            assertFalse(a.paused);
        }
        // Two levels finished from level 1 leave the game at level 3.
        assertEquals(3, a.level);
    }

    @Test
    public void savedGameRestoresWithZoomAndTheClockSkipsWhenTimeRunsOut() throws Exception {
        // A saved game at level 5, question 3, score 2 and 4 claps, with magnify 40 and premium
        // set.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileFormula", 0).edit().putString("keyQuestion", "3")
                .putString("keyScore", "2").putString("keyClapCount", "4").putInt("keyFormula1", 5).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("fileSettings", 0).edit().putString("keyMagnify", "40").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("filePremium", 0).edit().putString("keyPremium", "1").commit();
        FormulaActivity a = open();
        // A saved game opens without the new-game prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(5, a.level);
        assertEquals(3, a.questionIndex);
        assertEquals(2, a.score);
        assertEquals("Claps: 4", a.clapView.getText().toString());
        assertEquals(a.level5Texts[2].split("\\|")[0], a.equationView.getText().toString());
        // Magnify 40 must give a zoom of 1.9 and a small zoom of 1.33.
        assertEquals(1.9f, a.zoomScale, 1e-5);
        assertEquals(1.33f, a.smallZoomScale, 1e-5);
        // Premium starts the game with 0 coins.
        assertEquals(0, a.coins);
        // 61 s runs past the 60 s clock, so the game skips to question 4 and leaves the score
        // unchanged.
        idle(61);
        assertEquals(4, a.questionIndex);
        assertEquals(2, a.score);
    }
}
