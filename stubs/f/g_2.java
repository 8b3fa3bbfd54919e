package f;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for the AppCompat activity (in stubs/): an Activity that owns a fragment manager
 * ({@code p()}), a back-press dispatcher ({@code n}) and a lifecycle that its fragments follow.
 */
public class g_2 extends Activity implements LifecycleOwner {
    public final OnBackPressedDispatcher n = new OnBackPressedDispatcher(this::onBackPressedFallback);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    /** The fragment manager of this activity. */
    public FragmentManager p() { return fragmentManager; }

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        n.onBackPressed();
    }

    private void onBackPressedFallback() {
        super.onBackPressed();
    }
}
