package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for the AndroidX fragment (in stubs/): {@code w} is onCreate, {@code C} onResume,
 * {@code y} onDestroy; {@code h}/{@code N} the host activity, {@code k} its context, {@code p} its
 * resources, {@code B} and {@code Q} the layout inflater. Its FragmentManager drives it and its
 * lifecycle, which ends when it is destroyed.
 */
public class Fragment implements LifecycleOwner {
    public LayoutInflater Q;
    f.g_2 host;
    FragmentManager manager;
    String tag;
    View view;
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public void w(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void C() {
    }

    public void y() {
    }

    public final f.g_2 h() { return host; }

    public final Context k() { return host; }

    public final f.g_2 N() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Resources p() { return N().getResources(); }

    public LayoutInflater B(Bundle savedInstanceState) { return LayoutInflater.from(N()); }

    public final View getView() { return view; }

    public final boolean isAdded() { return host != null; }

    public final void startActivity(android.content.Intent intent) { N().startActivity(intent); }
}
