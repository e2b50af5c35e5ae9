/*
 * Reads the PinView text on each click and stops with an error dialog if the text is blank or too
 * short. Otherwise it disables the button, shows a wait message and enqueues verifyOtp with the
 * email and the code. The reply goes to an OtpVerifyCallback, which receives the image path,
 * service, activity, button, prefs and email.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import com.chaos.view.PinView;
import com.velraRel.maltese.OTPActivity;
import com.velraRel.maltese.OtpVerifyCallback;
import com.velraRel.maltese.R;

import kotlin.text.StringsKt;
import dialogs.MessageDialog;

/**
 * Checks the entered code and only then sends it with the email address for verification.
 */
public final class OtpVerifyClickListener implements View.OnClickListener {
    public final PinView pinView;
    public final OTPActivity activity;
    public final Button button;
    public final ApiService service;
    public final String email;
    public final String imagePath;
    public final PrefsHelper sharedPrefs;

    public OtpVerifyClickListener(PinView pinView, OTPActivity activity, Button button, ApiService apiService, String email, String imagePath, PrefsHelper prefsHelper) {
        this.pinView = pinView;
        this.activity = activity;
        this.button = button;
        this.service = apiService;
        this.email = email;
        this.imagePath = imagePath;
        this.sharedPrefs = prefsHelper;
    }

    @Override
    public final void onClick(View view) {
        PinView pinView = this.pinView;
        OTPActivity activity = this.activity;
        Button button = this.button;
        ApiService apiService = this.service;
        String email = this.email;
        String imagePath = this.imagePath;
        PrefsHelper prefsHelper = this.sharedPrefs;
        // Text made only of whitespace counts as blank here. A null text becomes "null" through
        // String.valueOf, and its four characters then fail the length check below.
        if (StringsKt.isBlank(String.valueOf(pinView.getText()))) {
            MessageDialog.MessageDialogCompanion.show(activity, "Error", "Enter verification code", 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
        } else if (String.valueOf(pinView.getText()).length() < 5) {
            MessageDialog.MessageDialogCompanion.show(activity, "Error", "Enter verification code correctly", 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
        } else {
            // Disabling the button before the request stops further taps from sending duplicates
            // while the call is pending; the button is passed on to the callback.
            button.setEnabled(false);
            Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
            MessageDialog.MessageDialogCompanion.show(activity, "Wait...", "Please Wait", 1, typeface);
            // String.valueOf turns a null email into the text "null".
            apiService.verifyOtp(String.valueOf(email), String.valueOf(pinView.getText())).enqueue(new OtpVerifyCallback(imagePath, apiService, activity, button, prefsHelper, email));
        }
    }
}
