/*
 * Tests the factorization game under Robolectric: opening it from the dashboard, right and wrong
 * answers, level ups, hints, the per-question clock and its time-up dialog, the finish after level
 * 8, the intro video, the tip button, and restoring coins and zoom. The screen does its start work
 * on real Timer threads, so open() and settle() sleep and then drain the main looper. A paused
 * Choreographer keeps animators on the test clock, which idle() advances in 100 ms steps.
 * Preferences are written before open() because the screen reads them when it starts.
 */
package com.prirorio.algebra1.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;

import app.game.ui.IntroVideoFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FactorizationActivityTest {
    /**
     * Set by every open(), so the answer helpers act on the screen opened last.
     */
    FactorizationActivity game;

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Animators (the question timer) follow the test's clock instead of running to their end.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Same files the screen reads and writes, taken from the application context.
     */
    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Opens the screen and lets its StartTask run. */
    FactorizationActivity open() throws InterruptedException {
        return open(null);
    }

    FactorizationActivity open(Intent intent) throws InterruptedException {
        // A null intent builds the screen as if it were launched with no extras.
        game = Robolectric.buildActivity(FactorizationActivity.class, intent).setup().get();
        // questionIndex stays 0 until the start work shows the first question; after 50 rounds,
        // about 15 s of sleep, open returns anyway.
        for (int i = 0; i < 50 && game.questionIndex == 0; i++) settle();
        return game;
    }

    /** Lets the screen's Timer tasks (real threads) post their work, then runs it. */
    static void settle() throws InterruptedException {
        // The real sleep gives the worker thread time to post; the looper idle then runs what it
        // posted.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void settleScale(View view) throws InterruptedException {
        // Up to 20 rounds for the view to come back to scale 1, for example after the 1.5 answer
        // bounce.
        for (int i = 0; i < 20 && view.getScaleX() != 1f; i++) settle();
    }

    /** Lets the clock run in frame-sized steps, so animators see the time pass. */
    static void idle(int seconds) {
        // Each second becomes 10 steps of 100 ms, so 7 gives 70 steps.
        for (int i = 0; i < seconds * 10; i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Dialog latest() {
        // The most recently created dialog, whether or not it is still showing.
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens a new game and closes its prompt with Ready (the intro already seen). */
    FactorizationActivity play() throws InterruptedException {
        // keyIntro "1" means Ready goes straight to play without the intro video.
        prefs("fileIntro").edit().putString("keyIntro", "1").commit();
        open();
        // A new game opens with the store prompt; btnRight is Ready.
        assertEquals(game.getString(R.string.store), text(latest(), R.id.textViewMessage));
        click(latest(), R.id.btnRight);
        return game;
    }

    /**
     * answer holds the index of the right choice among the four.
     */
    void right() { game.choices[game.answer].performClick(); }

    /**
     * (answer + 1) % 4 is always another of the four: answer 3 wraps to 0.
     */
    void wrong() { game.choices[(game.answer + 1) % 4].performClick(); }

    @Test
    public void playRightAndWrong() throws InterruptedException {
        // card1 on the Games page, fragment f1, must start the factorization game.
        GameDashboard home = Robolectric.buildActivity(GameDashboard.class).setup().get();
        home.tabLayout.getTabAt(1).view.performClick();
        home.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.card1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FactorizationActivity.class.getName(), intent.getComponent().getClassName());
        prefs("fileIntro").edit().putString("keyIntro", "1").commit();
        open(intent);
        // Closes the opening prompt.
        click(latest(), R.id.btnRight);
        assertEquals(1, game.questionIndex);
        // Level 1 starts on x²+5x+6 with 100 coins.
        assertEquals("x²+5x+6", game.expressionView.getText().toString());
        assertEquals("Coins 100", game.coinView.getText().toString());
        // A right answer scores, counts one clap and starts a bounce: the animated view at 1.5 and
        // the action button at 1.25.
        right();
        assertEquals(1, game.score);
        assertEquals("1", game.clapPrefs.getString("keyClapCount", ""));
        assertEquals(1.5f, game.animatedView.getScaleX(), 0f);
        assertEquals(1.25f, game.actionButton.getScaleX(), 0f);
        // A wrong answer leaves the score at 1 but still moves on, to question 3 of 6.
        wrong();
        assertEquals(1, game.score);
        assertEquals(3, game.questionIndex);
        assertEquals("Question 3/6", game.questionView.getText().toString());
        // Waits for the bounce to end and both views to return to scale 1.
        settleScale(game.actionButton);
        assertEquals(1f, game.animatedView.getScaleX(), 0f);
        assertEquals(1f, game.actionButton.getScaleX(), 0f);
    }

    @Test
    public void levelUp() throws InterruptedException {
        play();
        // Six right answers end a six-question level and show the level dialog x2 with score 6.
        for (int i = 0; i < 6; i++) right();
        assertTrue(game.x2.isShowing());
        assertEquals("Score 6", game.scoreView.getText().toString());
        // Next stores keyLevel "2" and shows level 2's first question.
        click(game.x2, R.id.nextLevelButton);
        assertFalse(game.x2.isShowing());
        assertEquals(2, game.stage);
        assertEquals("2", game.factorPrefs.getString("keyLevel", ""));
        assertEquals("Level 2", game.levelView.getText().toString());
        assertEquals("x²-5x+6", game.expressionView.getText().toString());
        // Six wrong answers also end level 2, so x2 shows again.
        for (int i = 0; i < 6; i++) wrong();
        // Rate asks first; btnRight on that message opens storeUrl.
        click(game.x2, R.id.rateButton);
        assertEquals(game.getString(R.string.rateMessage), text(latest(), R.id.textViewMessage));
        click(latest(), R.id.btnRight);
        assertEquals(game.getString(R.string.storeUrl), shadowOf(game).getNextStartedActivity().getDataString());
        // Continue moves on to stage 3 through a level-up dialog.
        click(game.x2, R.id.continueButton);
        assertEquals(3, game.stage);
        Dialog levelUp = latest();
        assertTrue(levelUp.isShowing());
        click(levelUp, R.id.levelUpButton);
        assertFalse(levelUp.isShowing());
        assertEquals("x²+x-6", game.expressionView.getText().toString());
        assertEquals("Level 3", game.levelView.getText().toString());
        for (int i = 0; i < 6; i++) right();
        assertTrue(game.x2.isShowing());
    }

    @Test
    public void hint() throws InterruptedException {
        play();
        // The hint button appears only after 7 s on the question.
        idle(7);
        assertEquals(View.VISIBLE, game.hintButton.getVisibility());
        game.hintButton.performClick();
        // The first hint is free and gives the product and sum for x²+5x+6.
        assertEquals("Product 6, sum 5", text(game.w2, R.id.textViewMessage));
        click(game.w2, R.id.btnRight);
        assertFalse(game.w2.isShowing());
        // A second hint costs a video: the offer comes first, and accepting it shows the hint and
        // stops the question timer.
        game.hintButton.performClick();
        assertEquals(game.getString(R.string.hintOffer), text(latest(), R.id.textViewMessage));
        click(latest(), R.id.btnRight);
        assertTrue(game.w2.isShowing());
        assertFalse(game.timerAnimator.isRunning());
    }

    @Test
    public void timeUp() throws InterruptedException {
        play();
        // After 10 s the clock reads 20 give or take one, so it started near 30.
        idle(10);
        assertEquals(20, Integer.parseInt(game.timerView.getText().toString()), 1);
        // Past the end of the clock the time-up dialog shows.
        idle(26);
        Dialog timeUp = latest();
        assertTrue(timeUp.isShowing());
        // A second later its countdown reads "Video starts in …"; tapping it closes the dialog and
        // moves on to question 2.
        idle(1);
        assertTrue(game.countdownView.getText().toString().startsWith("Video starts in "));
        game.countdownView.performClick();
        assertFalse(timeUp.isShowing());
        assertEquals(2, game.questionIndex);
        // Left alone, question 2 also times out, and its dialog closes by itself within 6 s,
        // moving on to question 3.
        idle(36);
        assertTrue(latest().isShowing());
        idle(6);
        assertFalse(latest().isShowing());
        assertEquals(3, game.questionIndex);
        // Answered within 5 s of the clock's end: no time-up dialog pauses the next question.
        idle(31);
        // The clock reads 0 when the answer comes in.
        assertEquals("0", game.timerView.getText().toString());
        right();
        idle(6);
        assertFalse(game.paused);
    }

    @Test
    public void finish() throws InterruptedException {
        // Stored at level 8, question 6, so one right answer ends the last level.
        prefs("fileFactor").edit().putString("keyLevel", "8").putString("keyQuestion", "6").putString("keyStage", "8").commit();
        open();
        assertEquals("4x²-36", game.expressionView.getText().toString());
        right();
        click(game.x2, R.id.nextLevelButton);
        // Ending level 8 stores keyFactor2 "1" and shows the finish dialog y2.
        assertEquals("1", game.factorPrefs.getString("keyFactor2", ""));
        assertTrue(game.y2.isShowing());
        // Tip views 1 and 2 fill D1 and E1 from G2[6] and G2[7].
        click(game.y2, R.id.tipView1);
        click(game.y2, R.id.tipView2);
        assertEquals(game.G2[6], game.D1.getText().toString());
        assertEquals(game.G2[7], game.E1.getText().toString());
        // Rate closes y2 and starts an activity.
        click(game.y2, R.id.finishRate);
        assertFalse(game.y2.isShowing());
        assertNotNull(shadowOf(game).getNextStartedActivity());
        // Level 8 replays; its end no longer shows the finish dialog.
        for (int i = 0; i < 6; i++) right();
        click(game.x2, R.id.continueButton);
        assertFalse(game.y2.isShowing());
        // The level's last timer runs out with no question in play: the game ends.
        idle(36);
        assertTrue(game.y2.isShowing());
        // keyQuestion is cleared once the game ends.
        assertEquals("", game.questionPrefs.getString("keyQuestion", "x"));
        click(game.y2, R.id.finishClose);
        assertFalse(game.y2.isShowing());
    }

    @Test
    public void introVideo() throws InterruptedException {
        // With no keyIntro, Ready starts the intro fragment and stores keyIntro "1" right away.
        open();
        click(latest(), R.id.btnRight);
        IntroVideoFragment intro = (IntroVideoFragment) game.getSupportFragmentManager().findFragmentByTag("introFrag");
        assertEquals("1", game.introPrefs.getString("keyIntro", ""));
        // The title shows by 3 s and the subtitle by 8 s.
        idle(3);
        assertEquals(View.VISIBLE, intro.introTitle.getVisibility());
        idle(5);
        assertEquals(View.VISIBLE, intro.introSubtitle.getVisibility());
        // Ten zoom-ins bring up the start button; one zoom-out then shows step label 9.
        for (int i = 0; i < 10; i++) intro.zoomInButton.performClick();
        assertEquals(View.VISIBLE, intro.startButton.getVisibility());
        intro.zoomOutButton.performClick();
        assertEquals(View.VISIBLE, intro.stepLabel9.getVisibility());
        // Start removes the intro fragment.
        intro.startButton.performClick();
        assertNull(game.getSupportFragmentManager().findFragmentByTag("introFrag"));
    }

    @Test
    public void fabTip() throws InterruptedException {
        // The floating button grows to 1.5 and shows its tip; btnLeft stores keyFab1 "1" and the
        // button shrinks back.
        play().fab.performClick();
        assertEquals(1.5f, game.fab.getScaleX(), 0f);
        assertEquals(game.getString(R.string.fabTip), text(latest(), R.id.textViewMessage));
        click(latest(), R.id.btnLeft);
        assertEquals("1", game.fab1Prefs.getString("keyFab1", ""));
        settleScale(game.fab);
        assertEquals(1f, game.fab.getScaleX(), 0f);
        // Once keyFab1 is stored, a reopened game hides the button.
        assertEquals(View.GONE, open().fab.getVisibility());
    }

    @Test
    public void startRestoresCoinsZoomAndPremium() throws InterruptedException {
        // Stored coins of 50 and magnify of 40 must give 50 coins and a zoom of 1.9 on start.
        prefs("fileCoins").edit().putString("keyCoins", "50").commit();
        prefs("fileSettings").edit().putString("keyMagnify", "40").commit();
        assertEquals(50, open().coins);
        assertEquals(1.9f, game.zoomScale, 1e-6f);
        // With premium set, the game starts with 0 coins even though 50 are stored.
        prefs("filePremium").edit().putString("keyPremium", "1").commit();
        assertEquals(0, open().coins);
    }

    @Test
    public void getCoins() throws InterruptedException {
        // Accepting the coin offer adds 10 to 100 and stores "110".
        play().findViewById(R.id.coinButton).performClick();
        assertEquals(game.getString(R.string.formulaCoinOffer), text(latest(), R.id.textViewMessage));
        click(latest(), R.id.btnRight);
        assertEquals("Coins 110", game.coinView.getText().toString());
        assertEquals("110", game.coinPrefs.getString("keyCoins", ""));
    }
}
