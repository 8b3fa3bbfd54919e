/*
 * Runs the quadratic-formula quiz screen. onCreate loads ten level arrays, starts at the saved
 * level keyFormula1, and wires the views, a level dialog and a finish dialog; after 300 ms a Timer
 * task posts DelayedAction to the UI thread. nextQuestion splits a "|"-separated entry into the
 * equation, four choices and the number of the right choice, clears the selection and hint, and
 * builds a fresh SECONDS clock. selectChoice records a pick, and checkAnswer either scores it or
 * offers a rewarded video to skip. The pending-reward flags set before each offer tell
 * FormulaRewardListener what a reward pays for, and progress is saved to fileFormula for every
 * question.
 */
package com.prirorio.algebra1.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.prirorio.algebra1.R;

import java.util.Timer;
import java.util.TimerTask;

import app.base.GameActivity;
import app.game.ui.ActivityCallback;
import app.game.ui.ButtonScaleResetRunnable;
import app.game.ui.DelayedAction;
import app.game.ui.FabScaleResetRunnable;
import app.game.ui.FormulaAdCallback;
import app.game.ui.FormulaDialogActionListener;
import app.game.ui.FormulaHintClickListener;
import app.game.ui.FormulaQuizButtonListener;
import app.game.ui.FormulaRateClickListener;
import app.game.ui.FormulaResultListener;
import app.game.ui.FormulaRevealTimer;
import app.game.ui.FormulaRewardListener;
import app.game.ui.FormulaStartTimer;
import app.game.ui.ScaleResetTask;

/**
 * The quadratic-formula game: ten levels of five equations ax² + bx + c = 0, each with four choices
 * of roots. A right answer scores and claps; a level's five questions done open the level dialog;
 * level 10 done opens the finish dialog. Each question has a clock of SECONDS; when it runs out the
 * question is skipped.
 */
public class FormulaActivity extends GameActivity {
    public static int G2;
    /**
     * With SECONDS at 60, each question's clock counts 60 down to 0 over 60,000 ms.
     */
    public static final int QUESTIONS = 5, SECONDS = 60;
    /**
     * Three of these fields point at fileFormula; magnifyPrefs is the settings file.
     */
    public SharedPreferences questionPrefs, clapPrefs, magnifyPrefs, formulaPrefs;
    /**
     * selectedChoice is 0 for no pick, or 1 to 4 for the pressed choice. level picks the text
     * array, and unlockedLevel is what L() saves.
     */
    public int questionIndex, score, clapCount, level, unlockedLevel, selectedChoice;
    public float zoomScale, smallZoomScale;
    public Dialog levelDialog, finishDialog;
    public TextView hintView, hintDetailView, L0, K0, levelView, questionView, scoreView,
            clapView, timeView, equationView, levelMessage;
    public TextView[] choiceViews;
    public View hintLabel, hintButton, coinButton, actionButton, fab, animatedView;
    public String[] level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts, level7Texts, level8Texts, level9Texts, level10Texts;
    /** The shown question: equation, four choices, number of the right choice. */
    public String[] question;
    public CountDownTimer revealTimer;
    /**
     * A non-daemon Timer, cancelled in onDestroy.
     */
    public final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        // The three fields share one file, so claps written through clapPrefs sit beside
        // keyQuestion and keyScore.
        questionPrefs = clapPrefs = formulaPrefs = getSharedPreferences("fileFormula", MODE_PRIVATE);
        magnifyPrefs = settingsPrefs;
        Resources res = getResources();
        level1Texts = res.getStringArray(R.array.formula1);
        level2Texts = res.getStringArray(R.array.formula2);
        level3Texts = res.getStringArray(R.array.formula3);
        level4Texts = res.getStringArray(R.array.formula4);
        level5Texts = res.getStringArray(R.array.formula5);
        level6Texts = res.getStringArray(R.array.formula6);
        level7Texts = res.getStringArray(R.array.formula7);
        level8Texts = res.getStringArray(R.array.formula8);
        level9Texts = res.getStringArray(R.array.formula9);
        level10Texts = res.getStringArray(R.array.formula10);
        // Both fields start from the saved int, and 1 when nothing has been saved.
        level = unlockedLevel = formulaPrefs.getInt("keyFormula1", 1);
        loadSounds();
        applyColours(findViewById(R.id.formulaRoot));
        levelView = findViewById(R.id.formulaLevel);
        questionView = findViewById(R.id.formulaQuestion);
        timeView = findViewById(R.id.formulaTime);
        scoreView = findViewById(R.id.formulaScore);
        clapView = findViewById(R.id.formulaClaps);
        coinView = findViewById(R.id.formulaCoins);
        equationView = findViewById(R.id.formulaEquation);
        choiceViews = new TextView[]{findViewById(R.id.formulaChoice1), findViewById(R.id.formulaChoice2),
                findViewById(R.id.formulaChoice3), findViewById(R.id.formulaChoice4)};
        for (int i = 0; i < 4; i++) {
            // The lambda needs an effectively final copy of the loop index; views 0 to 3 map to
            // choice numbers 1 to 4.
            int choice = i + 1;
            choiceViews[i].setOnClickListener(v -> selectChoice(choice));
        }
        actionButton = findViewById(R.id.formulaCheck);
        // The check button is also the actionButton that checkAnswer pops.
        actionButton.setOnClickListener(v -> checkAnswer());
        animatedView = findViewById(R.id.formulaClap);
        fab = findViewById(R.id.formulaFab);
        fab.setOnClickListener(v -> offerHint());
        coinButton = findViewById(R.id.formulaCoinButton);
        coinButton.setOnClickListener(v -> showMessageDialog(R.string.formulaCoinOffer, R.string.getCoins, R.string.later));
        hintLabel = findViewById(R.id.formulaHintLabel);
        hintButton = findViewById(R.id.formulaHintButton);
        hintButton.setOnClickListener(new FormulaHintClickListener(this, 0));
        hintView = findViewById(R.id.formulaHintText);
        hintDetailView = findViewById(R.id.formulaHintDetail);

