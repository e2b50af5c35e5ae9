/*
 * Result callback for an image pick on SelectGameActivity: a returned Uri is loaded into the
 * circular image view through Picasso, and its resolved file path is stored in the activity's
 * imagePath field for later use.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velraRel.maltese.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;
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
    public final void onActivityResult(Object result) {
        CircleImageView circleImageView = this.imageView;
        SelectGameActivity selectGameActivity = this.activity;
        Uri returnedUri = (Uri) result;
        Intrinsics.checkNotNullParameter(selectGameActivity, "this$0");
        // A null result leaves both the displayed image and imagePath as they were.
        if (returnedUri != null) {
            Picasso imageLoader = Picasso.get();
            imageLoader.getClass();
            imageLoader.load(returnedUri).into(circleImageView, null);
            // getClass() has no effect here other than throwing NullPointerException when
            // fileUtils is null.
            selectGameActivity.fileUtils.getClass();
            // String.valueOf turns a null path from FileUtils.getPath into the text "null", so
            // imagePath never becomes null on this path.
            selectGameActivity.imagePath = String.valueOf(FileUtils.getPath(selectGameActivity, returnedUri));
        }
    }
}
