package androidx.activity.result;

/**
 * Stand-in for the ads SDK's full-screen content callback (in stubs/): {@code q()} the ad showed,
 * {@code m()} it was dismissed, {@code o()} it failed to show.
 */
public abstract class c_2 {
    public void q() {
    }

    public void m() {
    }

    public void o() {
    }
}
