package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two roles, depending on what target holds. It is an ActivityResultLauncher for a
 * permission result, or a ClassifiedWordsActivity for a review task. Each method casts target, so
 * calling one that does not fit throws ClassCastException.
 */
public final class CallbackAdapter implements OnCompleteListener, ActivityResultCallback {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) target;
        Boolean granted = (Boolean) result;
        Intrinsics.checkNotNullParameter(launcher, "$getProfileImage");
        Intrinsics.checkNotNullExpressionValue(granted, "granted");
        // Only a granted permission opens the picker, filtered to any image MIME type. A denial
        // does nothing.
        if (granted.booleanValue()) {
            launcher.launch("image/*");
        }
    }

    @Override
    public void onComplete(Task task) {
        ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) target;
        Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task is ignored and no review flow starts.
        if (task.isSuccessful()) {
            classifiedWordsActivity.reviewInfo = (ReviewInfo) task.getResult();
            classifiedWordsActivity.launchReviewFlow();
        }
    }
}
