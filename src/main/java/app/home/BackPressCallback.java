package app.home;

/**
 * Constructed enabled. Its a() is empty, so handling it does nothing.
 */
public final class BackPressCallback extends androidx.activity.h_2 {

    public BackPressCallback() {
        super(true);
    }

    @Override
    public void a() {

    }
}
