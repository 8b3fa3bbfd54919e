/*
 * Shows the chapter 3 level cards and starts QuizMain for the chosen level. onCreateView binds the
 * views, opens the preferences and wires the cards and resume image to one listener. onResume runs
 * after it, creates the click player and sets each label's icon from the unlock and result keys.
 * Opening a level stores keyChapter and keyLevel, shows a non-cancelable loading dialog, starts
 * QuizMain and finishes N(). Locked levels and the first-run intro show a small message dialog
 * instead.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.quiz.QuizMain;

import java.util.Objects;

import katex.hourglass.in.mathlib.MathView;

/**
 * Lists the levels of quiz chapter 3. Level 1 is always open, while levels 2 to 4 open only once their
 * keyUnlocked value in fileQuiz is non-empty.
 */
public class LevelSelectFragment extends Fragment {
    /**
     * Cards 1 to 4 map to levels 1 to 4. chapter5Card gets the listener but matches no branch, so
     * tapping it only plays the click and writes keyChapter.
     */
    public CardView chapter1Card, chapter2Card, chapter3Card, chapter4Card, chapter5Card;
    public TextView chapter1Label, chapter2Label, chapter3Label, chapter4Label;
    public MathView chapter1Math, chapter2Math, chapter3Math, chapter4Math, chapter5Math;
    public LinearLayout buttonRow;
    public ImageView resumeImage;
    /**
     * levelPrefs, chapterPrefs, unlockPrefs and resultPrefs all open the same fileQuiz file, so
     * the keyChapter, keyLevel, keyUnlocked and keyResults keys sit side by side there. mathPrefs
     * holds keyLearning.
     */
    public SharedPreferences levelPrefs, chapterPrefs, unlockPrefs, resultPrefs, mathPrefs;

    public AlertDialog.Builder dialogBuilder;
    /**
     * Latest loading dialog, kept so onDestroy can dismiss it.
     */
    public AlertDialog dialog;
    public TextView titleText, messageText, okText;
    public MediaPlayer mediaPlayer;
    /**
     * Stays null unless onCreateView found keyLearning empty.
     */
    public IntroTimer introTimer;

    @Override
    public void onResume() {
        super.onResume();
        // C reads unlockPrefs, resultPrefs and the labels, all of which are set in onCreateView,
        // so that must have run first. The player is created on the first resume and released in onDestroy.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(h(), R.raw.click);
        // applies chapter icons
        applyChapterIcons(chapter1Label, chapter1Label);
        // These calls must run in level order. Each one sets the previous label to 2131230900 and
        // the next to 2131230879, so only the highest open level keeps 2131230879. Example: with
        // C32 and C33 set, labels 1 and 2 end on 2131230900, label 3 on 2131230879, and label 4 is
        // not touched.
        if (!unlockPrefs.getString("keyUnlockedC32", "").equals("")) applyChapterIcons(chapter1Label, chapter2Label);
        if (!unlockPrefs.getString("keyUnlockedC33", "").equals("")) applyChapterIcons(chapter2Label, chapter3Label);
        if (!unlockPrefs.getString("keyUnlockedC34", "").equals("")) applyChapterIcons(chapter3Label, chapter4Label);
        // A stored level 4 result moves its label to 2131230900, because no later level call would
        // do so.
        if (!resultPrefs.getString("keyResultsC34", "").equals("")) chapter4Label.setCompoundDrawablesWithIntrinsicBounds(0,0, 2131230900, 0);
    }

    /**
     * Sets only the right-hand compound drawable. Passing the same view twice, as onResume does
     * for label 1, leaves it on 2131230879 because the second call wins.
     */
    public static void applyChapterIcons(TextView previousLabel, TextView currentLabel) {
        previousLabel.setCompoundDrawablesWithIntrinsicBounds(0,0, 2131230900, 0);
        currentLabel.setCompoundDrawablesWithIntrinsicBounds(0,0, 2131230879, 0);
    }

