package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Stand-in for the AndroidX dialog fragment (in stubs/): the fragment shows in its own
 * dialog, which can be cancelled unless set otherwise.
 */
public class DialogFragment extends Fragment {
    Dialog dialog;
    boolean cancelable = true;

    public Dialog getDialog() { return dialog; }

    /** Taken over by the dialog when the fragment manager shows it. */
    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(N());
    }

    public void show(FragmentManager manager, String tag) {
        // Adds the fragment at once, unlike AndroidX, which commits a transaction that runs later.
        manager.add(this, null, tag);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null && !fromOnDismiss) dialog.dismiss();
        if (manager != null) manager.remove(this);
    }
}
