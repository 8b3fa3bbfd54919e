package listener;

import android.view.View;

/** SKELETON. */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DelegatingClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {}
}
