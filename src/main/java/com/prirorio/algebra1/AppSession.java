/*
 * Offers only a static reset with an empty body and cannot be instantiated.
 */
package com.prirorio.algebra1;

/**
 * The app's session. It keeps no state of its own in this build, so a reset has nothing to clear.
 */
public final class AppSession {
    private AppSession() {
    }

    public static void reset() {
    }
}
