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
 * Checks the entered code and only then sends it with the phone number for verification.
 */
public final class OtpVerifyClickListener implements View.OnClickListener {
    public final PinView pinView;
    public final OTPActivity activity;
    public final Button button;
    public final ApiService service;
    public final String phone;
    public final String verificationId;
    public final PrefsHelper sharedPrefs;

    public OtpVerifyClickListener(PinView pinView, OTPActivity oTPActivity, Button button2, ApiService apiService, String str, String str2, PrefsHelper prefsHelper) {
        this.pinView = pinView;
        this.activity = oTPActivity;
        this.button = button2;
        this.service = apiService;
        this.phone = str;
        this.verificationId = str2;
        this.sharedPrefs = prefsHelper;
    }

    @Override
    public final void onClick(View view) {
        PinView pinView = this.pinView;
        OTPActivity oTPActivity = this.activity;
        Button button2 = this.button;
        ApiService apiService = this.service;
        String str = this.phone;
        String str2 = this.verificationId;
        PrefsHelper prefsHelper = this.sharedPrefs;
        // An empty or whitespace-only code gets the first error.
        if (StringsKt.isBlank(String.valueOf(pinView.getText()))) {
            MessageDialog.MessageDialogCompanion.show(oTPActivity, "Error", "Enter verification code", 2, ResourcesCompat.getFont(oTPActivity.getApplicationContext(), R.font.inter_medium));
        } else if (String.valueOf(pinView.getText()).length() < 5) {
            MessageDialog.MessageDialogCompanion.show(oTPActivity, "Error", "Enter verification code correctly", 2, ResourcesCompat.getFont(oTPActivity.getApplicationContext(), R.font.inter_medium));
        } else {
            // The button is disabled before the request so repeat taps send no duplicates.
            // OtpVerifyCallback receives the button.
            button2.setEnabled(false);
            Typeface typeface = ResourcesCompat.getFont(oTPActivity.getApplicationContext(), R.font.inter_medium);
            MessageDialog.MessageDialogCompanion.show(oTPActivity, "Wait...", "Please Wait", 1, typeface);
            // String.valueOf turns a null phone into the text "null".
            apiService.verifyOtp(String.valueOf(str), String.valueOf(pinView.getText())).enqueue(new OtpVerifyCallback(str2, apiService, oTPActivity, button2, prefsHelper, str));
        }
    }
}
