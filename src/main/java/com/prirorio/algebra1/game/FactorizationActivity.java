/*
 * Runs the factorization quiz screen. onCreate wires the views and three popups, builds one
 * QUESTION_TIME clock that every question reuses, and after START_DELAY a Timer task hands over to
 * DelayedAction on the UI thread. From there, nextQuestion advances questionIndex, picks the
 * level's texts through K() from stage, rotates the four choices, restarts the hint timer and the
 * clock, and saves progress to fileFactor. choose scores a right pick and always calls
 * nextQuestion; a clock that runs out starts a ResultTimer. Size pops are undone by Timer tasks
 * that post runnables back to the UI thread, and onDestroy stops the Timer, the clock and
 * ResultTimer.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.prirorio.algebra1.R;

import java.util.Timer;
import java.util.TimerTask;

import app.base.GameActivity;
import app.game.ui.ButtonScaleResetRunnable;
import app.game.ui.DelayedAction;
import app.game.ui.DialogOptionListener;
import app.game.ui.FabScaleResetRunnable;
import app.game.ui.FactorizationActivityCallback;
import app.game.ui.FactorizationButtonListener;
import app.game.ui.FactorizationDismissListener;
import app.game.ui.FactorizationHintListener;
import app.game.ui.FactorizationHintTimer;
import app.game.ui.FactorizationNextLevelListener;
import app.game.ui.FactorizationNoOpCallback;
import app.game.ui.FactorizationShareListener;
import app.game.ui.GameButtonClickListener;
import app.game.ui.ResultTimer;
import app.game.ui.ScaleResetTask;
import app.home.DialogActionListener;

/**
 * The factorization game: each of the 8 levels (stage) asks QUESTIONS expressions, each with four
 * choices and a question timer. A right choice scores and claps; any choice moves on; after the
 * last question of a level the level dialog x2 opens.
 */
public class FactorizationActivity extends GameActivity {
    /**
     * questionIndex runs from 1 to QUESTIONS, and reaching QUESTIONS + 1 ends the level.
     */
    public static final int QUESTIONS = 6;
    /**
     * QUESTION_TIME of 30,000 ms gives a clock that counts 30 down to 0; SCALE_DELAY is how long a
     * size pop lasts before its reset task runs.
     */
    public static final long QUESTION_TIME = 30_000, START_DELAY = 500, SCALE_DELAY = 200;
    public static int n5;
    /** magnifyPrefs is the settings file; the other five hold fileFactor. */
    public SharedPreferences questionPrefs, clapPrefs, magnifyPrefs, factorPrefs, fab1Prefs, fab2Prefs;
    /** freeHint: one free hint each time the screen opens; answer: the slot of the right choice. */
    public int questionIndex, stage = 1, score, clapCount, freeHint = 1, U2, answer;
    /**
     * Pop sizes: 1.5 for the clap counter and help button, 1.25 for a pressed choice.
     */
    public float zoomScale = 1.5f, smallZoomScale = 1.25f;
    public Dialog w2, x2, y2;
    public TextView D1, E1, countdownView, timeTextView, levelView, questionView, scoreView, clapView, timerView, expressionView;
    /**
     * The array order matches the slot numbers 0 to 3 that answer uses.
     */
    public TextView[] choices;
    public View hintLabel, hintButton, actionButton, fab, animatedView;
    /**
     * K() maps z2 through G2 to levels 1 to 8, and texts holds the current level's array. Each
     * entry is split on ";": part 0 is the expression, parts 1 to 4 are the choices with part 1
     * the right one, and part 5 is the hint.
     */
    public String[] z2, A2, B2, C2, D2, E2, F2, G2, texts;
    /** The question in play (its data entry); null while none is. */
    public Object state;
    public CountDownTimer hintTimer, resultTimer;
    /**
     * The true flag makes the Timer a daemon. Its tasks run on the Timer's own thread, which is
     * why each task class posts its work with runOnUiThread.
     */
    public final Timer timer = new Timer(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factor);
        applyColours(findViewById(R.id.factorRoot));
        loadSounds();
        // All five fields point at the same fileFactor file, so a key written through one is read
        // through another: keyClapCount is written through questionPrefs and read through
        // clapPrefs.
        questionPrefs = clapPrefs = factorPrefs = fab1Prefs = fab2Prefs = getSharedPreferences("fileFactor", MODE_PRIVATE);
        magnifyPrefs = settingsPrefs;
        // Read as a string with "1" as the default; L() writes the value back under the same key.
        U2 = Integer.parseInt(factorPrefs.getString("keyLevel", "1"));
        z2 = getResources().getStringArray(R.array.factor1);
        A2 = getResources().getStringArray(R.array.factor2);
        B2 = getResources().getStringArray(R.array.factor3);
        C2 = getResources().getStringArray(R.array.factor4);
        D2 = getResources().getStringArray(R.array.factor5);
        E2 = getResources().getStringArray(R.array.factor6);
        F2 = getResources().getStringArray(R.array.factor7);
        G2 = getResources().getStringArray(R.array.factor8);
        levelView = findViewById(R.id.levelView);
        questionView = findViewById(R.id.questionView);
        scoreView = findViewById(R.id.scoreView);
        // animatedView and clapView are the same view, so the clap pop enlarges the clap counter.
        animatedView = clapView = findViewById(R.id.clapView);
        coinView = findViewById(R.id.coinView);
        findViewById(R.id.coinButton).setOnClickListener(v -> showMessageDialog(R.string.formulaCoinOffer, R.string.getCoins, R.string.later));
        timerView = findViewById(R.id.timerView);
        expressionView = findViewById(R.id.expressionView);
        choices = new TextView[]{findViewById(R.id.choice1), findViewById(R.id.choice2), findViewById(R.id.choice3), findViewById(R.id.choice4)};
        // All four choices share choose, which finds the right one by comparing the pressed view
        // with choices[answer].
        for (TextView choice : choices) choice.setOnClickListener(this::choose);
        hintLabel = findViewById(R.id.hintLabel);
        hintButton = findViewById(R.id.hintButton);
        hintButton.setOnClickListener(new GameButtonClickListener(this, 2));
        fab = findViewById(R.id.fab);
        // A non-empty keyFab1 hides the help button whenever the screen opens.
        if (!fab1Prefs.getString("keyFab1", "").equals("")) fab.setVisibility(View.GONE);
        fab.setOnClickListener(v -> {
            scaleUp(fab, zoomScale);
            // The help button shrinks back after 200 ms. The tip's gotIt and dontShowAgain buttons
            // are routed by dialogAction to DialogOptionListener.
            timer.schedule(new FabScaleTask(), SCALE_DELAY);
            showMessageDialog(R.string.fabTip, R.string.gotIt, R.string.dontShowAgain);
        });

