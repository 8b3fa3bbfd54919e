package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's reward item (in stubs/): {@code c()} is its amount.
 */
public final class pb {
    private final int amount;

    public pb(int amount) {
        this.amount = amount;
    }

    public int c() { return amount; }
}
