/*
 * Only wires the verify button: the listener receives the pin view, this screen, the button, a new
 * ApiService, both extras and a new PrefsHelper. Checking the code and closing the screen happen
 * in the listener and in OtpVerifyCallback.
 */
package com.velraRel.maltese;

import app.listeners.ApiService;
import app.listeners.OtpVerifyClickListener;
import app.listeners.PrefsHelper;
import app.listeners.TranslationApiBuilder;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;

/**
 * Asks for the code sent for the email in "email". The picture path in "imagePath" is uploaded
 * once the code signs the user in; the screen then closes and the game chooser shows again.
 */
public final class OTPActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Either extra is null if the starting intent did not set it. LoginCallback always puts
        // both.
        String email = getIntent().getStringExtra("email");
        String imagePath = getIntent().getStringExtra("imagePath");

        PinView pinView = findViewById(R.id.pinView);
        Button verifyButton = findViewById(R.id.verifyButton);

        ApiService apiService = new TranslationApiBuilder().build().create(ApiService.class);
        verifyButton.setOnClickListener(new OtpVerifyClickListener(pinView, this, verifyButton, apiService, email, imagePath, new PrefsHelper()));
    }
}
