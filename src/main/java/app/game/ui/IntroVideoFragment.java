/*
 * Shows a non-cancellable dialog holding a local web page from the app's assets, a title sequence
 * driven by IntroTimer and HintTimer, and a stepped walkthrough of nine labels. The two image
 * buttons move stepIndex between 0 and 10, and each change runs updateStepVisibility to show only
 * that step's label. Step 10 reveals a blinking start button that closes the dialog. One SoundPool
 * click sound serves all three buttons; onDestroy releases it and stops the blink animator.
 */
package app.game.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prirorio.algebra1.R;

import java.util.Objects;

public class IntroVideoFragment extends DialogFragment {
    public WebView videoView;
    public FrameLayout stepContainer;
    public ImageView zoomInButton, zoomOutButton;
    /**
     * stepIndex runs from 0 to 10: 0 shows no step, 1 to 9 show one label each, and 10 shows the
     * start button.
     */
    public int stepIndex = 0, clickSoundId;
    public TextView introTitle, introSubtitle, stepLabel1, stepLabel2, stepLabel3,
            stepLabel4, stepLabel5, stepLabel6, stepLabel7, stepLabel8, stepLabel9,
            startButton;
    public SoundPool soundPool;
    public ObjectAnimator startBlink;
    /**
     * Fades the given button from 30% to full opacity once, over 500 ms, as tap feedback.
     */
    public static void pulseView(IntroVideoFragment vid, ImageView imageView) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.3f, 1f);
        anim.setDuration(500);
        anim.setRepeatCount(0);
        anim.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In portrait only, the dialog window is stretched to fill the screen; -1 is the
        // MATCH_PARENT value for both sides. Landscape keeps the dialog's own size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -1;
            Dialog dialog2 = getDialog();
            Window window2 = dialog2.getWindow();
            Objects.requireNonNull(window2);
            window2.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_main, container, false);

        Dialog dialog = getDialog();
        // All window setup is skipped when the dialog is null or has no window.
        if(dialog !=null && dialog.getWindow()!=null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must run before the window's content is set, so this call cannot move
            // after the view is attached.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.menu_bg);
            // Touch outside, back and cancel are all blocked on both the fragment and its dialog;
            // the start button is the only shown way to close it.
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);

            Dialog dlg2 = getDialog();
            if(dlg2 !=null){
                dlg2.setCancelable(false);
            }
        }
        videoView = view.findViewById(R.id.videoView);
        zoomInButton = view.findViewById(R.id.zoomIn);
        zoomOutButton = view.findViewById(R.id.zoomOut);
        introTitle = view.findViewById(R.id.videoTitleLabel);
        introSubtitle = view.findViewById(R.id.videoNoteLabel);
        stepLabel1 = view.findViewById(R.id.stepLabel1);
        stepLabel2 = view.findViewById(R.id.stepLabel2);
        stepLabel3 = view.findViewById(R.id.stepLabel3);
        stepLabel4 = view.findViewById(R.id.stepLabel4);
        stepLabel5 = view.findViewById(R.id.stepLabel5);
        stepLabel6 = view.findViewById(R.id.stepLabel6);
        stepLabel7 = view.findViewById(R.id.stepLabel7);
        stepLabel8 = view.findViewById(R.id.stepLabel8);
        stepLabel9 = view.findViewById(R.id.stepLabel9);
        stepContainer = view.findViewById(R.id.stepContainer);
        startButton = view.findViewById(R.id.startButton);

        // Two streams allow two overlapping clicks; the id returned by load is the one every
        // button's play call uses.
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        clickSoundId = soundPool.load(h(), R.raw.click, 1);

        // A wide viewport with overview mode fits the page to the view's width, and built-in zoom
        // stays off.
        videoView.getSettings().setBuiltInZoomControls(false);
        videoView.getSettings().setLoadWithOverviewMode(true);
        videoView.getSettings().setUseWideViewPort(true);
        videoView.setWebChromeClient(new VideoChromeClient());
        videoView.loadUrl("file:///android_asset/intro_video.html");

        // Every TextView inside stepContainer starts hidden, matching stepIndex 0.
        for (int i = 0; i < stepContainer.getChildCount(); i++){
            if (stepContainer.getChildAt(i) instanceof TextView){
                stepContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // Starts the title sequence: the title appears at 3 s and the subtitle takes its place at
        // 8 s.
        new IntroTimer(this).start();
        zoomInButton.setOnClickListener(v -> {
            pulseView(IntroVideoFragment.this, zoomInButton);
            soundPool.play(clickSoundId, 1f, 1f, 1, 0, 1f);
            // The step stops at 10; a tap at 10 still pulses and clicks but changes nothing.
            if (stepIndex < 10){
                stepIndex++;
                updateStepVisibility();
            }
        });
        zoomOutButton.setOnClickListener(v -> {
            pulseView(IntroVideoFragment.this, zoomOutButton);
            soundPool.play(clickSoundId, 1f, 1f, 1, 0, 1f);
            // Steps back down to 0; below that, a tap only gives feedback.
            if (stepIndex > 0){
                stepIndex--;
                updateStepVisibility();
            }
        });
        startButton.setOnClickListener(v -> {
            soundPool.play(clickSoundId, 1f, 1f, 1, 0, 1f);
            dismiss();
        });
        return view;
    }
    /**
     * Hides every TextView child of stepContainer, then shows the one view for the current step,
     * so only one label is on screen at a time. Step 0 matches no case and leaves all of them
     * hidden.
     */
    public void updateStepVisibility(){
        for (int i = 0; i < stepContainer.getChildCount(); i++){
            if (stepContainer.getChildAt(i) instanceof TextView){
                stepContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        switch (stepIndex){
            case 1: stepLabel1.setVisibility(View.VISIBLE); break;
            case 2: stepLabel2.setVisibility(View.VISIBLE); break;
            case 3: stepLabel3.setVisibility(View.VISIBLE); break;
            case 4: stepLabel4.setVisibility(View.VISIBLE); break;
            case 5: stepLabel5.setVisibility(View.VISIBLE); break;
            case 6: stepLabel6.setVisibility(View.VISIBLE); break;
            case 7: stepLabel7.setVisibility(View.VISIBLE); break;
            case 8: stepLabel8.setVisibility(View.VISIBLE); break;
            case 9: stepLabel9.setVisibility(View.VISIBLE); break;
            // The start button blinks between invisible and opaque every 800 ms without end. Each
            // arrival at step 10 replaces the previous animator, and onDestroy stops the last one.
            case 10:
                startButton.setVisibility(View.VISIBLE);
                if (startBlink != null) startBlink.cancel();
                ObjectAnimator sup = startBlink = ObjectAnimator.ofFloat(startButton, View.ALPHA, 0f, 1f);
                sup.setDuration(800);
                sup.setRepeatCount(ValueAnimator.INFINITE);
                sup.setRepeatMode(ValueAnimator.REVERSE);
                sup.start();
                break;
        }
    }
    /**
     * Stops the endless blink and frees the sound pool before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        if (startBlink != null) startBlink.cancel();
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Supplies the image that WebView shows for a video element before it plays, decoded from the
     * video_poster drawable on each call.
     */
    public final class VideoChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            return BitmapFactory.decodeResource(getResources(), R.drawable.video_poster);
        }
    }

}
