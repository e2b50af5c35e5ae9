package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.maltese.SelectGameActivity;

public final class GalleryPermissionCallback implements ActivityResultCallback<Boolean> {
    public final ActivityResultLauncher<String> profileImageEditLauncher;

    public GalleryPermissionCallback(ActivityResultLauncher<String> launcher) {
        this.profileImageEditLauncher = launcher;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        ActivityResultLauncher<String> launcher = this.profileImageEditLauncher;
        Boolean bool = (Boolean) obj;
        int i = SelectGameActivity.DEFAULT_INT;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "$getProfileImageEdit");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            launcher.launch("image/*");
            return;
        }
    }
}