     // Click listener for the level cards and the resume button
    public final View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Written for every click before the view is identified, including the resume image.
            chapterPrefs.edit().putString("keyChapter", "C3").apply();
            mediaPlayer.start();
            if (v == chapter1Card){
                // Level 1 needs no unlock key. apply() updates the in-memory preferences at once,
                // so keyLevel is already set when QuizMain starts.
                levelPrefs.edit().putInt("keyLevel", 1).apply();
                showLoadingDialog();
                startActivity(new Intent(h(), QuizMain.class));
                N().finish();
            }
            if (v == chapter2Card){
                // An empty keyUnlockedC32 means level 2 is locked. Levels 3 and 4 use the same
                // test with keyUnlockedC33 and keyUnlockedC34.
                if (!unlockPrefs.getString("keyUnlockedC32", "").equals("")) {
                     levelPrefs.edit().putInt("keyLevel", 2).apply();
                     showLoadingDialog();
                     startActivity(new Intent(h(), QuizMain.class));
                     N().finish();
                } else {
                    // A locked level shows a message with a title id of its own and the shared
                    // message id 2131886434, and stays on this screen.
                    showLockedMessage(2131886301, 2131886434);
                }
            }
            if (v == chapter3Card){
                if (!unlockPrefs.getString("keyUnlockedC33", "").equals("")) {
                    levelPrefs.edit().putInt("keyLevel", 3).apply();
                    showLoadingDialog();
                    startActivity(new Intent(h(), QuizMain.class));
                    N().finish();
                } else {
                    showLockedMessage(2131886303, 2131886434);
                }
            }
            if (v == chapter4Card){
                if (!unlockPrefs.getString("keyUnlockedC34", "").equals("")) {
                    levelPrefs.edit().putInt("keyLevel", 4).apply();
                    showLoadingDialog();
                    startActivity(new Intent(h(), QuizMain.class));
                    N().finish();
                } else {
                    showLockedMessage(2131886305, 2131886434);
                }
            }
            // Resume leaves keyLevel as last stored. It only fades the image from 10% to full
            // alpha over 400 ms before starting QuizMain.
            if (v == resumeImage) {
                ObjectAnimator animatorOne = ObjectAnimator.ofFloat(resumeImage,  View.ALPHA, .1f, 1f);
                animatorOne.setDuration(400);
                animatorOne.setRepeatCount(0);
                animatorOne.start();
                Toast.makeText(getContext(), "Resuming Last Level", Toast.LENGTH_SHORT).show();
                showLoadingDialog();
                startActivity(new Intent(h(), QuizMain.class));
                N().finish();
            }
        }
    };

    //this dialog is a loading dialog
    public void showLoadingDialog(){
        // Builds a new dialog on every call and replaces the earlier reference. Neither back nor
        // an outside touch closes it, and this class dismisses it only in onDestroy.
        dialogBuilder = new AlertDialog.Builder(h());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(2131558472, null);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558460, container, false);

        chapter1Card = v.findViewById(2131362156);
        chapter2Card = v.findViewById(2131362159);
        chapter3Card = v.findViewById(2131362162);
        chapter4Card = v.findViewById(2131362165);
        chapter5Card = v.findViewById(2131362168);
        chapter1Math = v.findViewById(2131362157);
        chapter2Math = v.findViewById(2131362160);
        chapter3Math = v.findViewById(2131362163);
        chapter4Math = v.findViewById(2131362166);
        chapter5Math = v.findViewById(2131362169);
        chapter1Label = v.findViewById(2131362155);
        chapter2Label = v.findViewById(2131362158);
        chapter3Label = v.findViewById(2131362161);
        chapter4Label = v.findViewById(2131362164);
        resumeImage = v.findViewById(2131362367);

        mathPrefs = N().getSharedPreferences("fileMath", Context.MODE_PRIVATE);
        chapterPrefs = N().getSharedPreferences("fileQuiz", Context.MODE_PRIVATE);
        levelPrefs = N().getSharedPreferences("fileQuiz", Context.MODE_PRIVATE);
        unlockPrefs = N().getSharedPreferences("fileQuiz", Context.MODE_PRIVATE);
        resultPrefs = N().getSharedPreferences("fileQuiz", Context.MODE_PRIVATE);

        // displays intro dialog box
        if (mathPrefs.getString("keyLearning", "").equals("")) {
            // The timer stores keyLearning when it fires, so later view creations skip this
            // branch. If onDestroy cancels the timer first, the key stays empty and the intro is
            // scheduled again next time.
            introTimer = new IntroTimer(this);
            introTimer.start();
        }

        chapter1Math.setTextSize(getResources().getInteger(R.integer.math_size));
        chapter2Math.setTextSize(getResources().getInteger(R.integer.math_size));
        chapter3Math.setTextSize(getResources().getInteger(R.integer.math_size));
        chapter4Math.setTextSize(getResources().getInteger(R.integer.math_size));
        chapter5Math.setTextSize(getResources().getInteger(R.integer.math_size));

        chapter1Card.setOnClickListener(levelClickListener);
        chapter2Card.setOnClickListener(levelClickListener);
        chapter3Card.setOnClickListener(levelClickListener);
        chapter4Card.setOnClickListener(levelClickListener);
        chapter5Card.setOnClickListener(levelClickListener);
        resumeImage.setOnClickListener(levelClickListener);
        // Registers a callback that is enabled from the start and whose handleOnBackPressed() does nothing. It leaves
        // with this fragment.
        N().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Nulls the released player so that a later onResume would create a new one.
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A pending intro message would open on a fragment that is gone.
        if (introTimer != null) introTimer.cancel();
        if (dialog != null){
            if (dialog.isShowing()) dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * title and msg are string resource ids passed straight to setText. Unlike the loading dialog,
     * this one also closes on back or an outside touch.
     */
    public void showLockedMessage(int title, int msg){
        Dialog myDialog = new Dialog(h());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(2131558435);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(myDialog.getWindow()).setBackgroundDrawableResource(2131230857);
        messageText = myDialog.findViewById(2131361799);
        okText = myDialog.findViewById(2131361955);
        titleText = myDialog.findViewById(2131362003);
        buttonRow = myDialog.findViewById(2131361920);

        titleText.setText(title);
        messageText.setText(msg);
        okText.setText(2131886142);

        // With the button row hidden, the message and ok texts are the only click targets.
        buttonRow.setVisibility(View.GONE);
        // Mode 0 makes the message text start the click player and close the dialog. The ok text
        // passes id 2131886142, not 2131886224, so QuizDialogListener only closes the dialog.
        messageText.setOnClickListener(new ActionDialogListener(this, myDialog, 0));
        okText.setOnClickListener(new QuizDialogListener(this, 2131886142, myDialog, 0));
        myDialog.show();
    }
}
