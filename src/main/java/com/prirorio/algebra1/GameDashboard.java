/*
 * The activity shows a two-tab pager, one tab for quizzes and one for games, and starts one of
 * three game screens from button clicks. Each start plays a click sound, then the activity
 * finishes itself and shows a loading dialog. onResume creates the click player that the start
 * methods use. onDestroy releases it, cancels the first-run timer and dismisses the loading
 * dialog. Back presses behave differently depending on whether a certain other package is
 * installed.
 */
package com.prirorio.algebra1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.game.SquareActivity;

import androidx.viewpager2.widget.ViewPager2;

import app.base.GameActivity;
import app.home.DialogActionListener;
import app.home.HomePagerAdapter;
import app.home.PageChangeListener;
import app.home.TabSelectListener;

import java.util.Objects;

public class GameDashboard extends GameActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MediaPlayer music;
    public ProgressBar progressBar;
    /**
     * Time in milliseconds of the previous back press. It starts at 0, so the first press never
     * counts as a double tap.
     */
    public long lastBackPressTime;
    public TextView positiveButton, negativeButton, titleText;
    public SharedPreferences preferences;
    public LinearLayout buttonLayout;
    public AlertDialog.Builder loadingDialogBuilder;
    public AlertDialog loadingDialog;
    public CountDownTimer learningTimer;

    @Override
    public void onBackPressed() {
        // fasApp becomes true only when getPackageInfo finds the package; a NameNotFoundException
        // leaves it false.
        boolean fasApp = false;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.meles.mathgame", PackageManager.GET_ACTIVITIES);
            fasApp = true;


        } catch (PackageManager.NameNotFoundException ignored) {


        }


        if(fasApp) {
            // The left side reads the old time before the assignment stores the current one. With
            // a previous press at 10,000 ms and a press now at 11,500, 12,000 > 11,500, so the app
            // exits. A press at 12,500 only shows the toast, but it stores 12,500, so a tap within
            // the next two seconds exits.
            if (lastBackPressTime + 2000 > (lastBackPressTime = System.currentTimeMillis())) {
                Intent intent = new Intent(GameDashboard.this, MainActivity.class);
                // MainActivity receives gamePut set to 1.
                intent.putExtra("gamePut", 1);
                startActivity(intent);
                finish();
                showLoadingDialog();
                AppSession.reset();

            } else {

                Toast.makeText(getBaseContext(), "Tap Back Again to Exit", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the package, back opens an exit confirmation dialog instead of leaving
            // directly.
            showMessageDialog(R.string.exitGameTitle,R.string.exitGamePBtn,R.string.exitGameNBtn);
        }
    }

    public void showLoadingDialog(){
        loadingDialogBuilder = new AlertDialog.Builder(GameDashboard.this);
        final View customView = getLayoutInflater().inflate(R.layout.loading_layout,null);
        ProgressBar loadingView = customView.findViewById(R.id.progressBar);
        // The field is reassigned on every call, so it always refers to the bar in the most recent
        // loading dialog.
        progressBar = customView.findViewById(R.id.progress_bar);
        Drawable drawable = getDrawable(R.drawable.progress_drawable);
        progressBar.setProgressDrawable(drawable);
        loadingDialogBuilder.setView(customView);
        loadingDialog = loadingDialogBuilder.create();
        // The transparent window background lets only the inflated layout show. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The loading dialog cannot be dismissed by back or outside taps. It stays up while this
        // activity finishes, and onDestroy dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_game);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tabQuiz)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tabGames)));
        // Tab selection and page changes are linked both ways through listeners that get this
        // activity.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle()));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        preferences = getSharedPreferences("fileMath",MODE_PRIVATE);


        // getString defaults to an empty string, so a missing key and an empty value both count as
        // the first run.
        if(preferences.getString("keyLearning","").equals("")){
            // The timer runs for 1000 ms with unused 500 ms ticks, so the learning message appears
            // about one second after creation.
            learningTimer = new CountDownTimer(1000,500){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // Passing msgBtn0 as the negative label makes showMessageDialog hide the
                    // button container.
                    showMessageDialog(R.string.gameLMessage,R.string.msgBtn1,R.string.msgBtn0);
                }
            }.start();
        }

    }

    @Override
    public void onDestroy() {
       // Nulling the released player lets the next onResume create a fresh one.
       music.release();
       music = null;
        // Neither the pending message nor the loading dialog may outlive the screen.
        if (learningTimer != null) learningTimer.cancel();
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The click player is created on the first resume and released in onDestroy, so the start
        // methods rely on onResume having run.
        if (music == null) music = MediaPlayer.create(this,R.raw.click);
        super.onResume();
    }

    public void startFactorization(View v){
        music.start();
        Intent intent = new Intent(GameDashboard.this,FactorizationActivity.class);
        startActivity(intent);
        // Finishing removes the dashboard, so it is not left underneath the game screen.
        finish();
            showLoadingDialog();

    }

    public void startFormula(View v){
        music.start();
        Intent intent = new Intent(GameDashboard.this,FormulaActivity.class);
        startActivity(intent);
        finish();
        showLoadingDialog();
    }

    public void startSquares(View v){
        music.start();
        Intent intent = new Intent(GameDashboard.this,SquareActivity.class);
        startActivity(intent);
        finish();
        showLoadingDialog();
    }


    //customized messageDialog
    public void showMessageDialog(int msgRes,int positiveId,int negativeId){
        Dialog customdialog = new Dialog(this);
        customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customdialog.setContentView(R.layout.custommessagedialog);
        customdialog.setCancelable(false);
        customdialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(customdialog.getWindow()).setBackgroundDrawableResource(R.drawable.message_dialog_drawable);
        positiveButton = customdialog.findViewById(R.id.btnRight);
        negativeButton = customdialog.findViewById(R.id.btnLeft);
        titleText = customdialog.findViewById(R.id.textViewMessage);
        buttonLayout = customdialog.findViewById(R.id.lButtonContainer);
        titleText.setText(msgRes);
        positiveButton.setText(positiveId);
        negativeButton.setText(negativeId);
        // Resource ids are compared, not text. Only the msgBtn0 id hides the container.
        if(negativeId==R.string.msgBtn0){
            buttonLayout.setVisibility(View.GONE);
        }

        // Each button's listener gets its own label id along with the dialog, so one listener
        // class serves both buttons.
        positiveButton.setOnClickListener(new DialogActionListener(this, positiveId, customdialog, 0));
        negativeButton.setOnClickListener(new DialogActionListener(this, negativeId, customdialog, 0));
        customdialog.show();
    }


}
