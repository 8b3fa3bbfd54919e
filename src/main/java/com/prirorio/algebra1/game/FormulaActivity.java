package com.prirorio.algebra1.game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

import app.base.GameActivity;

/** SKELETON: members that the listeners use; the game itself is still to be written. */
public class FormulaActivity extends GameActivity {
    public static int G2;
    public SharedPreferences questionPrefs, clapPrefs, magnifyPrefs, formulaPrefs;
    public int questionIndex, stage, score, clapCount, level, unlockedLevel;
    public float zoomScale, smallZoomScale;
    public Dialog levelDialog, finishDialog;
    public TextView hintView, hintDetailView, countdownTitleView, countdownView;
    public View hintLabel, hintButton, coinButton, actionButton, fab, animatedView;
    public String[] level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts, level7Texts, level8Texts, level9Texts, level10Texts;

    public void nextQuestion(boolean first) {}
    public void showPrompt(int msg, int positive, int negative) {}
    public void restoreQuestion() {}
    public void updateQuestionView() {}
    public void updateScoreView() {}
    public void updateClapView() {}
    public void updateLevelView() {}
    public void loadLevel() {}
    public void updateLevelViews() {}
    public void startRound() {}
    public void saveUnlockedLevel() {}
    public void markGameCompleted() {}
    public void skipQuestion() {}
    public void showHint() {}

    public final class StartTask extends TimerTask {
        public final FormulaActivity outer = FormulaActivity.this;
        @Override public void run() {}
    }
    public final class ScaleTask extends TimerTask {
        public final FormulaActivity outer = FormulaActivity.this;
        @Override public void run() {}
    }
    public final class ButtonScaleTask extends TimerTask {
        public final FormulaActivity activity = FormulaActivity.this;
        @Override public void run() {}
    }
    public final class FabScaleTask extends TimerTask {
        public final FormulaActivity activity = FormulaActivity.this;
        @Override public void run() {}
    }
}
