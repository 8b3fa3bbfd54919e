package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's lifecycle registry (in stubs/; the real one comes only as an AAR): the
 * lifecycle that an owner moves through events, telling its event observers of each.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * A new observer gets no catch-up events here, unlike AndroidX, which replays events up to the
     * current state.
     */
    @Override
    public void addObserver(LifecycleObserver observer) { observers.add(observer); }

    @Override
    public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }

    @Override
    public State getCurrentState() { return state; }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver o : new ArrayList<>(observers)) {
            if (o instanceof LifecycleEventObserver) ((LifecycleEventObserver) o).onStateChanged(owner, event);
        }
        if (state == State.DESTROYED) observers.clear();
    }
}
