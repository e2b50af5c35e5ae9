/*
 * Shows the intro layout with the light theme forced and wires its single button to an
 * IntroOrBadgeClickListener built from a new PrefsHelper, this activity and 0; the activity keeps
 * no state of its own.
 */
package com.velraRel.maltese;

import app.listeners.IntroOrBadgeClickListener;
import app.listeners.PrefsHelper;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class IntroActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Button buyBtn = findViewById(R.id.buyBtn);

        PrefsHelper prefs = new PrefsHelper();

        buyBtn.setOnClickListener(new IntroOrBadgeClickListener(prefs, this, 0));
    }
}
