package androidx.activity;

/**
 * Stand-in for AndroidX's back-press callback (in stubs/): {@code a()} handles the back press
 * while the callback is enabled.
 */
public abstract class h_2 {
    private final boolean enabled;

    public h_2(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void a();

    public boolean isEnabled() { return enabled; }
}
