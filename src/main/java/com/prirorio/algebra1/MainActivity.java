/*
 * Entry activity with no layout of its own. onCreate opens GameDashboard only for a MAIN intent
 * with the LAUNCHER category, and then finishes itself in every case, so it never stays in the
 * back stack.
 */
package com.prirorio.algebra1;

import android.content.Intent;
import android.os.Bundle;

import app.base.GameActivity;

/**
 * The launcher: started by the launcher, it opens the home screen and steps aside; started from
 * the home screen's Exit, it only finishes, so the app is left.
 */
public class MainActivity extends GameActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            startActivity(new Intent(this, GameDashboard.class));
        }
        finish();
    }
}
