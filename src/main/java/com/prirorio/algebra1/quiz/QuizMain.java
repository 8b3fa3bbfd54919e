package com.prirorio.algebra1.quiz;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

import app.base.GameActivity;
import katex.hourglass.in.mathlib.MathView;

/** SKELETON: members that the listeners use; the quiz itself is still to be written. */
public class QuizMain extends GameActivity {
    public SharedPreferences preferences, chapterPrefs, levelPrefs, progressPrefs, soundPrefs, fontSizePrefs, i0, W, X, Y, Z, a0, b0, c0, d0, e0, f0;
    public int dingSoundId, clapSoundId, badClapSoundId, level, progress, questionIndex, H, J, N;
    public boolean timedMode;
    public String chapter, levelText;
    public CountDownTimer startTimer, A1;
    public Dialog D1, E1;
    public View choiceView1, choiceView2, choiceView3, choiceView4, controlView1, controlView2, controlView3, controlView4,
            controlView5, controlView6, controlView7, controlView8, touchView, Y0;
    public TextView x0, D0;
    public MathView mathView1, mathView2, mathView3, mathView4, mathView5, mathView6;
    public View.OnClickListener choiceClickListener, controlClickListener;

    public void nextQuestion(boolean first) {}
    public void restartQuiz() {}
    public void restartTimedQuiz() {}
    public void updateProgressView() {}
    public void updateChapterView() {}
    public void updateLevelView() {}
    public void updateButtons() {}
    public void updateStatus() {}
    public void H() {}
    public void I() {}
    public void J() {}
    public void M() {}
    public void O() {}
    public void D(View view) {}
    public void v(int title, int message, int positive, int negative) {}

    public final class StartTask extends TimerTask {
        public final QuizMain outer = QuizMain.this;
        @Override public void run() {}
    }
}
