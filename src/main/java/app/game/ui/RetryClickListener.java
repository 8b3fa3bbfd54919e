/*
 * Handles a click tied to the no-internet dialog. It requests the next question, steps
 * questionIndex back by one after that call returns, and then closes the dialog.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.prirorio.algebra1.game.FactorizationActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final FactorizationActivity activity;
    public final Dialog dialog_no_internet;

    public RetryClickListener(FactorizationActivity act, Dialog dlg) {
        activity = act; dialog_no_internet = dlg;
    }

    @Override
    public void onClick(View view) {
        activity.nextQuestion(false);
        activity.questionIndex--;
        dialog_no_internet.dismiss();
    }
}
