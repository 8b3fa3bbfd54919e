package k3;

import com.google.android.gms.internal.ads.pb;

/**
 * Stand-in for the ads SDK's reward listener (in stubs/): {@code q} gets the earned reward.
 */
public interface m_2 {
    void q(pb reward);
}
