/*
 * Hosts the game chooser and the email sign-in. onCreate reads the category or favourite extras
 * once and gives the same values to each game's listener, then wires the rank button, registers
 * four result launchers and sets up the email submit. Sign-in runs from the submit listener to
 * LoginCallback, then to OTPActivity, then to OtpVerifyCallback, which stores the logged-in state.
 * onResume reads that state on every return to show or hide the form and to choose which launcher
 * the profile picture's tap goes through. onActivityResult resets the temporary score counters
 * when a game returns.
 */
package com.velraRel.maltese;

import app.listeners.ApiService;
import app.listeners.CallbackAdapter;
import app.listeners.ControlClickListener;
import app.listeners.FileUtils;
import app.listeners.GalleryPermissionCallback;
import app.listeners.GuessLaunchListener;
import app.listeners.ImagePickerCallback;
import app.listeners.LoginSubmitListener;
import app.listeners.PrefsHelper;
import app.listeners.ProfileImageResultCallback;
import app.listeners.SelectGameClickListener;
import app.listeners.SwitchClickListener;
import app.listeners.TranslationApiBuilder;
import app.listeners.WriteWordClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dialogs.MessageDialog;

/**
 * Game chooser for one category ("id") or for the passed favourites ("fromFavorite", "favList"):
 * the three games, the ranks, and the email sign-in with its profile picture. Each game is
 * started for result 200 by its listener, which also keeps the limit for users not signed in.
 */
public final class SelectGameActivity extends AppCompatActivity {
    /**
     * Created in onCreate. The code in this class itself uses only PrefsHelper's static methods.
     */
    public PrefsHelper sharedPrefs;
    public final FileUtils fileUtils = new FileUtils();
    // Path of the chosen profile picture; blank until one is picked.
    public String imagePath = "";

    /**
     * Public so the listeners and callbacks built here can reach the picture and the form. Both
     * are assigned in onCreate before onResume uses them.
     */
    public CircleImageView profileImage;
    public View loginForm;
    // The picture of the sign-in form (shown only) and the picture of a signed-in user (uploaded),
    // each behind its own permission request.
    public ActivityResultLauncher<String> getProfileImage;
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<String> getProfileImageEdit;
    public ActivityResultLauncher<String> editPermissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);

        // A missing "id" extra falls back to category 1, as in the games.
        int id = getIntent().getIntExtra("id", 1);
        boolean fromFavorite = getIntent().getBooleanExtra("fromFavorite", false);
        // Null when the intent carries no list, for example when the screen was opened for a
        // category. The value is passed unchanged to all three game listeners.
        ArrayList<Contacts> favList = getIntent().getParcelableArrayListExtra("favList");

        Button guessWordGame = findViewById(R.id.guessWordGame);
        Button guessVoiceGame = findViewById(R.id.guessVoiceGame);
        Button writeWordGame = findViewById(R.id.writeWordGame);
        Button rankButton = findViewById(R.id.rankButton);
        profileImage = findViewById(R.id.profileImage);
        loginForm = findViewById(R.id.loginForm);
        TextInputEditText emailInput = findViewById(R.id.emailInput);
        TextInputLayout emailLayout = findViewById(R.id.emailLayout);
        Button submitButton = findViewById(R.id.submitButton);

        sharedPrefs = new PrefsHelper();
        ApiService apiService = new TranslationApiBuilder().build().create(ApiService.class);

        // All three games receive the same four values, so each one starts on the same words.
        guessWordGame.setOnClickListener(new GuessLaunchListener(this, id, fromFavorite, favList));
        guessVoiceGame.setOnClickListener(new SelectGameClickListener(this, id, fromFavorite, favList));
        writeWordGame.setOnClickListener(new WriteWordClickListener(this, id, fromFavorite, favList));
        rankButton.setOnClickListener(new ControlClickListener(7, this));

        // registerForActivityResult must be called before the activity reaches the started state,
        // which is why all four launchers are registered here in onCreate.
        getProfileImage = registerForActivityResult(new ActivityResultContracts.GetContent(), new ImagePickerCallback(profileImage, this));
        // Each permission launcher is created after the picker it receives, because it takes that
        // launcher as an argument.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(getProfileImage));
        getProfileImageEdit = registerForActivityResult(new ActivityResultContracts.GetContent(), new ProfileImageResultCallback(profileImage, this, apiService));
        editPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new GalleryPermissionCallback(getProfileImageEdit));

        // LoginCallback re-enables submitButton on every reply and on failure.
        submitButton.setOnClickListener(new LoginSubmitListener(this, emailInput, emailLayout, submitButton, apiService));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every return, so the screen turns to the signed-in state when OTPActivity
        // finishes after the sign-in.
        if (PrefsHelper.isLogged(this)) {
            loginForm.setVisibility(View.GONE);
            // Signed in: a tap goes through the edit permission launcher, which leads to the
            // uploading picker.
            profileImage.setOnClickListener(new ControlClickListener(6, editPermissionLauncher));
        } else {
            loginForm.setVisibility(View.VISIBLE);
            // Signed out: a tap goes through the plain permission launcher, which leads to the
            // form's picker.
            profileImage.setOnClickListener(new SwitchClickListener(8, permissionLauncher));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A game left with stop or back ends its run: the running score starts again at 0.
        if (requestCode == 200) {
            // Only the request code is checked, so an OK result, a cancel or a missing result all
            // reset both counters to 0.
            PrefsHelper.setCorrectAnswerTemporary(this, 0);
            PrefsHelper.setWrongAnswerTemporary(this, 0);
        }
    }

    /**
     * Answer to the sign-in email: on "success" the code is on its way and OTPActivity asks for
     * it, with the email and the picture path to upload once signed in.
     */
    public static final class LoginCallback implements Callback<LoginResponse> {
        public final SelectGameActivity activity;
        public final TextInputEditText emailInput;
        public final Button submitButton;

        public LoginCallback(SelectGameActivity activity, TextInputEditText emailInput, Button submitButton) {
            this.activity = activity;
            this.emailInput = emailInput;
            this.submitButton = submitButton;
        }

        @Override
        public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            submitButton.setEnabled(true);
            LoginResponse body = response.body();
            // Retrofit leaves body() null for non-2xx replies, so HTTP errors fall into the "not
            // accepted" branch.
            if (body != null && Intrinsics.areEqual(body.getStatus(), "success")) {
                Intent intent = new Intent(activity, OTPActivity.class);
                // String.valueOf turns the Editable into text, and a null into "null".
                intent.putExtra("email", String.valueOf(emailInput.getText()));
                // imagePath is read when the reply arrives, so a picture picked while the request
                // was pending is still passed on.
                intent.putExtra("imagePath", activity.imagePath);
                activity.startActivity(intent);
            } else {
                MessageDialog.MessageDialogCompanion.show(activity, "Error", "Email was not accepted", 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
            }
        }

        @Override
        public final void onFailure(Call<LoginResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            submitButton.setEnabled(true);
            MessageDialog.MessageDialogCompanion.show(activity, "Error", String.valueOf(t.getMessage()), 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
        }
    }

    /**
     * Answer to a profile picture upload. Both methods discard their arguments: the picture is
     * already on screen.
     */
    public static final class UploadCallback implements Callback<AvatarUploadResponseModel> {
        @Override
        public final void onResponse(Call<AvatarUploadResponseModel> call, Response<AvatarUploadResponseModel> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
        }

        @Override
        public final void onFailure(Call<AvatarUploadResponseModel> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
        }
    }
}
