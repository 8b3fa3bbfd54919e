package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Stand-in for the AndroidX dialog fragment (in stubs/): {@code k0} its dialog, {@code f0} whether
 * it can be cancelled, {@code W} shows it, {@code T} dismisses it.
 */
public class DialogFragment extends Fragment {
    public Dialog k0;
    public boolean f0 = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(N());
    }

    public void W(FragmentManager manager, String tag) {
        manager.add(this, null, tag);
    }

    public void T(boolean allowStateLoss, boolean fromOnDismiss) {
        if (k0 != null && !fromOnDismiss) k0.dismiss();
        if (manager != null) manager.remove(this);
    }
}
