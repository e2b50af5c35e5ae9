package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.maltese.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import images.ImageLoader;
import images.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerCallback implements ActivityResultCallback {

    public final CircleImageView imageView;
    public final SelectGameActivity activity;

    public ImagePickerCallback(CircleImageView circleImageView, SelectGameActivity selectGameActivity) {
        super();

        this.imageView = circleImageView;
        this.activity = selectGameActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CircleImageView circleImageView = this.imageView;
        SelectGameActivity selectGameActivity = this.activity;
        Uri returnedUri = (Uri) obj;
        int i = SelectGameActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(selectGameActivity, "this$0");
        // A null result leaves both the picture and imagePath unchanged.
        if (returnedUri != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.getClass();
            new ImageRequest(imageLoader, returnedUri).into(circleImageView, null);
            // getClass() has no effect here other than throwing NullPointerException when
            // imagePicker is null.
            selectGameActivity.imagePicker.getClass();
            // If getPath gives null, String.valueOf stores the text "null" in imagePath.
            selectGameActivity.imagePath = String.valueOf(PathResolver.getPath(selectGameActivity, returnedUri));
        }
    }
}
