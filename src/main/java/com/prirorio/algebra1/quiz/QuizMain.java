/*
 * Runs a four-choice quiz of ten questions per level, with one string array per level in
 * QUESTIONS. A choice tap goes to answer, which adds to H or J, stores the pick and progress in
 * fileQuiz and opens dialog D1. nextQuestion then shows the next question or a stored answer under
 * review, or calls finishLevel after question 10. finishLevel saves the score and, at PASS_MARK or
 * more, writes the next level's unlock key. restartQuiz and restartTimedQuiz reset the counters,
 * and the timed one also starts QuizCountdownTimer in A1. StartTask, half a second after onCreate,
 * runs DelayedAction mode 3 on the UI thread.
 */
package com.prirorio.algebra1.quiz;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;

import java.util.Timer;
import java.util.TimerTask;

import app.base.GameActivity;
import app.game.ui.DelayedAction;
import app.game.ui.DialogOptionListener;
import app.game.ui.FactorizationShareListener;
import app.game.ui.FormulaResultListener;
import app.game.ui.SettingsFragment;
import app.home.QuizDialogListener;
import katex.hourglass.in.mathlib.MathView;
import quiz.QuizBackgroundCheck;
import quiz.QuizCountdownTimer;

/**
 * The chapter quiz: ten questions a level, each with four choices. progress is the number of the
 * question being answered (11 once the level is done); questionIndex is 0 while playing and the
 * number of the question under review while reviewing.
 */
