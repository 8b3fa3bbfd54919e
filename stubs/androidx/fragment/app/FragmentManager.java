package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndroidX fragment manager (in stubs/): creates a fragment's view into its
 * container, or into the dialog of a dialog fragment and shows it; resumes fragments with the
 * activity, pauses them with it (so the next resume resumes them again) and destroys them on
 * removal or with the activity.
 */
public class FragmentManager {
    private final AppCompatActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    /** Adds the fragment; a null container means it shows as a dialog. */
    public void add(Fragment fragment, ViewGroup container, String tag) {
        // Adds at once, with no transaction, unlike AndroidX, where adding runs through a
        // transaction.
        fragment.host = host;
        fragment.manager = this;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.onCreate(null);
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        DialogFragment dialogFragment = fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
        if (dialogFragment != null) dialogFragment.dialog = dialogFragment.onCreateDialog(null);
        View view = fragment.onCreateView(fragment.getLayoutInflater(), container, null);
        fragment.view = view;
        if (dialogFragment != null) {
            if (view != null) dialogFragment.dialog.setContentView(view);
            dialogFragment.dialog.setCancelable(dialogFragment.cancelable);
            dialogFragment.dialog.setOnDismissListener(d -> {
                if (dialogFragment.isAdded()) dialogFragment.dismissInternal(true, true);
            });
            dialogFragment.dialog.show();
        } else if (view != null && container != null) {
            container.addView(view);
        }
        if (resumed) resume(fragment);
    }

    public void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) return;
        destroy(fragment);
    }

    public Fragment findFragmentByTag(String tag) {
        // A null tag throws here and the first match wins; AndroidX returns null for a null tag
        // and searches from the latest added fragment.
        for (Fragment f : fragments) if (tag.equals(f.tag)) return f;
        return null;
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(fragments)) resume(f);
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment f : fragments) {
            // Moves the lifecycle back to STARTED but calls no onPause, unlike AndroidX, which
            // calls the fragment's onPause.
            if (f.lifecycle.getCurrentState() == Lifecycle.State.RESUMED) f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void dispatchDestroy() {
        resumed = false;
        for (Fragment f : new ArrayList<>(fragments)) remove(f);
    }

    private void resume(Fragment fragment) {
        if (fragment.lifecycle.getCurrentState() == Lifecycle.State.RESUMED) return;
        fragment.onResume();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    private void destroy(Fragment fragment) {
        fragment.onDestroy();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup && !(fragment instanceof DialogFragment)) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.host = null;
        fragment.manager = null;
    }
}
