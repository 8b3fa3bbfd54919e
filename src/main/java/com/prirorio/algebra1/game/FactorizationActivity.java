package com.prirorio.algebra1.game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

import app.base.GameActivity;

/** SKELETON: members that the listeners use; the game itself is still to be written. */
public class FactorizationActivity extends GameActivity {
    public static int n5;
    public SharedPreferences questionPrefs, clapPrefs, magnifyPrefs, t3, r3, s3;
    public int questionIndex, stage, score, clapCount, freeHint, U2;
    public float zoomScale, smallZoomScale;
    public Dialog w2, x2, y2;
    public TextView D1, E1, countdownView, timeTextView;
    public View hintLabel, hintButton, actionButton, fab, animatedView;
    public String[] z2, A2, B2, C2, D2, E2, F2, G2;
    public Object state;

    public void nextQuestion(boolean first) {}
    public void skipQuestion() {}
    public void showPrompt(int msg, int positive, int negative) {}
    public void restoreQuestion() {}
    public void updateQuestionView() {}
    public void updateScoreView() {}
    public void updateClapView() {}
    public void updateLevelView() {}
    public void showHint() {}
    public void endGame() {}
    public void L() {}
    public void F() {}
    public void K() {}
    public void M() {}
    public void H() {}

    public final class StartTask extends TimerTask {
        public final FactorizationActivity outer = FactorizationActivity.this;
        @Override public void run() {}
    }
    public final class ScaleTask extends TimerTask {
        public final FactorizationActivity outer = FactorizationActivity.this;
        @Override public void run() {}
    }
    public final class ButtonScaleTask extends TimerTask {
        public final FactorizationActivity activity = FactorizationActivity.this;
        @Override public void run() {}
    }
    public final class FabScaleTask extends TimerTask {
        public final FactorizationActivity activity = FactorizationActivity.this;
        @Override public void run() {}
    }
}
