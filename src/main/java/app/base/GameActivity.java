/*
 * Shared base for the game screens. onCreate opens five private preference files that the screens
 * read, and helpers built on them load the click sound, colour the root view, pause the shared
 * timerAnimator, build popups and message dialogs, save coins and load ads. Screens change
 * behaviour through three overridable hooks: dialogAction gives each message-dialog button its
 * listener, and rewardedAdCallback and rewardListener supply what showRewardedAd attaches to the
 * rewarded ad. onCreate must run before any helper that reads a preference field, and initAds must
 * run before showRewardedAd can find an ad.
 */
package app.base;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.R;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The common base of every screen: sounds, pause, message dialogs, coins and ad loading.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * Ad unit ids passed to InterstitialAd.load and RewardedAd.load.
     */
    public static final String INTERSTITIAL_UNIT = "interstitial";
    public static final String REWARDED_UNIT = "rewarded";

    public SoundPool soundPool;
    public int clickSoundId;
    /**
     * Mirrors the last value given to setPaused, even when there was no timer to pause.
     */
    public boolean paused;
    public int coins;
    public TextView coinView;
    /**
     * Set by the subclass; null until then, which setPaused checks for.
     */
    public ValueAnimator timerAnimator;
    /**
     * A value of 1 marks what the next earned reward pays for; the screens set these flags just
     * before offering a video.
     */
    public int hintRewardPending, skipRewardPending, coinRewardPending;
    /**
     * Both ad fields stay null until a load callback fills them.
     */
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * Opened in onCreate; most flags here are strings where an empty or missing value means unset.
     */
    public SharedPreferences premiumPrefs, coinPrefs, interstitialPrefs, introPrefs, settingsPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so these files are open before any screen code
        // reads them.
        premiumPrefs = getSharedPreferences("filePremium", MODE_PRIVATE);
        coinPrefs = getSharedPreferences("fileCoins", MODE_PRIVATE);
        interstitialPrefs = getSharedPreferences("fileInterstitial", MODE_PRIVATE);
        introPrefs = getSharedPreferences("fileIntro", MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("fileSettings", MODE_PRIVATE);
    }

    /** Back from a game or the quiz leads home, as the quiz's Home control does. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, GameDashboard.class));
        // Finishing stops the game screen from staying in the back stack under the dashboard.
        finish();
    }

    /** Loads the click sound; a non-empty keySound in settings means sound off. */
    public void loadSounds() {
        // Allows up to four overlapping plays of the sound.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        if (!settingsPrefs.getString("keySound", "").equals("")) soundPool.release();
    }

    /** The screen's colours: blue unless keyBlue is set in settings. */
    public void applyColours(View root) {
        // Any non-empty keyBlue selects rgb(46, 125, 50); an empty or missing value keeps rgb(21,
        // 101, 192).
        root.setBackgroundColor(settingsPrefs.getString("keyBlue", "").equals("") ? Color.rgb(21, 101, 192) : Color.rgb(46, 125, 50));
    }

    /** Pauses or resumes the round's timer. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Before a subclass creates its animator there is nothing to pause, but the flag above is
        // still recorded.
        if (timerAnimator == null) return;
        // pause and resume keep the elapsed time, so the countdown continues from where it stopped
        // instead of restarting.
        if (paused) timerAnimator.pause();
        else timerAnimator.resume();
    }

    /**
     * Builds a message popup, labels both buttons from string resources and asks dialogAction for
     * each listener by the same label id, so a screen decides what a press does by its label.
     */
    public void showMessageDialog(int msgRes, int positiveId, int negativeId) {
        Dialog dialog = popup(R.layout.custommessagedialog);
        // Replaces the bg_popup background that popup has just set.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.message_dialog_drawable);
        TextView positive = dialog.findViewById(R.id.btnRight);
        TextView negative = dialog.findViewById(R.id.btnLeft);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(msgRes);
        positive.setText(positiveId);
        negative.setText(negativeId);
        // Passing msgBtn0 as the negative label hides lButtonContainer; a listener is still
        // attached to the negative button below.
        if (negativeId == R.string.msgBtn0) {
            ((LinearLayout) dialog.findViewById(R.id.lButtonContainer)).setVisibility(View.GONE);
        }
        positive.setOnClickListener(dialogAction(positiveId, dialog));
        negative.setOnClickListener(dialogAction(negativeId, dialog));
        dialog.show();
    }

    /** A dialog of the given layout that closes only through its own buttons. */
    public Dialog popup(int layout) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Neither the back key nor a tap outside closes the popup, so only button listeners
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_popup);
        return dialog;
    }

    /** The listener of a message dialog's button; the screens give their own. */
    protected View.OnClickListener dialogAction(int buttonId, Dialog dialog) {
        // The default only closes the dialog.
        return v -> dialog.dismiss();
    }

    public void saveCoins() {
        // Coins are stored as a decimal string under keyCoins, then the view is refreshed.
        coinPrefs.edit().putString("keyCoins", String.valueOf(coins)).apply();
        updateCoinView();
    }

    public void updateCoinView() {
        // Screens that never set coinView skip the display.
        if (coinView != null) coinView.setText(String.valueOf(coins));
    }

    /** Initialises the ads and loads one interstitial and one rewarded ad. */
    public void initAds(OnInitializationCompleteListener onDone) {
        // Initialisation runs asynchronously and calls onDone when it finishes; the two loads
        // below are requested at once without waiting for it.
        MobileAds.initialize(this, onDone);
        loadInterstitialAd();
        loadRewardedAd();
    }

    public void loadInterstitialAd() {
        // The lambda stores the ad when loading completes; until then the field keeps its earlier
        // value, null at first.
        InterstitialAd.load(this, INTERSTITIAL_UNIT, ad -> interstitialAd = ad);
    }

    public void loadRewardedAd() {
        RewardedAd.load(this, REWARDED_UNIT, ad -> rewardedAd = ad);
    }

    /** Shows the rewarded ad with the screen's callback and reward listener, or loads one. */
    public void showRewardedAd() {
        // With no ad loaded, the user gets a toast and a new load is requested, so a later press
        // can succeed.
        if (rewardedAd == null) {
            Toast.makeText(this, "Ad Not Ready! Retry Shortly.", Toast.LENGTH_SHORT).show();
            loadRewardedAd();
            return;
        }
        // The callback is attached before show so that full-screen events reach the screen's
        // handler.
        rewardedAd.setFullScreenContentCallback(rewardedAdCallback());
        rewardedAd.show(this, rewardListener());
    }

    protected FullScreenContentCallback rewardedAdCallback() {
        // The default reacts to no ad event.
        return new FullScreenContentCallback() {
        };
    }

    protected OnUserEarnedRewardListener rewardListener() {
        // The default ignores the reward.
        return reward -> {
        };
    }
}
