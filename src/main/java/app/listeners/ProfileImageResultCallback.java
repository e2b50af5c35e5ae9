package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.maltese.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.regex.Pattern;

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
    public final void onActivityResult(Object o) {
        CircleImageView avatarView = this.avatarView;
        SelectGameActivity activity = this.activity;
        ApiService uploadService = this.uploadService;
        Uri uri = (Uri) o;
        int i = SelectGameActivity.DEFAULT_INT;
        r4.f_2.f(activity, "this$0");
        // A null Uri means nothing was picked. The avatar, the path and the upload are then left
        // untouched.
        if (uri != null) {
            d4.s_2 imageLoader = d4.s_2.d();
            imageLoader.getClass();
            new d4.w(imageLoader, uri).a(avatarView, null);
            activity.fileUtils.getClass();
            // String.valueOf keeps imagePath non-null. A null path becomes the text "null", and
            // the File below points at that name.
            activity.imagePath = String.valueOf(FileUtils.getPath(activity, uri));
            File file = new File(activity.imagePath);
            Pattern mediaTypePattern = e5.u_2.d;
            e5.u_2 mediaType = null;
            try {
                mediaType = e5.u_2.a_2.a("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // an invalid media type leaves it null
            }
            e5.z_2 body = new e5.z_2(file, mediaType);
            e5.v_2.c_2 part = e5.v_2.c_2.a_2.b(file.getName(), body);
            // With sharedPrefs unset the upload never starts, and this branch always throws.
            if (activity.sharedPrefs == null) {
                r4.f_2.l("sharedPrefs");
                throw null;
            }
            // A null token is sent as the text "null" rather than failing here.
            uploadService.uploadAvatar(String.valueOf(PrefsHelper.getToken(activity)), part).m(new SelectGameActivity.UploadCallback());
        }
    }
}