        // A single linear animator counts 30 down to 0 over 30 s, so each shown second lasts the
        // same time; nextQuestion calls start() on it again for every question.
        timerAnimator = ValueAnimator.ofInt((int) (QUESTION_TIME / 1000), 0).setDuration(QUESTION_TIME);
        timerAnimator.setInterpolator(new LinearInterpolator());
        timerAnimator.addUpdateListener(a -> timerView.setText(String.valueOf(a.getAnimatedValue())));
        timerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a timer that ran out, not one cancelled or restarted.
                if (timerAnimator.getAnimatedFraction() == 1f) resultTimer = new ResultTimer(FactorizationActivity.this).start();
            }
        });

        // w2 is the one-button dialog that showHint fills with hint text; it is built once and
        // reused.
        w2 = popup(R.layout.custommessagedialog);
        w2.findViewById(R.id.lButtonContainer).setVisibility(View.GONE);
        ((TextView) w2.findViewById(R.id.btnRight)).setText(R.string.ok);
        w2.findViewById(R.id.btnRight).setOnClickListener(new FactorizationButtonListener(this, 0));
        // x2 is the level dialog that nextQuestion opens after a level's last question.
        x2 = popup(R.layout.dialog_factor_level);
        x2.findViewById(R.id.nextLevelButton).setOnClickListener(new FactorizationButtonListener(this, 1));
        x2.findViewById(R.id.continueButton).setOnClickListener(new FactorizationNextLevelListener(this, 1));
        x2.findViewById(R.id.rateButton).setOnClickListener(new FactorizationNextLevelListener(this, 0));
        // y2 is the finish dialog, opened by endGame and by F().
        y2 = popup(R.layout.dialog_factor_finish);
        (D1 = y2.findViewById(R.id.tipView1)).setOnClickListener(new FactorizationShareListener(this, 0));
        (E1 = y2.findViewById(R.id.tipView2)).setOnClickListener(new FactorizationHintListener(this, 0));
        y2.findViewById(R.id.finishRate).setOnClickListener(new FactorizationShareListener(this, 1));
        y2.findViewById(R.id.finishOk).setOnClickListener(new FactorizationHintListener(this, 1));
        y2.findViewById(R.id.finishClose).setOnClickListener(new FactorizationDismissListener(this, 0));

        initAds(new FactorizationNoOpCallback());
        // The first question is not shown here: after 500 ms, StartTask posts DelayedAction(this,
        // 0) to the UI thread.
        timer.schedule(new StartTask(), START_DELAY);
    }

    /** Nothing may run on after the screen is gone: no Timer task, question timer or time-up dialog. */
    @Override
    protected void onDestroy() {
        // Cancelling the Timer drops every scheduled scale reset, and the Timer cannot be used
        // again, so this belongs only here.
        timer.cancel();
        // If the clock is running, cancelling it calls onAnimationEnd with a fraction below 1, so
        // no ResultTimer starts.
        timerAnimator.cancel();
        if (resultTimer != null) resultTimer.cancel();
        super.onDestroy();
    }

    public static void scaleUp(View view, float scale) {
        // Sets both axes; a task scheduled by the caller sets the size back after SCALE_DELAY.
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** A choice was pressed: it pops, a right one scores and claps, and the next question comes. */
    public void choose(View choice) {
        soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        // The pressed choice is popped to 1.25 and recorded in actionButton before ButtonScaleTask
        // is scheduled for 200 ms later.
        scaleUp(actionButton = choice, smallZoomScale);
        timer.schedule(new ButtonScaleTask(), SCALE_DELAY);
        // answer was set by nextQuestion for the rotation in use, so the comparison is by view
        // identity, not by text.
        if (choice == choices[answer]) {
            score++;
            clapCount++;
            scaleUp(animatedView, zoomScale);
            timer.schedule(new ScaleTask(), SCALE_DELAY);
        }
        // A wrong choice also moves on, leaving the score unchanged.
        nextQuestion(false);
    }

    /**
     * Shows question questionIndex (one more unless first) of the level, or the level dialog after the last.
     * Index 0 with a question in play is question 1, taken back by RetryClickListener: the next is 2.
     */
    public void nextQuestion(boolean first) {
        // Usually 3 becomes 4. After a level ends, the index is 0 and state is null, so the next
        // call goes from 0 to 1.
        if (!first) questionIndex += questionIndex == 0 && state != null ? 2 : 1;
        // A pending time-up ResultTimer from the previous question must not fire over the new one.
        if (resultTimer != null) resultTimer.cancel();
        updateLevelView();
        updateScoreView();
        updateClapView();
        // Example: after question 6 the index becomes 7. It is reset to 0 and state to null so the
        // next level starts at 1, and play is paused while x2 shows.
        if (questionIndex > QUESTIONS) {
            questionIndex = 0;
            state = null;
            setPaused(true);
            x2.show();
            return;
        }
        // K runs first because stage may have changed since the last question.
        K();
        // (questionIndex - 1) % QUESTIONS maps questions 1 to 6 onto entries 0 to 5. The raw entry
        // is kept in state for showHint.
        String[] parts = ((String) (state = texts[(questionIndex - 1) % QUESTIONS])).split(";");
        // The choices turn by questionIndex, so the answer (part 1) moves from slot to slot.
        int turn = questionIndex % 4;
        // Example: questionIndex 3 gives turn 3 and answer 1, and slot 1 shows parts[1 + (1 + 3) %
        // 4], which is parts[1], the right choice. With questionIndex 4, turn is 0 and the answer
        // sits in slot 0.
        answer = (4 - turn) % 4;
        for (int i = 0; i < 4; i++) choices[i].setText(parts[1 + (i + turn) % 4]);
        expressionView.setText(parts[0]);
        // The hint controls start hidden for each question, and a new hintTimer replaces any one
        // still running.
        hintLabel.setVisibility(View.GONE);
        hintButton.setVisibility(View.GONE);
        if (hintTimer != null) hintTimer.cancel();
        hintTimer = new FactorizationHintTimer(this).start();
        timerAnimator.start();
        // Index, stage, score and claps are saved as strings so that restoreQuestion can resume at
        // this question.
        questionPrefs.edit().putString("keyQuestion", String.valueOf(questionIndex)).putString("keyStage", String.valueOf(stage))
                .putString("keyScore", String.valueOf(score)).putString("keyClapCount", String.valueOf(clapCount)).apply();
        updateQuestionView();
    }

    public void restoreQuestion() {
        questionIndex = Integer.parseInt(questionPrefs.getString("keyQuestion", ""));
        stage = Integer.parseInt(questionPrefs.getString("keyStage", "1"));
        score = Integer.parseInt(questionPrefs.getString("keyScore", "0"));
        clapCount = Integer.parseInt(clapPrefs.getString("keyClapCount", "0"));
        // With first set to true, the saved index is shown as it is, without moving on.
        nextQuestion(true);
    }

    public void skipQuestion() {
        // Moves on without scoring, the same path a wrong choice takes.
        nextQuestion(false);
    }

    /** The start prompt: the game waits paused until it closes. */
    public void showPrompt(int msg, int positive, int negative) {
        // Pausing first keeps the clock from running while the prompt is open.
        setPaused(true);
        showMessageDialog(msg, positive, negative);
    }

    public void updateQuestionView() {
        // Example: "Question 3/6".
        questionView.setText("Question " + questionIndex + "/" + QUESTIONS);
    }

    public void updateScoreView() {
        scoreView.setText("Score " + score);
    }

    public void updateClapView() {
        clapView.setText("Claps " + clapCount);
    }

    public void updateLevelView() {
        levelView.setText("Level " + stage);
    }

    @Override
    public void updateCoinView() {
        // Adds a "Coins" prefix to the number; coinView is assigned in onCreate.
        coinView.setText("Coins " + coins);
    }

    /** Shows the hint of the question in play; it uses up the free hint. */
    public void showHint() {
        // Setting freeHint to 0 spends the free hint for this opening of the screen.
        freeHint = 0;
        ((TextView) w2.findViewById(R.id.textViewMessage)).setText(((String) state).split(";")[5]);
        w2.show();
    }

    /** The game is over: the next start is a new game, and the finish dialog shows. */
    public void endGame() {
        questionPrefs.edit().putString("keyQuestion", "").apply();
        y2.show();
    }

    /** Saves the unlocked level. */
    public void L() {
        // U2 is stored as a string under keyLevel, which onCreate reads back.
        factorPrefs.edit().putString("keyLevel", String.valueOf(U2)).apply();
    }

    /** Marks the game done (once, as its callers check) and shows the finish dialog. */
    public void F() {
        // keyFactor2 set to "1" marks the game as done.
        factorPrefs.edit().putString("keyFactor2", "1").apply();
        y2.show();
    }

    /** Loads the level's texts. */
    public void K() {
        // stage must stay between 1 and 8 because stage - 1 indexes the eight arrays; for example,
        // stage 3 selects B2.
        texts = new String[][]{z2, A2, B2, C2, D2, E2, F2, G2}[stage - 1];
    }

    public void M() {
        // Refreshes the level and question labels after the level changes.
        updateLevelView();
        updateQuestionView();
    }

    /** Starts the level's round with its first question. */
    public void H() {
        // After a level ends, questionIndex is 0 and state is null, so this call moves to question
        // 1.
        nextQuestion(false);
    }

    @Override
    protected View.OnClickListener dialogAction(int buttonId, Dialog dialog) {
        // The tip's two buttons go to DialogOptionListener, and every other label, such as the
        // coin offer's getCoins and later, goes to DialogActionListener.
        if (buttonId == R.string.dontShowAgain || buttonId == R.string.gotIt) return new DialogOptionListener(this, buttonId, dialog, 0);
        return new DialogActionListener(this, buttonId, dialog, 1);
    }

    @Override
    protected FullScreenContentCallback rewardedAdCallback() {
        // Rewarded-ad events on this screen are handled by FactorizationActivityCallback.
        return new FactorizationActivityCallback(this);
    }

    @Override
    protected OnUserEarnedRewardListener rewardListener() {
        // The two checks are independent: a hint flag of 1 shows the hint, and a coin flag of 1
        // also pays coins, so both happen when both flags are set.
        return reward -> {
            if (hintRewardPending == 1) showHint();
            if (coinRewardPending == 1) {
                Toast.makeText(this, "You've Earned " + reward.getAmount() + " coins!", Toast.LENGTH_LONG).show();
                // Example: 50 coins plus a reward of 10 gives 60, which is saved as "60" and shown
                // as "Coins 60".
                coins = reward.getAmount() + coins;
                saveCoins();
            }
        };
    }

    /**
     * Each task runs on the Timer thread and posts a runnable to the UI thread, passing itself and
     * the screen number 0.
     */
    public final class StartTask extends TimerTask {
        public final FactorizationActivity outer = FactorizationActivity.this;
        @Override public void run() { runOnUiThread(new DelayedAction(this, 0)); }
    }
    public final class ScaleTask extends TimerTask {
        public final FactorizationActivity outer = FactorizationActivity.this;
        @Override public void run() { runOnUiThread(new ScaleResetTask(this, 0)); }
    }
    public final class ButtonScaleTask extends TimerTask {
        public final FactorizationActivity activity = FactorizationActivity.this;
        @Override public void run() { runOnUiThread(new ButtonScaleResetRunnable(this, 0)); }
    }
    public final class FabScaleTask extends TimerTask {
        public final FactorizationActivity activity = FactorizationActivity.this;
        @Override public void run() { runOnUiThread(new FabScaleResetRunnable(this, 0)); }
    }
}
