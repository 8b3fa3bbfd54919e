package androidx.activity;

import android.content.SharedPreferences;

/**
 * Stand-in for the library helper (in stubs/) that stores one string preference.
 */
public final class e_2 {
    private e_2() {
    }

    public static void c(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
