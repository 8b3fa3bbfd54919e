package com.prirorio.algebra1.game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.TimerTask;

import app.base.GameActivity;

/** SKELETON: members that the listeners use; the game itself is still to be written. */
public class SquareActivity extends GameActivity {
    public SharedPreferences squarePrefs, fab1Prefs, fab2Prefs;
    public int level, unlockedLevel, attemptsLeft;
    public Dialog levelDialog, finishDialog;
    public TextView E1, hintView, answerView, progressText, countdownTitleView, countdownView;
    public ProgressBar progressBar;
    public View hintLabel, hintButton, coinButton, animatedView;
    public String[] level1Texts, level2Texts, level3Texts, level4Texts, level5Texts, level6Texts, level7Texts, level8Texts;

    public void loadLevel() {}
    public void updateLevelViews() {}
    public void startRound() {}
    public void saveUnlockedLevel() {}
    public void markGameCompleted() {}
    public void skipQuestion() {}
    public void showHint() {}

    public final class ScaleTask extends TimerTask {
        public final SquareActivity outer = SquareActivity.this;
        @Override public void run() {}
    }
}
