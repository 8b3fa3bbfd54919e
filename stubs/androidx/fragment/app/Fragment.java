package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for the AndroidX fragment (in stubs/): {@code h} is its host activity or null, {@code N}
 * the host activity, required. Its FragmentManager drives it and its lifecycle, which ends when it
 * is destroyed.
 */
public class Fragment implements LifecycleOwner {
    /**
     * Has no onStart, onPause, onViewCreated or onDestroyView, unlike the AndroidX Fragment; the
     * manager calls only onCreate, onCreateView, onResume and onDestroy.
     */
    AppCompatActivity host;
    FragmentManager manager;
    String tag;
    View view;
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private LayoutInflater layoutInflater;

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final AppCompatActivity h() { return host; }

    public final Context getContext() { return host; }

    public final AppCompatActivity N() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Resources getResources() { return N().getResources(); }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return LayoutInflater.from(N()); }

    /** The inflater from onGetLayoutInflater, made once. */
    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) layoutInflater = onGetLayoutInflater(null);
        return layoutInflater;
    }

    public final View getView() { return view; }

    public final boolean isAdded() { return host != null; }

    public final void startActivity(android.content.Intent intent) { N().startActivity(intent); }
}
