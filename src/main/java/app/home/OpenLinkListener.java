/*
 * Opens the web address held in string resource 2131886461 with an ACTION_VIEW intent started from
 * GameDashboard, then dismisses the dialog.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirorio.algebra1.GameDashboard;

public final class OpenLinkListener implements View.OnClickListener {
    public final GameDashboard dashboard;
    public final Dialog dialog;

    public OpenLinkListener(GameDashboard dashboard, Dialog dialog) {
        this.dashboard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = dashboard.getResources().getString(2131886461);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no app handles the intent, and then
        // the dismiss below is not reached.
        dashboard.startActivity(browserIntent);
        dialog.dismiss();
    }
}
