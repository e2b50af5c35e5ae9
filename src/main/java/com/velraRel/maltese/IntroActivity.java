package com.velraRel.maltese;

import app.listeners.IntroOrBadgeClickListener;
import app.PrefsHelper;

import android.os.Bundle;
import android.widget.Button;

import base.EdgeToEdgeHelper;
import base.HostActivity;

/**
 * Intro screen whose only action is the buy button.
 */
public final class IntroActivity extends HostActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        EdgeToEdgeHelper.enable();

        Button buyBtn = findViewById(R.id.buyBtn);

        PrefsHelper prefs = new PrefsHelper();

        // The listener receives a new PrefsHelper and this activity as its context.
        buyBtn.setOnClickListener(new IntroOrBadgeClickListener(prefs, this, 0));
    }
}
