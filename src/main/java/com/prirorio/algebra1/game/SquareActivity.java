/*
 * Runs the completing-the-square game screen. onCreate wires the views, three preference files and
 * two dialogs, then loadLevel fills the quadratic and choices from the level's string array.
 * startRound resets the attempts, the hint timer and a 60-second ValueAnimator clock. A tap on a
 * choice goes to pickChoice: a match goes through skipQuestion to the level dialog, and a miss
 * spends an attempt, restarting the round at zero. The clock's end calls timeUp, which also
 * restarts the round. The listener and timer classes built here are handed the activity itself.
 */
package com.prirorio.algebra1.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.prirorio.algebra1.R;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.base.GameActivity;
import app.game.ui.ActivityCallback;
import app.game.ui.DelayedAction;
import app.game.ui.FactorizationDismissListener;
import app.game.ui.FormulaResultListener;
import app.game.ui.GameButtonClickListener;
import app.game.ui.SquareActivityCallback;
import app.game.ui.SquareDialogActionListener;
import app.game.ui.SquareFabDialogListener;
import app.game.ui.SquareHelpClickListener;
import app.game.ui.SquareHintTimer;
import app.game.ui.SquareNextClickListener;
import app.game.ui.SquareProgressUpdater;
import app.game.ui.SquareRewardListener;
import app.game.ui.SquareTutorialTimer;

/**
 * Completing the square: each level shows a quadratic and four forms; the player picks its
 * completed-square form before the round's time runs out. Levels 1 to 8.
 */
public class SquareActivity extends GameActivity {
    /** Attempts at the start of each round; seconds of each round. */
    public static final int ATTEMPTS = 3, ROUND_SECONDS = 60;

