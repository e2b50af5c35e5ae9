package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.SelectGameActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import scrollbar.ThumbScroller;

/**
 * Serves three roles, depending on what target holds. It is an ActivityResultLauncher for a
 * permission result, a ClassifiedWordsActivity for a review task, or a ThumbScroller for touch
 * events. Each method casts target, so calling one that does not fit throws ClassCastException.
 */
public final class CallbackAdapter implements OnCompleteListener, ActivityResultCallback {

    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) target;
        Boolean granted = (Boolean) obj;
        int defaultInt = SelectGameActivity.DEFAULT_INT;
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
        int defaultInt = ClassifiedWordsActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task is ignored and no review flow starts.
        if (task.isSuccessful()) {
            classifiedWordsActivity.reviewInfo = (ReviewInfo) task.getResult();
            classifiedWordsActivity.launchReviewFlow();
        }
    }

    // Drags the scrollbar thumb; returns whether a drag is in progress.
    public boolean handleTouchEvent(Object obj) {
        boolean dragging;
        ThumbScroller scroller = (ThumbScroller) target;
        MotionEvent motionEvent = (MotionEvent) obj;
        boolean enabled = scroller.scrollbarEnabled;
        if (enabled) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            Rect padding = scroller.getPadding();
            int action = motionEvent.getAction();
            // The action codes are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL. UP and CANCEL both end a
            // drag.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // A move starts a drag only if the press began on the track and the
                        // vertical travel exceeds touchSlop.
                        if (!scroller.dragging && scroller.isInTouchTarget(scroller.trackView, scroller.downX, scroller.downY) && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                            if (scroller.isInTouchTarget(scroller.thumbView, scroller.downX, scroller.downY)) {
                                scroller.dragStartY = scroller.lastY;
                                scroller.dragStartThumbOffset = scroller.thumbOffset;
                            } else {
                                scroller.dragStartY = y;
                                // The thumb jumps so that its centre sits under the finger. For
                                // example, y=300, padding.top=20 and thumbHeight=40 give an offset
                                // of 300-20-20=260.
                                scroller.dragStartThumbOffset = (int) (y - padding.top - scroller.thumbHeight / 2.0f);
                                scroller.scrollToThumbOffset(scroller.dragStartThumbOffset);
                            }
                            scroller.setDragging(true);
                        }
                        if (scroller.dragging) {
                            // The offset follows the finger relative to where the drag began. For
                            // example, a start offset of 260 and a move of 15 px give 275.
                            scroller.scrollToThumbOffset(((int) (y - scroller.dragStartY)) + scroller.dragStartThumbOffset);
                        }
                    } else if (action == 3) {
                        scroller.setDragging(false);
                    }
                } else {
                    scroller.setDragging(false);
                }
            } else {
                scroller.downX = x;
                scroller.downY = y;
                // A press on a visible thumb starts dragging at once, without waiting for
                // touchSlop. A fully transparent thumb cannot be grabbed.
                if (scroller.thumbView.getAlpha() > 0.0f && scroller.isInTouchTarget(scroller.thumbView, x, y)) {
                    scroller.dragStartY = y;
                    scroller.dragStartThumbOffset = scroller.thumbOffset;
                    scroller.setDragging(true);
                }
            }
            // lastY is recorded on every event, so a drag begun from the thumb continues from the
            // latest position.
            scroller.lastY = y;
            dragging = scroller.dragging;
        } else {
            dragging = false;
        }


        if (dragging) {
            return true;
        }

        return false;
    }
}
