package com.prirorio.algebra1;

import android.content.Intent;
import android.os.Bundle;

import app.base.GameActivity;

/**
 * The launcher: opens the home screen and steps aside.
 */
public class MainActivity extends GameActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, GameDashboard.class));
        finish();
    }
}