        // levelDialog shows after a level's last question, with a message built from the level
        // number and the score.
        levelDialog = popup(R.layout.formula_level_dialog);
        levelMessage = levelDialog.findViewById(R.id.formulaLevelMessage);
        levelDialog.findViewById(R.id.formulaLevelNext).setOnClickListener(new FormulaQuizButtonListener(this, 0));
        levelDialog.findViewById(R.id.formulaLevelContinue).setOnClickListener(new FormulaResultListener(this, 0));
        levelDialog.findViewById(R.id.formulaLevelRate).setOnClickListener(new FormulaRateClickListener(this, 0));
        // finishDialog is opened by F().
        finishDialog = popup(R.layout.formula_finish_dialog);
        finishDialog.findViewById(R.id.formulaFinishRate).setOnClickListener(new FormulaRateClickListener(this, 1));
        finishDialog.findViewById(R.id.formulaFinishClose).setOnClickListener(new FormulaHintClickListener(this, 1));

        initAds(new ActivityCallback(0));
        // The first question comes later: StartTask posts DelayedAction(this, 1) to the UI thread
        // after 300 ms.
        timer.schedule(new StartTask(), 300);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer drops any pending scale resets and the start task.
        timer.cancel();
        super.onDestroy();
    }

    public String[] levelTexts() {
        // level must be between 1 and 10; for example, level 4 selects level4Texts.
        return new String[][]{level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts,
                level7Texts, level8Texts, level9Texts, level10Texts}[level - 1];
    }

    /** Shows question questionIndex of the level (after moving on one unless first); past the last, the level dialog. */
    public void nextQuestion(boolean first) {
        // Example: after question 5 the index becomes 6, which is past QUESTIONS and ends the
        // level.
        if (!first) questionIndex++;
        // The previous question's reveal timer is stopped so it cannot act on the new question.
        if (revealTimer != null) revealTimer.cancel();
        if (questionIndex > QUESTIONS) {
            // Stopping the clock keeps it from reaching fraction 1 and skipping a question while
            // the dialog is open.
            if (timerAnimator != null) timerAnimator.cancel();
            updateScoreView();
            // For example, level 2 with score 4 formats formulaLevelDone with 2 and 4.
            levelMessage.setText(getString(R.string.formulaLevelDone, level, score));
            levelDialog.show();
            return;
        }
        // The separator is escaped because split takes a regular expression. question[0] is the
        // equation, 1 to 4 are the choices, and 5 is the right choice number that checkAnswer
        // compares against.
        question = levelTexts()[questionIndex - 1].split("\\|");
        equationView.setText(question[0]);
        // Selecting 0 clears every highlight silently, because sound plays only for choices 1 to
        // 4.
        selectChoice(0);
        for (int i = 0; i < 4; i++) choiceViews[i].setText(question[i + 1]);
        hintView.setText("");
        hintDetailView.setText("");
        hintLabel.setVisibility(View.INVISIBLE);
        hintButton.setVisibility(View.INVISIBLE);
        revealTimer = new FormulaRevealTimer(this).start();
        // A new animator is built for every question and the old one cancelled, so update
        // listeners do not pile up on one animator.
        if (timerAnimator != null) timerAnimator.cancel();
        timerAnimator = ValueAnimator.ofInt(SECONDS, 0).setDuration(SECONDS * 1000L);
        timerAnimator.setInterpolator(new LinearInterpolator());
        // Only a clock that runs out reaches fraction 1; a cancelled one (ad shown, level over) stops short.
        timerAnimator.addUpdateListener(a -> {
            timeView.setText(String.valueOf(a.getAnimatedValue()));
            // Posting defers the skip until after this update returns, so nextQuestion never
            // cancels and replaces the animator from inside its own listener.
            if (a.getAnimatedFraction() == 1f) timeView.post(this::skipQuestion);
        });
        timerAnimator.start();
        // Only the index and score are saved here; the level is saved separately by L().
        questionPrefs.edit().putString("keyQuestion", String.valueOf(questionIndex)).putString("keyScore", String.valueOf(score)).apply();
        updateQuestionView();
        updateScoreView();
    }

    public void selectChoice(int choice) {
        if (choice != 0) soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        selectedChoice = choice;
        // Example: choice 2 gives only choiceViews[1] the accent colour, and the rest become
        // transparent; choice 0 clears all four.
        for (int i = 0; i < 4; i++) choiceViews[i].setBackgroundColor(i + 1 == choice ? getColor(R.color.colorAccent) : Color.TRANSPARENT);
    }

    /** The check button: a right choice scores and claps and moves on; a wrong one offers a video to skip. */
    public void checkAnswer() {
        soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        actionButton.setScaleX(zoomScale);
        actionButton.setScaleY(zoomScale);
        timer.schedule(new ButtonScaleTask(), 300);
        // With no pick, the press only pops the button.
        if (selectedChoice == 0) return;
        // A wrong pick sets only skipRewardPending, so a reward earned from the watch offer counts
        // as a skip.
        if (selectedChoice != Integer.parseInt(question[5])) {
            hintRewardPending = 0;
            skipRewardPending = 1;
            coinRewardPending = 0;
            showMessageDialog(R.string.formulaWrong, R.string.watch, R.string.later);
            return;
        }
        score++;
        clapCount++;
        // Claps are saved at once; the score is saved by the next call to nextQuestion.
        clapPrefs.edit().putString("keyClapCount", String.valueOf(clapCount)).apply();
        updateClapView();
        animatedView.setScaleX(zoomScale);
        animatedView.setScaleY(zoomScale);
        // The clap pop is undone after 500 ms, and the next question is shown straight away.
        timer.schedule(new ScaleTask(), 500);
        nextQuestion(false);
    }

    /** The help button offers a video for the hint. */
    public void offerHint() {
        fab.setScaleX(zoomScale);
        fab.setScaleY(zoomScale);
        timer.schedule(new FabScaleTask(), 300);
        // Only the hint flag is set, so a reward from this offer pays for the hint alone.
        hintRewardPending = 1;
        skipRewardPending = 0;
        coinRewardPending = 0;
        showMessageDialog(R.string.hintOffer, R.string.watch, R.string.later);
    }

    public void showPrompt(int msg, int positive, int negative) {
        // Pausing first keeps the clock from running while the prompt is open.
        setPaused(true);
        showMessageDialog(msg, positive, negative);
    }

    public void restoreQuestion() {
        // A missing keyQuestion gives question 1. nextQuestion(true) shows the saved index without
        // moving on, and a saved index of 6 opens the level dialog.
        questionIndex = Integer.parseInt(questionPrefs.getString("keyQuestion", "1"));
        score = Integer.parseInt(questionPrefs.getString("keyScore", "0"));
        clapCount = Integer.parseInt(clapPrefs.getString("keyClapCount", "0"));
        nextQuestion(true);
    }

    public void updateQuestionView() {
        // Math.min keeps the label at 5 while the index is 6, past the last question.
        questionView.setText(getString(R.string.formulaQuestion, Math.min(questionIndex, QUESTIONS)));
    }

    public void updateScoreView() {
        scoreView.setText(getString(R.string.formulaScore, score));
    }

    public void updateClapView() {
        clapView.setText(getString(R.string.formulaClaps, clapCount));
    }

    public void updateLevelView() {
        levelView.setText(getString(R.string.formulaLevel, level));
    }

    /** A level starts at its first question with no score. */
    public void K() {
        // Resets the round; the next nextQuestion(true), as in H(), shows question 1.
        questionIndex = 1;
        score = 0;
    }

    public void M() {
        // Refreshes all three labels after a level change.
        updateLevelView();
        updateQuestionView();
        updateScoreView();
    }

    /** Shows the level's first question; the interstitial countdown follows 5 s later. */
    public void H() {
        // With first set to true, the index set by K() or restored from storage is shown as it is.
        nextQuestion(true);
        new FormulaStartTimer(this).start();
    }

    public void L() {
        // Stored as an int under keyFormula1, the key onCreate reads for the starting level.
        formulaPrefs.edit().putInt("keyFormula1", unlockedLevel).apply();
    }

    public void F() {
        // keyFormula2 set to "1" marks the game as done.
        formulaPrefs.edit().putString("keyFormula2", "1").apply();
        finishDialog.show();
    }

    public void skipQuestion() {
        // Moves on without scoring; this is also what an expired clock calls.
        nextQuestion(false);
    }

    public void showHint() {
        hintLabel.setVisibility(View.VISIBLE);
        hintButton.setVisibility(View.VISIBLE);
        // performClick runs the hint button's FormulaHintClickListener as if the user had tapped
        // it.
        hintButton.performClick();
    }

    @Override
    protected View.OnClickListener dialogAction(int buttonId, Dialog dialog) {
        // Every message-dialog button goes to one listener that receives the label id and the
        // dialog.
        return new FormulaDialogActionListener(this, buttonId, dialog);
    }

    @Override
    protected FullScreenContentCallback rewardedAdCallback() {
        return new FormulaAdCallback(this);
    }

    @Override
    protected OnUserEarnedRewardListener rewardListener() {
        return new FormulaRewardListener(this);
    }

    /**
     * Each task runs on the Timer thread and posts a runnable to the UI thread, passing itself and
     * the screen number 1.
     */
    public final class StartTask extends TimerTask {
        public final FormulaActivity outer = FormulaActivity.this;
        @Override public void run() { runOnUiThread(new DelayedAction(this, 1)); }
    }
    public final class ScaleTask extends TimerTask {
        public final FormulaActivity outer = FormulaActivity.this;
        @Override public void run() { runOnUiThread(new ScaleResetTask(this, 1)); }
    }
    public final class ButtonScaleTask extends TimerTask {
        public final FormulaActivity activity = FormulaActivity.this;
        @Override public void run() { runOnUiThread(new ButtonScaleResetRunnable(this, 1)); }
    }
    public final class FabScaleTask extends TimerTask {
        public final FormulaActivity activity = FormulaActivity.this;
        @Override public void run() { runOnUiThread(new FabScaleResetRunnable(this, 1)); }
    }
}
