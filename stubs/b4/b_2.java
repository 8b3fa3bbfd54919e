package b4;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.c_2;

import com.google.android.gms.internal.ads.pb;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's rewarded ad (in stubs/; the ad service is not rebuilt): it loads at
 * once, and showing it runs the content callback's shown, the reward, then dismissed.
 */
public class b_2 {
    /** Coins that one watched video earns. */
    public static final int REWARD_AMOUNT = 10;
    private c_2 callback;

    public static void load(Context context, String adUnitId, Consumer<b_2> onLoaded) {
        onLoaded.accept(new b_2());
    }

    /** Sets the full-screen content callback. */
    public void c(c_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad; the listener gets the reward. */
    public void d(Activity activity, k3.m_2 listener) {
        if (callback != null) callback.q();
        listener.q(new pb(REWARD_AMOUNT));
        if (callback != null) callback.m();
    }
}