    /**
     * fileSquare holds keyUnlockedLevel and keySquare2, and fileFab1 holds the tip's keyFab1.
     */
    public SharedPreferences squarePrefs, fab1Prefs, fab2Prefs;
    /**
     * level runs from 1 to 8 and indexes levelTexts. unlockedLevel is both the stored value and
     * the level the screen starts on. attemptsLeft counts down from ATTEMPTS and is reset in
     * startRound.
     */
    public int level, unlockedLevel, attemptsLeft;
    public Dialog levelDialog, finishDialog;
    public TextView E1, hintView, answerView, progressText, countdownTitleView, countdownView, levelView, questionView;
    public TextView[] choiceViews;
    public ProgressBar progressBar;
    public View hintLabel, hintButton, coinButton, animatedView, fab;
    /**
     * In each level array, element 0 is the quadratic and elements 1 to 4 are the choices. Element
     * 10 is the text that pickChoice compares a picked choice against.
     */
    public String[] level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts, level7Texts, level8Texts;
    /**
     * Each round replaces these rather than restarting them: startRound cancels the previous
     * hintTimer before starting a new SquareHintTimer.
     */
    public CountDownTimer hintTimer, tutorialTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_main);
        squarePrefs = getSharedPreferences("fileSquare", MODE_PRIVATE);
        fab1Prefs = getSharedPreferences("fileFab1", MODE_PRIVATE);
        fab2Prefs = getSharedPreferences("fileFab2", MODE_PRIVATE);
        loadSounds();
        applyColours(findViewById(R.id.squareRoot));

        levelView = findViewById(R.id.squareLevelView);
        coinView = findViewById(R.id.squareCoinView);
        coinButton = findViewById(R.id.squareCoinButton);
        progressText = findViewById(R.id.squareProgressText);
        progressBar = findViewById(R.id.squareProgressBar);
        questionView = findViewById(R.id.squareQuestion);
        choiceViews = new TextView[]{findViewById(R.id.squareChoice1), findViewById(R.id.squareChoice2),
                findViewById(R.id.squareChoice3), findViewById(R.id.squareChoice4)};
        E1 = findViewById(R.id.squareSteps);
        answerView = findViewById(R.id.squareAnswer);
        hintLabel = findViewById(R.id.squareHintLabel);
        hintButton = findViewById(R.id.squareHintButton);
        hintView = findViewById(R.id.squareHintView);
        fab = findViewById(R.id.squareFab);

        level1Texts = getResources().getStringArray(R.array.square1);
        level2Texts = getResources().getStringArray(R.array.square2);
        level3Texts = getResources().getStringArray(R.array.square3);
        level4Texts = getResources().getStringArray(R.array.square4);
        level5Texts = getResources().getStringArray(R.array.square5);
        level6Texts = getResources().getStringArray(R.array.square6);
        level7Texts = getResources().getStringArray(R.array.square7);
        level8Texts = getResources().getStringArray(R.array.square8);

        // Missing coins default to 100, as on the other screens.
        coins = Integer.parseInt(Objects.requireNonNull(coinPrefs.getString("keyCoins", "100")));
        // This runs after coins is parsed, so the view shows the stored count.
        updateCoinView();
        // A first start has no key and begins at level 1. Later starts resume at the highest
        // unlocked level, not the last one played.
        unlockedLevel = squarePrefs.getInt("keyUnlockedLevel", 1);
        level = unlockedLevel;

        // All four choices share pickChoice, which tells them apart only by their text, not by
        // which view was tapped.
        for (TextView choice : choiceViews) choice.setOnClickListener(this::pickChoice);
        E1.setOnClickListener(new FactorizationDismissListener(this, 1));
        hintButton.setOnClickListener(new GameButtonClickListener(this, 0));
        answerView.setOnClickListener(new SquareHelpClickListener(this, 0));
        coinButton.setOnClickListener(v -> showMessageDialog(R.string.squareCoinOffer, R.string.getCoins, R.string.later));
        // "Don't show again" (keyFab1) hides the tip button from the next start on.
        if (!fab1Prefs.getString("keyFab1", "").equals("")) fab.setVisibility(View.GONE);
        fab.setOnClickListener(v -> showMessageDialog(R.string.squareTip, R.string.gotIt, R.string.dontShowAgain));

        // buildDialog pairs labels[i] with listeners[i]: nextLevel goes to SquareNextClickListener
        // mode 1, levelUp to GameButtonClickListener mode 1 and squareRate to
        // SquareNextClickListener mode 0.
        levelDialog = buildDialog(R.string.squareDone, new int[]{R.string.nextLevel, R.string.levelUp, R.string.squareRate},
                new SquareNextClickListener(this, 1), new GameButtonClickListener(this, 1), new SquareNextClickListener(this, 0));
        // The level-up button moves to the next level without a new round, so the level is loaded
        // whenever the level dialog closes.
        levelDialog.setOnDismissListener(d -> {
            loadLevel();
            updateLevelViews();
        });
        // There are only two labels, so buildDialog hides the third button.
        finishDialog = buildDialog(R.string.squareFinished, new int[]{R.string.squareMore, R.string.squareClose},
                new SquareHelpClickListener(this, 1), new FormulaResultListener(this, 1));

        initAds(new ActivityCallback(1));
        loadLevel();
        // startRound sets attemptsLeft, so it must run before updateLevelViews; otherwise the
        // level line would show 0 attempts.
        startRound();
        updateLevelViews();
        // This is called after startRound, so the clock that was just started is the one paused
        // while the prompt shows.
        setPaused(true);
        showMessageDialog(R.string.squarePrompt, R.string.ready, R.string.msgBtn0);
        tutorialTimer = new SquareTutorialTimer(this).start();
    }

    /** The timers stop with the screen, so none opens a dialog on it after it closes. */
    @Override
    protected void onDestroy() {
        // startRound in onCreate sets hintTimer and timerAnimator, so both exist by the time the
        // screen is destroyed.
        tutorialTimer.cancel();
        hintTimer.cancel();
        // The end listener is removed first because a cancelled ValueAnimator still reports an
        // end.
        timerAnimator.removeAllListeners();
        timerAnimator.cancel();
        super.onDestroy();
    }

    /** A dialog with the text and one button for each label and listener; unused buttons hide. */
    public Dialog buildDialog(int textId, int[] labels, View.OnClickListener... listeners) {
        Dialog dialog = popup(R.layout.square_dialog);
        ((TextView) dialog.findViewById(R.id.squareDialogText)).setText(textId);
        int[] ids = {R.id.squareButton1, R.id.squareButton2, R.id.squareButton3};
        // The loop always covers the three buttons, and labels beyond three are ignored. listeners
        // needs at least labels.length entries, or listeners[i] throws. Example: finishDialog
        // passes two labels, so i = 2 hides squareButton3.
        for (int i = 0; i < ids.length; i++) {
            TextView button = dialog.findViewById(ids[i]);
            if (i < labels.length) {
                button.setText(labels[i]);
                button.setOnClickListener(listeners[i]);
            } else button.setVisibility(View.GONE);
        }
        return dialog;
    }

    @Override
    protected View.OnClickListener dialogAction(int buttonId, Dialog dialog) {
        // gotIt and dontShowAgain are the buttons of the tip dialog that fab opens, so they go to
        // SquareFabDialogListener. Every other message-dialog button, such as those of the time-up
        // or coin offer, goes to SquareDialogActionListener with its text id.
        if (buttonId == R.string.dontShowAgain || buttonId == R.string.gotIt) return new SquareFabDialogListener(this, buttonId, dialog);
        return new SquareDialogActionListener(this, buttonId, dialog);
    }

    @Override
    protected FullScreenContentCallback rewardedAdCallback() {
        return new SquareActivityCallback(this);
    }

    @Override
    protected OnUserEarnedRewardListener rewardListener() {
        return new SquareRewardListener(this);
    }

    /** The texts of the current level. */
    public String[] levelTexts() {
        // Example: level 3 returns all[2], which is level3Texts. A level outside 1 to 8 throws
        // ArrayIndexOutOfBoundsException.
        String[][] all = {level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts, level7Texts, level8Texts};
        return all[level - 1];
    }

    /** Shows the level's quadratic and choices and hides the last level's hint, steps and answer. */
    public void loadLevel() {
        String[] texts = levelTexts();
        questionView.setText(texts[0]);
        // Choice i shows texts[i + 1], so the four choice views take elements 1 to 4.
        for (int i = 0; i < choiceViews.length; i++) choiceViews[i].setText(texts[i + 1]);
        hintView.setText("");
        E1.setText(R.string.squareSteps);
        answerView.setText(R.string.squareAnswer);
    }

    public void updateLevelViews() {
        // squareLevel is a format string filled with the level and attemptsLeft. pickChoice,
        // timeUp, onCreate and the level dialog's dismiss each call this after changing either
        // value.
        levelView.setText(getString(R.string.squareLevel, level, attemptsLeft));
    }

    /** A new round: full attempts, the hint after 7 s and the round's clock from 60 down to 0. */
    public void startRound() {
        attemptsLeft = ATTEMPTS;
        // The hint label and button are hidden at the start of every round, including restarts
        // after running out of attempts or time.
        hintLabel.setVisibility(View.GONE);
        hintButton.setVisibility(View.GONE);
        // hintTimer is null only on the first round, from onCreate. Later rounds cancel the old
        // timer, so two never run at once.
        if (hintTimer != null) hintTimer.cancel();
        hintTimer = new SquareHintTimer(this).start();
        if (timerAnimator != null) {
            // Listeners are removed before the cancel because a cancelled ValueAnimator still
            // calls onAnimationEnd; the old clock must not reach timeUp.
            timerAnimator.removeAllListeners();
            timerAnimator.cancel();
        }
        // The clock counts 60 down to 0 over 60000 ms at a steady rate, so after 15 s the animated
        // value is 45. SquareProgressUpdater receives each value.
        timerAnimator = ValueAnimator.ofInt(ROUND_SECONDS, 0);
        timerAnimator.setDuration(ROUND_SECONDS * 1000L);
        timerAnimator.setInterpolator(new LinearInterpolator());
        timerAnimator.addUpdateListener(new SquareProgressUpdater(this));
        timerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled clock ends above 0 and is not a time-up.
                if ((int) timerAnimator.getAnimatedValue() == 0) timeUp();
            }
        });
        timerAnimator.start();
        // A round started while play is paused waits for the resume.
        setPaused(paused);
    }

    /** Time up: the round starts again and a video for the hint is offered. */
    public void timeUp() {
        // startRound resets the attempts and the clock before the dialog opens, so the new round
        // is ready whichever button is picked.
        startRound();
        updateLevelViews();
        // Of the three pending flags, only hintRewardPending is 1 here. The out-of-attempts path
        // in pickChoice sets only skipRewardPending instead, so each dialog arms just one flag.
        hintRewardPending = 1;
        skipRewardPending = 0;
        coinRewardPending = 0;
        showMessageDialog(R.string.squareTimeUp, R.string.tryAgain, R.string.later);
    }

    public void pickChoice(View view) {
        soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        animatedView = view;
        // The view grows to 120% at once, and ScaleTask shrinks it back 200 ms later on a new
        // daemon Timer. animatedView holds the view for that task.
        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
        new Timer(true).schedule(new ScaleTask(), 200);
        // The choice whose text equals element 10 wins, whichever of the four views shows it.
        if (((TextView) view).getText().toString().equals(levelTexts()[10])) {
            // A solved level moves on as a skipped one does.
            skipQuestion();
            return;
        }
        // With ATTEMPTS at 3, wrong picks go 3 to 2 to 1 to 0. The third wrong pick enters the
        // zero branch, which starts a new round with 3 attempts.
        attemptsLeft--;
        updateLevelViews();
        Toast.makeText(this, "Not this one", Toast.LENGTH_SHORT).show();
        if (attemptsLeft <= 0) {
            startRound();
            updateLevelViews();
            hintRewardPending = 0;
            skipRewardPending = 1;
            coinRewardPending = 0;
            showMessageDialog(R.string.squareNoAttempts, R.string.watch, R.string.later);
        }
    }

    /** The level is done: the clock stops and the level dialog opens. */
    public void skipQuestion() {
        setPaused(true);
        // Closing this dialog with any button reloads the level through the dismiss listener set
        // in onCreate.
        levelDialog.show();
    }

    public void showHint() {
        // This runs the hint button's GameButtonClickListener(this, 0), the same as a tap on it.
        hintButton.performClick();
    }

    public void saveUnlockedLevel() {
        // apply writes to disk in the background, but later reads of squarePrefs see the value at
        // once.
        squarePrefs.edit().putInt("keyUnlockedLevel", unlockedLevel).apply();
    }

    /** Level 8 is done: keySquare2 is stored and the finish dialog opens. */
    public void markGameCompleted() {
        squarePrefs.edit().putString("keySquare2", "1").apply();
        finishDialog.show();
    }

    /** Puts the pressed view back to its size, on the UI thread. */
    public final class ScaleTask extends TimerTask {
        /**
         * DelayedAction receives the task, and the activity is reachable from the task through
         * outer.
         */
        public final SquareActivity outer = SquareActivity.this;

        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so the view change is posted to the UI
            // thread.
            runOnUiThread(new DelayedAction(this, 2));
        }
    }
}
