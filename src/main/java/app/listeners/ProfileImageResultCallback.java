/*
 * Handles a picked profile picture. It shows the Uri in the avatar view through Picasso, resolves
 * a local file path, stores that path on the activity, and uploads the file as a multipart
 * "avatar" part with the stored token. The upload runs asynchronously, and
 * SelectGameActivity.UploadCallback receives its response. A null result changes nothing.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.squareup.picasso.Picasso;
import com.velraRel.maltese.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProfileImageResultCallback implements ActivityResultCallback {

    public final CircleImageView avatarView;

    public final SelectGameActivity activity;

    public final ApiService uploadService;

    public ProfileImageResultCallback(CircleImageView avatarView, SelectGameActivity activity, ApiService uploadService) {
        this.avatarView = avatarView;
        this.activity = activity;
        this.uploadService = uploadService;
    }

    @Override
    public final void onActivityResult(Object result) {
        CircleImageView avatarView = this.avatarView;
        SelectGameActivity activity = this.activity;
        ApiService uploadService = this.uploadService;
        Uri uri = (Uri) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (uri != null) {
            Picasso imageLoader = Picasso.get();
            imageLoader.getClass();
            // The avatar is loaded before the path check, so the picture shows even when no upload
            // follows.
            imageLoader.load(uri).into(avatarView, null);
            activity.fileUtils.getClass();
            // A picture with no local file is not taken: imagePath and the upload are left as
            // they were.
            if (FileUtils.getPath(activity, uri) == null) return;
            // The path is resolved a second time and kept in imagePath, which the File is then
            // built from.
            activity.imagePath = String.valueOf(FileUtils.getPath(activity, uri));
            File file = new File(activity.imagePath);
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // an invalid media type leaves it null
            }
            // If MediaType.get failed, the body is created with a null media type.
            RequestBody body = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), body);
            // An unset sharedPrefs throws UninitializedPropertyAccessException here, so the upload
            // is never sent, even though the token is read through PrefsHelper with the activity.
            if (activity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            uploadService.uploadAvatar(String.valueOf(PrefsHelper.getToken(activity)), part).enqueue(new SelectGameActivity.UploadCallback());
        }
    }
}
