/*
 * Robolectric tests that drive SquareActivity through its ready, level, offer and countdown
 * dialogs and check the views, fields and preferences these change. Each test opens the game with
 * open() and then accepts the ready dialog with click(R.id.btnRight). click() always acts on the
 * newest dialog and then runs the main looper for 100 ms, so dialogs must be answered in the order
 * they appear. Timed events such as the hint, the video countdown and time up are reached by
 * idling the looper clock.
 */
package com.prirorio.algebra1.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;

import app.home.MainMenuFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {
    private SquareActivity open() {
        return open(new Intent());
    }

    private SquareActivity open(Intent intent) {
        // Gives every data source empty media info; without a provider, Robolectric's MediaPlayer
        // shadow throws when the activity prepares its sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Frames follow the looper's clock, so the endless blink animations do not keep idle() busy.
        ShadowChoreographer.setPaused(true);
        // setup() runs create through resume and makes the window visible, so the activity comes
        // back already paused behind its ready dialog.
        return Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
    }

    /** Runs the main looper in 100 ms steps, so a new window's first frame releases the messages it holds. */
    private static void idle(long millis) {
        // Steps round up to whole 100 ms: idle(150) runs two steps, 200 ms in all, and idle(0)
        // runs none.
        for (long t = 0; t < millis; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks a view of the dialog on top and returns that dialog. */
    private static Dialog click(int id) {
        // The dialog shown last is used, so a click meant for an older dialog would land on the
        // newer one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle(100);
        // The dialog is returned even after the click closes it, so its texts can still be read,
        // as wrongAttemptsOfferASkipByVideo does with the no-attempts offer.
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Index 10 of the current level's texts is the right answer, as hintStepsAndAnswer shows when
     * the answer view reveals it; every choice with that text is clicked, and none is if no choice
     * matches.
     */
    private static void pickRight(SquareActivity a) {
        for (TextView choice : a.choiceViews)
            if (choice.getText().toString().equals(a.levelTexts()[10])) choice.performClick();
    }

    @Test
    public void gamesPageOpensItThenReadyAndPlayALevel() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        GameDashboard home = Robolectric.buildActivity(GameDashboard.class).setup().get();
        // Tab 1 is the games page, found by tag f1; its square card starts SquareActivity, which
        // the test then opens from that very intent.
        home.tabLayout.getTabAt(1).view.performClick();
        ((MainMenuFragment) home.getSupportFragmentManager().findFragmentByTag("f1")).squareCard.performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), start.getComponent().getClassName());
        SquareActivity a = open(start);
        // The game stays paused until the ready dialog is accepted, which adds the intro fragment
        // and stores keyIntro as the string 1.
        assertTrue(a.paused);
        click(R.id.btnRight);
        assertFalse(a.paused);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("introFrag"));
        assertEquals("1", a.introPrefs.getString("keyIntro", ""));
        assertEquals(a.level1Texts[0], a.questionView.getText().toString());

        // Choice 0 is right on level 1: the picked view grows to 1.2, the game pauses and the
        // level dialog opens; its first button moves to level 2 and stores it as unlocked.
        a.choiceViews[0].performClick();
        assertEquals(1.2f, a.animatedView.getScaleX(), 0);
        assertTrue(a.levelDialog.isShowing());
        assertTrue(a.paused);
        click(R.id.squareButton1);
        assertFalse(a.levelDialog.isShowing());
        assertEquals(2, a.level);
        assertEquals(2, a.squarePrefs.getInt("keyUnlockedLevel", 0));
        assertEquals(a.level2Texts[0], a.questionView.getText().toString());
        assertFalse(a.paused);
        // The scale is back to 1 only after both real time and looper time pass, so this test
        // sleeps as well as idling.
        Thread.sleep(500);
        idle(100);
        assertEquals(1f, a.animatedView.getScaleX(), 0);
    }

    @Test
    public void wrongAttemptsOfferASkipByVideo() {
        SquareActivity a = open();
        click(R.id.btnRight);
        // Each miss shows the toast and takes an attempt; after the third, attemptsLeft is back at
        // ATTEMPTS and the no-attempts offer is open.
        a.choiceViews[1].performClick();
        assertEquals(2, a.attemptsLeft);
        assertEquals("Not this one", ShadowToast.getTextOfLatestToast());
        a.choiceViews[2].performClick();
        a.choiceViews[3].performClick();
        assertEquals(SquareActivity.ATTEMPTS, a.attemptsLeft);
        // Accepting the offer opens a skip dialog; accepting that shows the level dialog while
        // level stays 1.
        Dialog offer = click(R.id.btnRight);
        assertEquals(a.getString(R.string.squareNoAttempts), text(offer, R.id.textViewMessage));
        Dialog skip = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.skipMessage), text(skip, R.id.textViewMessage));
        click(R.id.btnRight);
        assertTrue(a.levelDialog.isShowing());
        assertEquals(1, a.level);
    }

    @Test
    public void hintStepsAndAnswer() {
        SquareActivity a = open();
        click(R.id.btnRight);
        assertEquals(View.GONE, a.hintButton.getVisibility());
        idle(7000);
        assertEquals(View.VISIBLE, a.hintLabel.getVisibility());
        a.hintButton.performClick();
        assertEquals(a.level1Texts[5], a.hintView.getText().toString());
        a.E1.performClick();
        assertEquals(a.level1Texts[6], a.E1.getText().toString());
        a.answerView.performClick();
        assertEquals(a.level1Texts[10], a.answerView.getText().toString());
    }

    @Test
    public void nextLevelsToEightAndDone() {
        SquareActivity a = open();
        click(R.id.btnRight);
        // Each pass picks the right answer and presses the level dialog's next button; at level 8
        // the finish dialog opens instead and level stays 8.
        for (int level = 1; level <= 8; level++) {
            assertEquals(level, a.level);
            pickRight(a);
            a.levelDialog.findViewById(R.id.squareButton1).performClick();
            idle(100);
        }
        assertTrue(a.finishDialog.isShowing());
        assertEquals(8, a.level);
        // Once keySquare2 holds 1, finishing level 8 again does not reopen the finish dialog.
        assertEquals("1", a.squarePrefs.getString("keySquare2", ""));
        a.finishDialog.findViewById(R.id.squareButton1).performClick();
        assertFalse(a.finishDialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        // Done once: level 8 again does not open the finish dialog.
        pickRight(a);
        a.levelDialog.findViewById(R.id.squareButton1).performClick();
        assertFalse(a.finishDialog.isShowing());
        assertEquals(8, a.level);
    }

    @Test
    public void videoEarnsCoinsAndTheClockRunsOn() {
        SquareActivity a = open();
        click(R.id.btnRight);
        // Accepting the coin offer adds 10 coins, 100 to 110, in the field, the coin view and
        // keyCoins, which stores the count as a string.
        a.coinButton.performClick();
        Dialog offer = click(R.id.btnRight);
        assertEquals(a.getString(R.string.squareCoinOffer), text(offer, R.id.textViewMessage));
        assertEquals(110, a.coins);
        assertEquals("110", a.coinView.getText().toString());
        assertEquals("110", a.coinPrefs.getString("keyCoins", ""));
        assertEquals("You've Earned 10 coins!", ShadowToast.getTextOfLatestToast());
        assertNotNull(a.rewardedAd);
        String shown = a.progressText.getText().toString();
        // The progress text changes within two more seconds, so the round's clock keeps running
        // after the video.
        idle(2000);
        assertNotEquals(shown, a.progressText.getText().toString());
    }

    @Test
    public void countdownShowsAndCanBeSkipped() {
        SquareActivity a = open();
        click(R.id.btnRight);
        // About six seconds into a round a countdown dialog opens with a Skip view and pauses the
        // game.
        idle(6000);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertEquals("Video starts in 5", a.countdownTitleView.getText().toString());
        assertEquals("Skip", a.countdownView.getText().toString());
        assertTrue(a.paused);
        a.countdownView.performClick();
        assertFalse(countdown.isShowing());
        assertFalse(a.paused);
        // After Skip, another six seconds pass without a new pause.
        idle(6000);
        assertFalse(a.paused);
    }

    @Test
    public void countdownRunsOutAndResumes() {
        SquareActivity a = open();
        click(R.id.btnRight);
        idle(11000);
        assertNotNull(a.countdownView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.paused);
    }

    @Test
    public void levelUpButtonSpendsAnAttemptAndRateOpensTheStore() {
        SquareActivity a = open();
        click(R.id.btnRight);
        pickRight(a);
        // The third level-dialog button opens a dialog whose accept starts an ACTION_VIEW
        // activity; the level dialog stays up, and its second button then moves to level 2.
        a.levelDialog.findViewById(R.id.squareButton3).performClick();
        click(R.id.btnRight);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        a.levelDialog.findViewById(R.id.squareButton2).performClick();
        idle(100);
        assertFalse(a.levelDialog.isShowing());
        assertEquals(2, a.squarePrefs.getInt("keyUnlockedLevel", 0));
        assertEquals(a.level2Texts[0], a.questionView.getText().toString());
        // levelUpButton on the newest dialog costs one attempt and play goes on unpaused.
        click(R.id.levelUpButton);
        assertEquals(SquareActivity.ATTEMPTS - 1, a.attemptsLeft);
        assertFalse(a.paused);
    }

    @Test
    public void timeUpRestartsTheRoundAndOffersAHint() {
        SquareActivity a = open();
        click(R.id.btnRight);
        // After 70 s the round is up; accepting the time-up offer fills the hint view with text 5
        // of level 1 and restores all attempts.
        idle(70000);
        Dialog offer = click(R.id.btnRight);
        assertEquals(a.getString(R.string.squareTimeUp), text(offer, R.id.textViewMessage));
        assertEquals(a.level1Texts[5], a.hintView.getText().toString());
        assertEquals(SquareActivity.ATTEMPTS, a.attemptsLeft);
    }

    @Test
    public void fabTipStoresItsChoiceAndDontShowAgainHidesIt() {
        SquareActivity a = open();
        // The fab's tip dialog stores keyFab2 from its right button and keyFab1 from its left,
        // both as 1; the left choice leaves no intro fragment.
        a.fab.performClick();
        click(R.id.btnRight);
        assertEquals("1", a.fab2Prefs.getString("keyFab2", ""));
        a.fab.performClick();
        click(R.id.btnLeft);
        assertEquals("1", a.fab1Prefs.getString("keyFab1", ""));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("introFrag"));
        // A second activity in the same test reads the stored keyFab1 and hides its fab.
        assertEquals(View.GONE, open().fab.getVisibility());
    }
}
