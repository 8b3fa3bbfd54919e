package c4;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's interstitial ad (in stubs/; the ad service is not rebuilt): it loads
 * at once; nothing sets its content callback, so showing it runs nothing.
 */
public class a {
    public static void load(Context context, String adUnitId, Consumer<a> onLoaded) {
        onLoaded.accept(new a());
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity, Context context) {
    }
}
