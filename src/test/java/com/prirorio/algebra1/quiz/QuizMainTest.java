/*
 * Robolectric tests that reach QuizMain only through the chapters page of GameDashboard, answer
 * its ten questions and check the dialogs, views and fileQuiz preferences it writes. open() taps a
 * chapter card, builds the quiz from the started intent and waits for its sounds; pick() chooses
 * by the right-choice number each question carries; finish() answers the rest of a level and
 * returns the result dialog. Keys are per chapter and level, such as keyProgressC31 and
 * keyResultsC31, and all values are stored as strings.
 */
package com.prirorio.algebra1.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;

import java.time.Duration;

import app.game.ui.SettingsFragment;
import app.home.LevelSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizMainTest {
    /** The chapters page in a GameDashboard: taps chapter card 1 or 2 and returns the quiz it opens, or null. */
    static QuizMain open(int card) throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        GameDashboard home = Robolectric.buildActivity(GameDashboard.class).setup().get();
        // f0 is the chapters page, the first tab of the dashboard.
        LevelSelectFragment page = (LevelSelectFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        (card == 1 ? page.chapter1Card : page.chapter2Card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // A locked chapter starts no activity, so null here means the card is locked.
        if (next == null) return null;
        QuizMain quiz = Robolectric.buildActivity(QuizMain.class, next).setup().get();
        // Polls at most 200 times with 10 ms of real sleep, about 2 s, idling the looper after
        // each, until soundPool is set; the quiz is returned even if it never is.
        for (int i = 0; i < 200 && quiz.soundPool == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return quiz;
    }

    static SharedPreferences quizPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fileQuiz", Context.MODE_PRIVATE);
    }

    /** Picks the right or a wrong choice of the open question. */
    static void pick(QuizMain quiz, boolean right) {
        // Field 5 of a question is the number, 1 to 4, of its right choice.
        int n = Integer.parseInt(quiz.question(quiz.progress)[5]);
        // n % 4 + 1 moves to the next choice and wraps: right 2 gives 3, right 4 gives 1, so the
        // pick is always wrong.
        if (!right) n = n % 4 + 1;
        new View[]{quiz.choiceView1, quiz.choiceView2, quiz.choiceView3, quiz.choiceView4}[n - 1].performClick();
    }

    /** Answers the rest of the level, the first `right` of them right, each closed with Next Question. */
    static Dialog finish(QuizMain quiz, int right) {
        // progress passes 10 when the level ends. Rightness goes by question number: finish(quiz,
        // 6) from the start answers 1 to 6 right and 7 to 10 wrong.
        while (quiz.progress <= 10) {
            pick(quiz, quiz.progress <= right);
            quiz.D1.findViewById(R.id.okText).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        // Unlike SquareActivityTest's click, this does not run the looper afterwards.
        dialog.findViewById(id).performClick();
    }

    /** The title the dialog shows. */
    static String title(Dialog dialog) {
        TextView title = dialog.findViewById(R.id.titleText);
        // A hidden title fails the test here instead of returning stale text.
        assertEquals(View.VISIBLE, title.getVisibility());
        return title.getText().toString();
    }

    @Test
    public void answerRightAndWrong() throws Exception {
        QuizMain quiz = open(1);
        assertEquals("x^2 + 5x + 6 = 0", quiz.mathView1.getText().toString());
        pick(quiz, true);
        // A right pick counts Right 1, stores keyQ1C31 as 1 and shows the answer on the dialog.
        assertEquals("Right 1", quiz.x0.getText().toString());
        assertEquals("1", quizPrefs().getString("keyQ1C31", ""));
        assertEquals("x = -2, -3", ((TextView) quiz.D1.findViewById(R.id.lockedMessage)).getText().toString());
        click(quiz.D1, R.id.okText);
        assertFalse(quiz.D1.isShowing());
        assertEquals("x^2 - 7x + 12 = 0", quiz.mathView1.getText().toString());
        pick(quiz, false);
        assertEquals("Wrong 1", quiz.D0.getText().toString());
        // The lockedMessage view also closes the dialog and moves on: after two questions progress
        // is stored as 3 and shown as 3/10.
        click(quiz.D1, R.id.lockedMessage);
        assertFalse(quiz.D1.isShowing());
        assertEquals("3", quizPrefs().getString("keyProgressC31", ""));
        assertEquals("3/10", quiz.progressView.getText().toString());
    }

    @Test
    public void passingALevelOpensTheNextChapter() throws Exception {
        QuizMain quiz = open(1);
        // Chapter 2 stays locked until level 1 passes; ten right answers store 10 in keyResultsC31
        // and 0 in keyResults2C31.
        assertNull(open(2));
        assertEquals(quiz.getString(R.string.quizPassed), title(finish(quiz, 10)));
        assertEquals("10", quizPrefs().getString("keyResultsC31", ""));
        assertEquals("0", quizPrefs().getString("keyResults2C31", ""));
        QuizMain next = open(2);
        assertEquals(2, next.level);
        assertEquals("Write x^2 + 6x + 5 = 0 as a square", next.mathView1.getText().toString());
    }

    @Test
    public void belowThePassMarkNothingOpens() throws Exception {
        QuizMain quiz = open(1);
        // One short of PASS_MARK fails, and the stored result 6 shows PASS_MARK is 7;
        // keyUnlockedC32 stays unset.
        assertEquals(quiz.getString(R.string.quizFailed), title(finish(quiz, QuizMain.PASS_MARK - 1)));
        assertEquals("6", quizPrefs().getString("keyResultsC31", ""));
        assertEquals("", quizPrefs().getString("keyUnlockedC32", ""));
        assertNull(open(2));
    }

    @Test
    public void restartLevelAndUntimed() throws Exception {
        QuizMain quiz = open(1);
        pick(quiz, true);
        click(quiz.D1, R.id.okText);
        // Confirming controlView3's restart returns to question 1 with Right 0.
        quiz.controlView3.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnRight);
        assertEquals(1, quiz.progress);
        assertEquals("Right 0", quiz.x0.getText().toString());
        assertEquals("x^2 + 5x + 6 = 0", quiz.mathView1.getText().toString());
        // controlView5 then controlView6 leave timedMode off: a full level time plus a second
        // passes with an empty timer and progress still 1.
        quiz.controlView5.performClick();
        quiz.controlView6.performClick();
        assertFalse(quiz.timedMode);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(levelSeconds() + 1));
        assertEquals("", quiz.timerView.getText().toString());
        assertEquals(1, quiz.progress);
    }

    static long levelSeconds() {
        // Whole seconds only; a remainder below 1000 ms is dropped.
        return quiz.QuizCountdownTimer.LEVEL_MILLIS / 1000;
    }

    @Test
    public void timedLevelEndsWhenTimeIsUp() throws Exception {
        QuizMain quiz = open(1);
        for (int i = 0; i < QuizMain.PASS_MARK; i++) {
            pick(quiz, true);
            click(quiz.D1, R.id.okText);
        }
        quiz.controlView5.performClick();
        assertTrue(quiz.timedMode);
        pick(quiz, true);
        click(quiz.D1, R.id.okText);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timer shows remaining whole seconds on the looper clock, so 5 s of idling takes 5
        // off the level time.
        assertEquals(String.valueOf(levelSeconds() - 5), quiz.timerView.getText().toString());
        // Running the level time out counts Wrong 9 and ends in the failed result, storing 1 in
        // keyResultsC31.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(levelSeconds()));
        assertTrue(quiz.E1.isShowing());
        assertEquals("Wrong 9", quiz.D0.getText().toString());
        click(quiz.E1, R.id.countDown);
        assertEquals(quiz.getString(R.string.quizFailed), title(ShadowDialog.getLatestDialog()));
        assertEquals("1", quizPrefs().getString("keyResultsC31", ""));
    }

    @Test
    public void reviewRetryAndRestartAll() throws Exception {
        QuizMain quiz = open(1);
        // The result's right button opens a review: the note shows, choices are disabled and
        // mathView6 shows two answers joined by a slash.
        click(finish(quiz, 10), R.id.btnRight);
        assertEquals(View.VISIBLE, quiz.reviewNote.getVisibility());
        assertEquals("x = -2, -3  /  x = -2, -3", quiz.mathView6.getText().toString());
        assertFalse(quiz.choiceView1.isEnabled());
        // A single ACTION_UP at 0, 0 moves the review to question 2.
        quiz.touchView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("x^2 - 7x + 12 = 0", quiz.mathView1.getText().toString());
        assertEquals(2, quiz.questionIndex);

        quiz.controlView4.performClick();
        // Confirming controlView4 restarts everything: the review ends, questionIndex is 0, keys
        // are cleared and choices are enabled again.
        click(ShadowDialog.getLatestDialog(), R.id.btnRight);
        assertEquals(View.GONE, quiz.reviewNote.getVisibility());
        assertEquals(0, quiz.questionIndex);
        // The default - tells a key stored as empty from a missing one; keyQ1C31 is stored as an
        // empty string.
        assertEquals("", quizPrefs().getString("keyQ1C31", "-"));
        assertEquals("", quizPrefs().getString("keyResultsC31", ""));
        assertEquals("", quiz.statusView.getText().toString());
        assertTrue(quiz.choiceView1.isEnabled());

        // The left button of a failed result retries the level: back to question 1 with
        // keyResults2C31 cleared.
        click(finish(quiz, 0), R.id.btnLeft);
        assertEquals(1, quiz.progress);
        assertEquals("", quizPrefs().getString("keyResults2C31", ""));
        assertEquals("", quiz.statusView.getText().toString());
        assertEquals("x^2 + 5x + 6 = 0", quiz.mathView1.getText().toString());
    }

    @Test
    public void watchForCoins() throws Exception {
        QuizMain quiz = open(1);
        quiz.controlView7.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnRight);
        assertEquals("110", quiz.coinView.getText().toString());
        assertEquals("110", quiz.coinPrefs.getString("keyCoins", ""));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        QuizMain quiz = open(1);
        quiz.controlView8.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(quiz.getString(R.string.rateTitle), title(rate));
        click(rate, R.id.btnRight);
        assertEquals("https://play.google.com/store/apps/details?id=com.meles.mathgame", shadowOf(quiz).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineWatchShowsNoInternet() throws Exception {
        // Set before open() so the quiz starts offline; watching then shows the no-internet dialog
        // and coins stay 100.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QuizMain quiz = open(1);
        quiz.controlView7.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnRight);
        assertEquals(quiz.getString(R.string.noInternetTitle), title(ShadowDialog.getLatestDialog()));
        assertEquals(100, quiz.coins);
    }

    @Test
    public void settingsChangeIsSeenOnTheQuiz() throws Exception {
        QuizMain quiz = open(1);
        float scale = quiz.getResources().getDisplayMetrics().scaledDensity;
        // set_size is in sp, so the pixel size is that integer times scaledDensity.
        assertEquals(quiz.getResources().getInteger(R.integer.set_size) * scale, quiz.mathView1.getTextSize(), 0.01);
        quiz.controlView2.performClick();
        SettingsFragment settings = (SettingsFragment) quiz.getSupportFragmentManager().findFragmentByTag("settings");
        settings.fontLargeButton.performClick();
        settings.blueOffButton.performClick();
        settings.soundSwitch.setChecked(false);
        settings.titleLabel.performClick();
        assertNull(quiz.getSupportFragmentManager().findFragmentByTag("settings"));
        assertFalse(settings.getDialog().isShowing());

        // A new quiz reads what settings stored: large font, background rgb(46, 125, 50), and
        // keySound as 1 with sound switched off.
        QuizMain again = open(1);
        assertEquals(quiz.getResources().getInteger(R.integer.set_size_large) * scale, again.mathView1.getTextSize(), 0.01);
        assertEquals(Color.rgb(46, 125, 50), ((ColorDrawable) again.findViewById(R.id.quizRoot).getBackground()).getColor());
        assertEquals("1", again.soundPrefs.getString("keySound", ""));
    }

    @Test
    public void newLevelShowsHowToPlayUntilDontShowAgain() throws Exception {
        QuizMain quiz = open(1);
        // One second after a level opens, the how-to-play dialog shows; its left button stores
        // keyHint as 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(quiz.getString(R.string.quizHint), ((TextView) hint.findViewById(R.id.textViewMessage)).getText().toString());
        click(hint, R.id.btnLeft);
        assertEquals("1", quizPrefs().getString("keyHint", ""));
    }

    @Test
    public void storedProgressResumes() throws Exception {
        // commit() writes at once, before open() reads: progress 3 resumes at question 3 with
        // Right 1, Wrong 1 and no startTimer.
        quizPrefs().edit().putString("keyProgressC31", "3").putString("keyQ1C31", "1").putString("keyQ2C31", "1").commit();
        QuizMain quiz = open(1);
        assertEquals("x^2 - 9 = 0", quiz.mathView1.getText().toString());
        assertEquals("Right 1", quiz.x0.getText().toString());
        assertEquals("Wrong 1", quiz.D0.getText().toString());
        assertNull(quiz.startTimer);
    }
}
