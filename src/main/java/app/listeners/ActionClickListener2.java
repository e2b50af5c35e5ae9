/*
 * Handles a click in one of two ways chosen by mode, casting the untyped constructor arguments to
 * the types that mode expects. Mode 0 works on a ClassifiedWordsDetailActivity. It saves the first
 * fully visible list position and the current category to PREFS_FILE, swaps the image for a Lottie
 * animation, and posts a ResetToggleTask three seconds later. Any other mode works on a
 * HistoryActivity: it only asks for confirmation and hands the clearing to HistoryClearListener.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.HistoryActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionClickListener2 implements View.OnClickListener {
    public final AppCompatActivity host;
    /**
     * state, extra and view have no fixed type. Mode 0 expects AtomicBoolean, ImageView and
     * LottieAnimationView; other modes expect ApiService, PrefsHelper and RecyclerView. A mismatch
     * throws ClassCastException in onClick.
     */
    public final Object state;
    public final Object extra;
    public final View view;
    public final int mode;

    public ActionClickListener2(AppCompatActivity host, Object state, Object extra,View view,int mode) {
        this.mode=mode;
        this.host = host;
        this.state = state;
        this.extra = extra;
        this.view = view;

    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) host;
                // The same AtomicBoolean is handed to the delayed ResetToggleTask, so this click
                // and that task share one flag.
                AtomicBoolean checked = (AtomicBoolean) state;
                ImageView imageView = (ImageView) extra;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(checked, "$checked");
                try {
                    LinearLayoutManager linearLayoutManager = activity.layoutManager;
                    Intrinsics.checkNotNull(linearLayoutManager);
                    // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible, and
                    // that -1 is saved as is.
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Only a click while the flag is clear saves and animates. A click while it is
                    // set only clears it, so the click after that saves again even if the delayed
                    // task has not run yet.
                    if (!checked.get()) {
                        checked.set(true);
                        Intrinsics.checkNotNull(activity.settings);
                        SharedPreferences.Editor positionEditor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                        positionEditor.putInt("STATE_CLASSIFIED_WORD_KEY", position);
                        positionEditor.apply();
                        Intrinsics.checkNotNull(activity.settings);
                        String category = activity.category;
                        SharedPreferences.Editor categoryEditor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                        categoryEditor.putString("CATEGORY_CLASSIFIED_WORD_KEY", category);
                        categoryEditor.apply();
                        imageView.setVisibility(View.INVISIBLE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        // Posted on the activity's handler, so it runs 3000 ms later on that
                        // handler's thread with the same flag and views.
                        activity.handler.postDelayed(
                                new ResetToggleTask(checked, imageView, lottieAnimationView,1), 3000L);
                    } else {
                        checked.set(false);
                    }
                } catch (Exception exception) {
                    // Any exception, including a failed null check on layoutManager or settings,
                    // is printed and swallowed; steps that already ran stay in effect.
                    exception.printStackTrace();
                }
                break;
            default: {
                HistoryActivity historyActivity = (HistoryActivity) host;
                ApiService apiService = (ApiService) state;
                PrefsHelper prefs = (PrefsHelper) extra;
                RecyclerView recyclerView = (RecyclerView) view;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(prefs, "$sharedPrefs");
                AlertDialog.Builder builder = new AlertDialog.Builder(historyActivity);
                builder.setTitle("Delete All");
                builder.setMessage("Do you want to delete history?");
                // Nothing is deleted while the dialog is open; the Yes listener gets the activity,
                // service, prefs and list it needs to clear history.
                HistoryClearListener yesListener = new HistoryClearListener(historyActivity,apiService,prefs,recyclerView);
                builder.setPositiveButton("Yes", yesListener);
                DismissDialogListener noListener = new DismissDialogListener();
                builder.setNegativeButton("No", noListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        }
    }
}
