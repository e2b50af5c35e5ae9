package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.maltese.SelectGameActivity;

public final class GalleryPermissionCallback implements ActivityResultCallback {
    public final ActivityResultLauncher profileImageEditLauncher;

    public GalleryPermissionCallback(androidx.activity.result.d_2 launcher) {
        this.profileImageEditLauncher = launcher;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResultLauncher launcher = this.profileImageEditLauncher;
        Boolean bool = (Boolean) obj;
        int i = SelectGameActivity.DEFAULT_INT;
        r4.f_2.f(launcher, "$getProfileImageEdit");
        r4.f_2.e(bool, "granted");
        if (bool.booleanValue()) {
            launcher.launch("image/*");
            return;
        }
    }
}
