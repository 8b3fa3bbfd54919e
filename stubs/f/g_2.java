package f;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppCompat activity (in stubs/): an Activity that owns a fragment manager
 * ({@code p()}), a back-press dispatcher ({@code n}) and a lifecycle that its fragments follow.
 */
public class g_2 extends Activity implements LifecycleOwner {
    public final OnBackPressedDispatcher n = new OnBackPressedDispatcher(this::onBackPressedFallback);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) { observers.add(observer); }

        @Override
        public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }

        @Override
        public State getCurrentState() { return state; }
    };

    /** The fragment manager of this activity. */
    public FragmentManager p() { return fragmentManager; }

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    private void move(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleObserver o : new ArrayList<>(observers)) {
            if (o instanceof LifecycleEventObserver) ((LifecycleEventObserver) o).onStateChanged(this, event);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        move(Lifecycle.Event.ON_RESUME);
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        move(Lifecycle.Event.ON_PAUSE);
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        move(Lifecycle.Event.ON_DESTROY);
        observers.clear();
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
