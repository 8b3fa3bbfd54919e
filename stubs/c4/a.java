package c4;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.c_2;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's interstitial ad (in stubs/; the ad service is not rebuilt): it loads
 * at once, and showing it runs the content callback's shown then dismissed.
 */
public class a {
    private c_2 callback;

    public static void load(Context context, String adUnitId, Consumer<a> onLoaded) {
        onLoaded.accept(new a());
    }

    /** Sets the full-screen content callback. */
    public void c(c_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity, Context context) {
        if (callback == null) return;
        callback.q();
        callback.m();
    }
}
