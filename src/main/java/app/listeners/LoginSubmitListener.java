/*
 * Checks the profile form before sending a login: an image must be chosen, the email must not be
 * blank, and it must contain "@". Only the first failing check is reported, through a toast for
 * the image or an error on the email field. When all pass, it clears the field error, disables the
 * submit button, shows a wait dialog and queues the login request with a LoginCallback that gets
 * the activity, the field and the button.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;
import com.velraRel.maltese.SelectGameActivity.LoginCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.text.StringsKt;
import ui.ToastFactory;
import dialogs.MessageDialog;

public final class LoginSubmitListener implements View.OnClickListener {

    public final SelectGameActivity activity;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    public final ApiService accountApi;

    public LoginSubmitListener(SelectGameActivity activity, TextInputEditText emailInput, TextInputLayout emailLayout, Button submitButton, ApiService accountApi)

    {
        this.activity = activity;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.accountApi = accountApi;
    }

    @Override
    public final void onClick(View view) {
        final SelectGameActivity activity = this.activity;
        final TextInputEditText emailInput = this.emailInput;
        final TextInputLayout emailLayout = this.emailLayout;
        final Button submitButton = this.submitButton;
        final ApiService accountApi = this.accountApi;

        // The image check comes first, so a missing image shows only the toast and leaves any
        // earlier email error on the field.
        if (StringsKt.isBlank(activity.imagePath)) {

            ToastFactory.custom(activity, "Select your image profile", AppCompatResources.getDrawable(activity, R.drawable.no_profile), ContextCompat.getColor(activity, R.color.errorColor),
                    ContextCompat.getColor(activity, R.color.defaultTextColor),
                    Toast.LENGTH_SHORT).show();

        } else if (StringsKt.isBlank(String.valueOf(emailInput.getText()))) {

            emailLayout.setError("Enter your email");

        } else if (!StringsKt.contains(String.valueOf(emailInput.getText()), "@", false)) {

            emailLayout.setError("Enter your email correctly");

        } else {

            emailLayout.setError(null);

            // The button is disabled before the request so that repeated taps cannot send a second
            // login while the first is pending.
            submitButton.setEnabled(false);
            MessageDialog.MessageDialogCompanion.show(activity, "Wait...", "Please Wait", 1,
                    ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
            // The text is read again here, and String.valueOf turns a null Editable into "null";
            // that case never gets this far, because "null" has no "@".
            accountApi.login(String.valueOf(emailInput.getText())).enqueue(new LoginCallback(activity, emailInput, submitButton));

        }

    }
}
