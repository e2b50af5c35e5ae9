package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public final class GalleryPermissionCallback implements ActivityResultCallback<Boolean> {
    public final ActivityResultLauncher<String> profileImageEditLauncher;

    public GalleryPermissionCallback(ActivityResultLauncher<String> launcher) {
        this.profileImageEditLauncher = launcher;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        ActivityResultLauncher<String> launcher = this.profileImageEditLauncher;
        Boolean granted = result;
        // Both checks throw a NullPointerException on a null launcher or a null result before the
        // flag is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "$getProfileImageEdit");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(granted, "granted");
        if (granted.booleanValue()) {
            launcher.launch("image/*");
            return;
        }
    }
}
