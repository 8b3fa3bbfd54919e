package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ads SDK's reward item (in stubs/): the amount that a watched ad earns.
 */
public final class RewardItem {
    /**
     * Has no reward type, unlike the ads SDK's RewardItem interface.
     */
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() { return amount; }
}
