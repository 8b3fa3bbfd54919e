package dialogs;

import android.app.Dialog;
import android.view.View;

/** SKELETON. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object target;
    public final Dialog dialog;
    public final int mode;

    public DialogButtonListener(Object target, Dialog dialog, int mode) {
        this.target = target;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
