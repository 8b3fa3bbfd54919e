package androidx.activity;

/**
 * Stand-in for AndroidX's back-press callback (in stubs/): {@code handleOnBackPressed()} handles the back press
 * while the callback is enabled.
 */
public abstract class OnBackPressedCallback {
    /**
     * Fixed here; AndroidX allows setEnabled().
     */
    private final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();

    public boolean isEnabled() { return enabled; }
}