public class QuizMain extends GameActivity {
    /** Right answers needed to pass a level and open the next one. */
    public static final int PASS_MARK = 7;
    /**
     * The array is indexed by level - 1, so only levels 1 to 4 work. Each array holds one entry
     * per question, with its parts joined by |.
     */
    public static final int[] QUESTIONS = {R.array.quizLevel1, R.array.quizLevel2, R.array.quizLevel3, R.array.quizLevel4};
    /**
     * All of these names point to the same fileQuiz file (see onCreate); only the key prefixes
     * tell the data apart.
     */
    public SharedPreferences preferences, chapterPrefs, levelPrefs, progressPrefs, soundPrefs, fontSizePrefs, resultPrefs, answer1Prefs, answer2Prefs, answer3Prefs, answer4Prefs, answer5Prefs, answer6Prefs, answer7Prefs, answer8Prefs, answer9Prefs, answer10Prefs;
    /**
     * H and J count the right and wrong answers of the current level. QuizBackgroundCheck sets N
     * to 1 or 0.
     */
    public int dingSoundId, clapSoundId, badClapSoundId, level, progress, questionIndex, H, J, N;
    public boolean timedMode;
    public String chapter, levelText;
    public CountDownTimer startTimer, A1;
    /**
     * A single daemon timer runs StartTask. onDestroy cancels it, which drops the task if it has
     * not run yet.
     */
    public final Timer timer = new Timer(true);
    public Dialog D1, E1;
    public View choiceView1, choiceView2, choiceView3, choiceView4, controlView1, controlView2, controlView3, controlView4,
            controlView5, controlView6, controlView7, controlView8, touchView, reviewNote;
    public TextView x0, D0, chapterView, levelView, progressView, timerView, statusView;
    public MathView mathView1, mathView2, mathView3, mathView4, mathView5, mathView6;
    public View.OnClickListener choiceClickListener = this::answer;
    public View.OnClickListener controlClickListener = v -> {
        // The rate button is handled before the click sound, so it plays no sound here and
        // delegates to FormulaResultListener mode 2.
        if (v == controlView8) {
            new FormulaResultListener(this, 2).onClick(v);
            return;
        }
        soundPool.play(clickSoundId, 1, 1, 1, 0, 1f);
        // These are separate ifs, but each compares v with a different view, so at most one of
        // them runs.
        if (v == controlView1) {
            // finish closes the quiz, so the dashboard is not stacked on top of it.
            startActivity(new Intent(this, GameDashboard.class));
            finish();
        }
        if (v == controlView2) new SettingsFragment().show(getSupportFragmentManager(), "settings");
        // controlView3 uses the single-message dialog, while controlView4 and controlView7 use v,
        // which adds a title.
        if (v == controlView3) showMessageDialog(R.string.quizRestartMessage, R.string.restartLevel, R.string.cancel);
        if (v == controlView4) v(R.string.restartAll, R.string.quizRestartAllMessage, R.string.restartAll, R.string.cancel);
        if (v == controlView5) restartTimedQuiz();
        if (v == controlView6) restartQuiz();
        if (v == controlView7) v(R.string.getCoins, R.string.quizCoinsMessage, R.string.watch, R.string.later);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_main);
        applyColours(findViewById(R.id.quizRoot));
        // One preferences file is reached under many names, and only the key prefix and the
        // chapter and levelText parts of each key separate the stored values.
        preferences = chapterPrefs = levelPrefs = progressPrefs = resultPrefs = answer1Prefs = answer2Prefs = answer3Prefs = answer4Prefs = answer5Prefs = answer6Prefs = answer7Prefs = answer8Prefs = answer9Prefs = answer10Prefs = getSharedPreferences("fileQuiz", MODE_PRIVATE);
        // soundPrefs and fontSizePrefs share settingsPrefs.
        soundPrefs = fontSizePrefs = settingsPrefs;
        controlView1 = findViewById(R.id.quizHome);
        controlView2 = findViewById(R.id.quizSettings);
        controlView3 = findViewById(R.id.quizRestart);
        controlView4 = findViewById(R.id.quizRestartAll);
        controlView5 = findViewById(R.id.quizTimed);
        controlView6 = findViewById(R.id.quizUntimed);
        controlView7 = findViewById(R.id.quizCoins);
        controlView8 = findViewById(R.id.quizRate);
        chapterView = findViewById(R.id.quizChapter);
        levelView = findViewById(R.id.quizLevel);
        progressView = findViewById(R.id.quizProgress);
        timerView = findViewById(R.id.quizTimer);
        coinView = findViewById(R.id.quizCoinView);
        x0 = findViewById(R.id.quizRight);
        D0 = findViewById(R.id.quizWrong);
        statusView = findViewById(R.id.quizStatus);
        reviewNote = findViewById(R.id.quizReviewNote);
        // The question is also the touch view; the four choices are the MathViews they show in.
        touchView = mathView1 = findViewById(R.id.quizQuestion);
        choiceView1 = mathView2 = findViewById(R.id.quizChoice1);
        choiceView2 = mathView3 = findViewById(R.id.quizChoice2);
        choiceView3 = mathView4 = findViewById(R.id.quizChoice3);
        choiceView4 = mathView5 = findViewById(R.id.quizChoice4);
        mathView6 = findViewById(R.id.quizAnswer);
        // The callback is empty, so nothing runs after the ad setup.
        initAds(() -> {});
        // The network check runs off the UI thread, and N reads 0 until it finishes.
        new Thread(new QuizBackgroundCheck(this)).start();
        // Start-up is delayed by half a second and then runs on the UI thread through StartTask.
        timer.schedule(new StartTask(), 500);
    }

    @Override
    protected void onDestroy() {
        // timer is final and always set; A1 and startTimer may still be null if their step never
        // ran, hence the checks.
        timer.cancel();
        if (A1 != null) A1.cancel();
        if (startTimer != null) startTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected View.OnClickListener dialogAction(int buttonId, Dialog dialog) {
        // Every message-dialog button goes to QuizDialogListener mode 1 with its text id and
        // dialog.
        return new QuizDialogListener(this, buttonId, dialog, 1);
    }

    /** The parts of question number n of this level: the question, four choices, the right choice's number. */
    public String[] question(int n) {
        // Example: the entry "Q|a|b|c|d|2" gives [Q, a, b, c, d, 2]. The pipe is escaped because
        // split takes a regex. n counts from 1, so question 1 is element 0.
        return getResources().getStringArray(QUESTIONS[level - 1])[n - 1].split("\\|");
    }

    public SharedPreferences answerPrefs(int n) {
        // n must be 1 to 10; the ten entries are one file, so the key alone separates the
        // questions.
        return new SharedPreferences[]{answer1Prefs, answer2Prefs, answer3Prefs, answer4Prefs, answer5Prefs, answer6Prefs, answer7Prefs, answer8Prefs, answer9Prefs, answer10Prefs}[n - 1];
    }

    public String storedAnswer(int n) {
        // The key is keyQ, the question number, chapter and levelText joined. An empty string
        // means no answer is stored.
        return answerPrefs(n).getString("keyQ" + n + chapter + levelText, "");
    }

    /** A choice was picked: counts it, stores it, moves progress on and shows the answer dialog D1. */
    public void answer(View choice) {
        // Any view that is not choice 1 to 3 counts as choice 4.
        String chosen = choice == choiceView1 ? "1" : choice == choiceView2 ? "2" : choice == choiceView3 ? "3" : "4";
        String[] q = question(progress);
        // q[5] holds the right choice's number as text, so two strings from "1" to "4" are
        // compared.
        boolean right = chosen.equals(q[5]);
        choice.setBackgroundColor(right ? Color.rgb(67, 160, 71) : Color.rgb(229, 57, 53));
        // The pick is stored under the current progress before it advances, so it belongs to the
        // question just shown.
        answerPrefs(progress).edit().putString("keyQ" + progress + chapter + levelText, chosen).apply();
        if (right) {
            H++;
            H();
            D(x0);
            soundPool.play(dingSoundId, 1, 1, 1, 0, 1f);
        } else {
            J++;
            J();
            D(D0);
        }
        // Example: answering question 10 makes progress 11, which closes the choices and lets
        // nextQuestion call finishLevel.
        progress++;
        M();
        // This runs after progress advances, so with progress at 11 all four choices are disabled.
        updateButtons();
        D1 = new Dialog(this);
        D1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        D1.setContentView(R.layout.dialog_message);
        // The dialog cannot be cancelled, so the next button is the only way out.
        D1.setCancelable(false);
        TextView message = D1.findViewById(R.id.lockedMessage);
        TextView next = D1.findViewById(R.id.okText);
        ((TextView) D1.findViewById(R.id.titleText)).setText(right ? R.string.quizRightTitle : R.string.quizWrongTitle);
        // The dialog shows the right choice's text whatever was picked; a q[5] of "3" shows q[3].
        message.setText(q[Integer.parseInt(q[5])]);
        D1.findViewById(R.id.buttonRow).setVisibility(View.GONE);
        next.setText(R.string.nextQuestion);
        message.setOnClickListener(new FactorizationShareListener(this, 2));
        next.setOnClickListener(new DialogOptionListener(this, R.string.nextQuestion, D1, 1));
        D1.show();
    }

    /**
     * Shows what comes next: the question under review, the end of the level, or the question to
     * answer. first means a new level: the clock stops and any review ends.
     */
    public void nextQuestion(boolean first) {
        if (first) {
            questionIndex = 0;
            if (A1 != null) A1.cancel();
        }
        // A review that has gone past question 10 ends here, and the play view returns.
        if (questionIndex > 10) {
            questionIndex = 0;
            reviewNote.setVisibility(View.GONE);
        }
        // The colour marks are cleared and the choices' enabled state is reset before the next
        // view is built.
        I();
        // In review, mathView6 shows the stored pick and then the right answer. Example: a stored
        // "2" with a q[5] of "4" shows q[2] / q[4]. With no stored pick, a dash replaces the pick.
        if (questionIndex > 0) {
            String[] q = question(questionIndex);
            showQuestion(q);
            String mine = storedAnswer(questionIndex);
            mathView6.setDisplayText((mine.equals("") ? "-" : q[Integer.parseInt(mine)]) + "  /  " + q[Integer.parseInt(q[5])]);
        } else if (progress > 10) {
            finishLevel();
        }
        // While playing, this also shows the question at progress, because updateProgressView
        // checks for questionIndex 0 itself.
        updateProgressView();
    }

    public void showQuestion(String[] q) {
        mathView1.setDisplayText(q[0]);
        mathView2.setDisplayText(q[1]);
        mathView3.setDisplayText(q[2]);
        mathView4.setDisplayText(q[3]);
        mathView5.setDisplayText(q[4]);
        mathView6.setDisplayText("");
    }

    /** Stores the results; passing opens the next level (keyUnlocked+chapter+(level+1)). */
    public void finishLevel() {
        if (A1 != null) A1.cancel();
        // The right and wrong counts go under keyResults and keyResults2 with chapter and
        // levelText. updateStatus reads keyResults back.
        resultPrefs.edit().putString("keyResults" + chapter + levelText, String.valueOf(H)).putString("keyResults2" + chapter + levelText, String.valueOf(J)).apply();
        // With PASS_MARK at 7, 7 of 10 passes and 6 fails.
        boolean passed = H >= PASS_MARK;
        // The key uses the int level plus one, so level 2 writes keyUnlocked + chapter + "3",
        // while the result keys use levelText.
        if (passed) resultPrefs.edit().putString("keyUnlocked" + chapter + (level + 1), "1").apply();
        soundPool.play(passed ? clapSoundId : badClapSoundId, 1, 1, 1, 0, 1f);
        updateStatus();
        // The dialog's buttons are reviewAnswers and retryLevel, and DialogOptionListener receives
        // each button's id.
        v(passed ? R.string.quizPassed : R.string.quizFailed, R.string.quizEnd, R.string.reviewAnswers, R.string.retryLevel);
    }

    /** Untimed play from question 1. */
    public void restartQuiz() {
        timedMode = false;
        if (A1 != null) A1.cancel();
        timerView.setText("");
        // Progress 1 and the zero counts are saved and shown before the first question is drawn.
        progress = 1;
        H = 0;
        J = 0;
        M();
        H();
        J();
        reviewNote.setVisibility(View.GONE);
        // Passing false leaves questionIndex as it is and does not touch A1, which was already
        // cancelled above.
        nextQuestion(false);
    }

    /** Timed play from question 1: QuizCountdownTimer ends the level when time is up. */
    public void restartTimedQuiz() {
        // restartQuiz must run first, because it sets timedMode to false and cancels A1; the flag
        // and a fresh countdown are set after it.
        restartQuiz();
        timedMode = true;
        A1 = new QuizCountdownTimer(this).start();
    }

    /** Shows where the level stands and, while playing, the question to answer. */
    public void updateProgressView() {
        // Example: progress 11 after the last answer shows 10/10, not 11/10.
        progressView.setText(Math.min(progress, 10) + "/10");
        // This runs only while playing with a question left, because question(11) would be out of
        // range.
        if (questionIndex == 0 && progress <= 10) showQuestion(question(progress));
    }

    public void updateChapterView() {
        // substring(1) drops the first character of chapter.
        chapterView.setText("Chapter " + chapter.substring(1));
    }

    public void updateLevelView() {
        levelView.setText("Level " + levelText);
    }

    /** The choices take answers only while a question is open. */
    public void updateButtons() {
        boolean open = questionIndex == 0 && progress <= 10;
        choiceView1.setEnabled(open);
        choiceView2.setEnabled(open);
        choiceView3.setEnabled(open);
        choiceView4.setEnabled(open);
    }

    /** Counts the stored answers of the questions done so far and shows the last result. */
    public void updateStatus() {
        H = 0;
        J = 0;
        // The counts are rebuilt from storage: with progress at 4, questions 1 to 3 are checked.
        // The n <= 10 bound keeps progress 11 from reading question 11.
        for (int n = 1; n < progress && n <= 10; n++) {
            if (storedAnswer(n).equals(question(n)[5])) H++;
            else J++;
        }
        H();
        J();
        // The string is empty when no result is stored for this chapter and level, which leaves
        // the status blank.
        String result = resultPrefs.getString("keyResults" + chapter + levelText, "");
        statusView.setText(result.equals("") ? "" : "Result " + result + "/10");
    }

    public void H() {
        x0.setText("Right " + H);
    }

    /** Clears the marks of the last answer. */
    public void I() {
        choiceView1.setBackgroundColor(Color.TRANSPARENT);
        choiceView2.setBackgroundColor(Color.TRANSPARENT);
        choiceView3.setBackgroundColor(Color.TRANSPARENT);
        choiceView4.setBackgroundColor(Color.TRANSPARENT);
        updateButtons();
    }

    public void J() {
        D0.setText("Wrong " + J);
    }

    /** Stores progress (keyProgress+chapter+level). */
    public void M() {
        // Progress is stored as a string, like the results and the answers.
        progressPrefs.edit().putString("keyProgress" + chapter + levelText, String.valueOf(progress)).apply();
    }

    /** Shows the review note. */
    public void O() {
        reviewNote.setVisibility(View.VISIBLE);
    }

    /** Fades a count in when it changes. */
    public void D(View view) {
        // The view jumps to 10% opacity and fades back to full over 400 ms.
        ObjectAnimator.ofFloat(view, View.ALPHA, .1f, 1f).setDuration(400).start();
    }

    /** A message dialog with a title; both buttons use DialogOptionListener with their text ids. */
    public void v(int title, int message, int positive, int negative) {
        // A new dialog is built on every call. It cannot be cancelled, so only its two buttons
        // close it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custommessagedialog);
        TextView titleView = dialog.findViewById(R.id.titleText);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        TextView positiveView = dialog.findViewById(R.id.btnRight);
        TextView negativeView = dialog.findViewById(R.id.btnLeft);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(message);
        positiveView.setText(positive);
        negativeView.setText(negative);
        // Each listener receives its button's text id and the dialog.
        positiveView.setOnClickListener(new DialogOptionListener(this, positive, dialog, 1));
        negativeView.setOnClickListener(new DialogOptionListener(this, negative, dialog, 1));
        dialog.show();
    }

    public final class StartTask extends TimerTask {
        public final QuizMain outer = QuizMain.this;

        @Override
        public void run() {
            // The task runs on the timer thread, so the work is posted to the UI thread as
            // DelayedAction mode 3.
            outer.runOnUiThread(new DelayedAction(this, 3));
        }
    }
}
