/*
 * Is created before the reply arrives, so it holds everything the follow-up needs: the picture
 * path and the service for the upload, the screen to close, the button to re-enable and the email
 * for the greeting. Both outcomes re-enable the button first. Only a "success" body changes stored
 * state.
 */
package com.velraRel.maltese;

import app.listeners.ApiService;
import app.listeners.PrefsHelper;

import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dialogs.MessageDialog;

/**
 * Answer to the sign-in code. A "success" answer stores the token and the signed-in state,
 * uploads the picture chosen on the email form and closes OTPActivity. Any other answer (the
 * server gives HTTP 400 for a wrong code) says so and leaves the code field for another try.
 */
public final class OtpVerifyCallback implements Callback<OTPResponse> {
    public final String imagePath;
    public final ApiService service;
    public final OTPActivity activity;
    public final Button button;
    public final PrefsHelper sharedPrefs;
    public final String email;

    public OtpVerifyCallback(String imagePath, ApiService service, OTPActivity activity, Button button, PrefsHelper sharedPrefs, String email) {
        this.imagePath = imagePath;
        this.service = service;
        this.activity = activity;
        this.button = button;
        this.sharedPrefs = sharedPrefs;
        this.email = email;
    }

    @Override
    public final void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
        // These checks throw immediately if Retrofit passes a null argument.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Re-enabled on every path, so another attempt is possible whether the code was right or
        // wrong.
        button.setEnabled(true);
        OTPResponse body = response.body();
        // With Retrofit, a non-2xx reply has a null body(), so the HTTP 400 case takes this branch
        // through the null test rather than through the status.
        if (body == null || !Intrinsics.areEqual(body.getStatus(), "success")) {
            MessageDialog.MessageDialogCompanion.show(activity, "Error", "Wrong verification code", 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
            return;
        }
        // The token is stored first and also passed directly to uploadAvatar, so the upload does
        // not depend on reading it back.
        PrefsHelper.setToken(activity, body.getToken());
        PrefsHelper.setLogged(activity, true);

        // The picture goes up as one multipart part, as on a later change of picture.
        File file = new File(String.valueOf(imagePath));
        // The part is named "avatar" and uses the file's own name. OkHttp reads the file only when
        // the request body is written.
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), RequestBody.create(MediaType.get("multipart/form-data"), file));
        service.uploadAvatar(body.getToken(), part).enqueue(new SelectGameActivity.UploadCallback());

        MessageDialog.MessageDialogCompanion.show(activity, "Login", "Signed in as " + email, 1, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
        // Closing returns to SelectGameActivity, whose onResume then finds the logged-in state.
        activity.finish();
    }

    @Override
    public final void onFailure(Call<OTPResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network and parsing failures end here. The exception message is shown, or the text
        // "null" if the exception has none.
        button.setEnabled(true);
        MessageDialog.MessageDialogCompanion.show(activity, "Error", String.valueOf(t.getMessage()), 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
    }
}
