/*
 * Runs the start-up work of a screen reached through a TimerTask wrapper's outer field. The kind
 * number picks the wrapper class the task is cast to, so kind and task type must agree or the cast
 * throws ClassCastException. The two game screens either start a fresh game or restore a saved
 * one, then refresh their views and load magnification and coins from preferences. The square
 * screen only resets a scale. The quiz wires its listeners and sounds, restores progress and
 * applies a font size.
 */
package app.game.ui;

import android.media.SoundPool;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.game.SquareActivity;
import com.prirorio.algebra1.quiz.QuizMain;

import java.util.Objects;
import java.util.TimerTask;

import quiz.QuizStartTimer;
import quiz.ViewTouchListener;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final TimerTask task;

    public DelayedAction(TimerTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    // kind selects the screen whose task is run: 0 factorization, 1 formula, 2 square, else quiz
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The cast ties kind 0 to FactorizationActivity.StartTask; outer is the screen
                // whose fields the rest of this case sets.
                FactorizationActivity.StartTask wrapper = (FactorizationActivity.StartTask) task;
                FactorizationActivity act = wrapper.outer;
                // An empty or missing keyQuestion means there is no saved game, so the screen
                // starts at question 1 and stage 1 with zero score and claps, gets a first
                // question and shows the ready prompt. Otherwise restoreQuestion rebuilds the
                // saved state.
                if(act.questionPrefs.getString("keyQuestion", "").equals(""))	 {
                    act.questionIndex = 1; act.stage = 1; act.score = 0; act.clapCount = 0;
                    act.nextQuestion(true);
                    act.showPrompt(R.string.store,R.string.ready,R.string.cancel);
                }
                else	act.restoreQuestion();
                act.updateQuestionView(); act.updateScoreView();
                // commit writes synchronously, so the stored keyClapCount already matches
                // clapCount when updateClapView runs.
                act.clapPrefs.edit().putString("keyClapCount", String.valueOf(act.clapCount)).commit();
                act.updateClapView(); act.updateLevelView();
                // keyMagnify is the key the settings seek bar writes, 0 to 40. It is parsed into a
                // float so the divisions keep their fractions: for 40, zoomScale is 1.5 + 0.4 =
                // 1.9 and smallZoomScale is 1.25 + 0.08 = 1.33. With no value the scales are 1.5
                // and 1.25.
                if(act.magnifyPrefs.getString("keyMagnify", "").equals(""))	 {act.zoomScale = 1.5f; act.smallZoomScale = 1.25f;}
                else {float b = Integer.parseInt(Objects.requireNonNull(act.magnifyPrefs.getString("keyMagnify", ""))); act.zoomScale = 1.5f + (b/100); act.smallZoomScale = 1.25f + (b/500);}
                // Coins load only when keyPremium is empty. Missing coins default to 100, as in the quiz.
                if(act.premiumPrefs.getString("keyPremium", "").equals("")) {act.coins = act.coinPrefs.getString("keyCoins", "").equals("") ? 100 : Integer.parseInt(Objects.requireNonNull(act.coinPrefs.getString("keyCoins", ""))); act.updateCoinView();}
                break;
            }
            // Same sequence as case 0 for the formula screen, except that a fresh game resets
            // level rather than stage.
            case 1: {
                FormulaActivity.StartTask wrapper = (FormulaActivity.StartTask) task;
                FormulaActivity act = wrapper.outer;
                if(act.questionPrefs.getString("keyQuestion", "").equals(""))	 {
                    act.questionIndex = 1; act.level = 1; act.score = 0; act.clapCount = 0;
                    act.nextQuestion(true);
                    act.showPrompt(2131886290,R.string.ready,R.string.cancel);
                }
                else	act.restoreQuestion();
                act.updateQuestionView(); act.updateScoreView();
                act.clapPrefs.edit().putString("keyClapCount", String.valueOf(act.clapCount)).commit();
                act.updateClapView(); act.updateLevelView();
                if(act.magnifyPrefs.getString("keyMagnify", "").equals(""))	 {act.zoomScale = 1.5f; act.smallZoomScale = 1.25f;}
                else {float b = Integer.parseInt(Objects.requireNonNull(act.magnifyPrefs.getString("keyMagnify", ""))); act.zoomScale = 1.5f + (b/100); act.smallZoomScale = 1.25f + (b/500);}
                // Same premium check as case 0: with keyPremium set, neither coins nor the coin
                // view are touched here.
                if(act.premiumPrefs.getString("keyPremium", "").equals("")) {act.coins = act.coinPrefs.getString("keyCoins", "").equals("") ? 100 : Integer.parseInt(Objects.requireNonNull(act.coinPrefs.getString("keyCoins", ""))); act.updateCoinView();}
                break;
            }
            // Puts animatedView back to its normal size on both axes.
            case 2: {
                SquareActivity.ScaleTask wrapper = (SquareActivity.ScaleTask) task;
                SquareActivity act = wrapper.outer;
                act.animatedView.setScaleX(1.0f);
                act.animatedView.setScaleY(1.0f);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here and needs a QuizMain.StartTask. All four
            // choice views share one listener, and all eight control views share another.
            default: {
                QuizMain.StartTask wrapper = (QuizMain.StartTask) task;
                QuizMain main = wrapper.outer;
                main.choiceView1.setOnClickListener(main.choiceClickListener);
                main.choiceView2.setOnClickListener(main.choiceClickListener);
                main.choiceView3.setOnClickListener(main.choiceClickListener);
                main.choiceView4.setOnClickListener(main.choiceClickListener);
                main.controlView1.setOnClickListener(main.controlClickListener);
                main.controlView2.setOnClickListener(main.controlClickListener);
                main.controlView3.setOnClickListener(main.controlClickListener);
                main.controlView4.setOnClickListener(main.controlClickListener);
                main.controlView5.setOnClickListener(main.controlClickListener);
                main.controlView6.setOnClickListener(main.controlClickListener);
                main.controlView7.setOnClickListener(main.controlClickListener);
                main.controlView8.setOnClickListener(main.controlClickListener);
                main.touchView.setOnTouchListener(new ViewTouchListener(main, main));
                // Up to six sounds can play at once; each load returns the id kept in the matching
                // field.
                main.soundPool = new SoundPool.Builder().setMaxStreams(6).build();
                main.clickSoundId = main.soundPool.load(main, R.raw.click, 1);
                main.dingSoundId = main.soundPool.load(main, R.raw.ding, 1);
                main.clapSoundId = main.soundPool.load(main, R.raw.clap, 1);
                main.badClapSoundId = main.soundPool.load(main, R.raw.badclap, 1);
                // A non-empty keySound, which the settings switch writes as "1" when turned off,
                // releases the pool just after the four loads.
                if(!main.soundPrefs.getString("keySound", "").equals("")){main.soundPool.release();}
                // Missing preferences give chapter "C3" and level 1. The progress key joins both,
                // so chapter C3 at level 1 reads keyProgressC31.
                main.chapter = main.chapterPrefs.getString("keyChapter", "C3");
                main.levelText = Integer.toString(main.level = main.levelPrefs.getInt("keyLevel", 1));
                // With no saved progress, the quiz starts at progress 1, gets a first question and
                // starts the quiz start timer, which is kept in startTimer. With saved progress,
                // the value is parsed back instead and no timer starts.
                if(main.progressPrefs.getString("keyProgress"+main.chapter+main.levelText, "").equals("")) {
                    main.progress = 1; main.nextQuestion(true); main.startTimer = new QuizStartTimer(main).start();
                }
                else{main.progress = Integer.parseInt(main.progressPrefs.getString("keyProgress"+main.chapter+main.levelText, ""));}
                // updateProgressView runs on both paths, after progress has been set.
                main.updateProgressView();
                // As on the game screens, missing coins default to 100.
                main.coins = main.coinPrefs.getString("keyCoins", "").equals("") ? 100 : Integer.parseInt(main.coinPrefs.getString("keyCoins", ""));
                main.updateCoinView(); main.updateChapterView(); main.updateLevelView(); main.updateButtons(); main.updateStatus();
                // The first key equal to "1" wins, checked in the order small, medium, keyFont (large). If
                // none matches, the default set_size applies to all six views.
                if(main.fontSizePrefs.getString("keySmall", "").equals("1")) {main.mathView1.setTextSize(main.getResources().getInteger(R.integer.set_size_small)); main.mathView2.setTextSize(main.getResources().getInteger(R.integer.set_size_small)); main.mathView3.setTextSize(main.getResources().getInteger(R.integer.set_size_small)); main.mathView4.setTextSize(main.getResources().getInteger(R.integer.set_size_small)); main.mathView5.setTextSize(main.getResources().getInteger(R.integer.set_size_small)); main.mathView6.setTextSize(main.getResources().getInteger(R.integer.set_size_small));}
                else if(main.fontSizePrefs.getString("keyMedium", "").equals("1")) {main.mathView1.setTextSize(main.getResources().getInteger(R.integer.set_size_medium)); main.mathView2.setTextSize(main.getResources().getInteger(R.integer.set_size_medium)); main.mathView3.setTextSize(main.getResources().getInteger(R.integer.set_size_medium)); main.mathView4.setTextSize(main.getResources().getInteger(R.integer.set_size_medium)); main.mathView5.setTextSize(main.getResources().getInteger(R.integer.set_size_medium)); main.mathView6.setTextSize(main.getResources().getInteger(R.integer.set_size_medium));}
                else if(main.fontSizePrefs.getString("keyFont", "").equals("1")) {main.mathView1.setTextSize(main.getResources().getInteger(R.integer.set_size_large)); main.mathView2.setTextSize(main.getResources().getInteger(R.integer.set_size_large)); main.mathView3.setTextSize(main.getResources().getInteger(R.integer.set_size_large)); main.mathView4.setTextSize(main.getResources().getInteger(R.integer.set_size_large)); main.mathView5.setTextSize(main.getResources().getInteger(R.integer.set_size_large)); main.mathView6.setTextSize(main.getResources().getInteger(R.integer.set_size_large));}
                else{main.mathView1.setTextSize(main.getResources().getInteger(R.integer.set_size)); main.mathView2.setTextSize(main.getResources().getInteger(R.integer.set_size)); main.mathView3.setTextSize(main.getResources().getInteger(R.integer.set_size)); main.mathView4.setTextSize(main.getResources().getInteger(R.integer.set_size)); main.mathView5.setTextSize(main.getResources().getInteger(R.integer.set_size)); main.mathView6.setTextSize(main.getResources().getInteger(R.integer.set_size));}
            }
        }
    }
}
