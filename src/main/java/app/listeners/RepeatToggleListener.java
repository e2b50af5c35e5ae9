/*
 * Lets one repeat-button class serve two screens, each holding an adapter with its own boolean
 * repeat field. A click reads that field on the host's current adapter, stores the opposite value
 * and redraws the replay ImageView to match. The View passed to onClick is ignored, so the icon
 * that changes is the one given at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SearchActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the adapter's repeating flag and swaps the repeat icon. Type 0 casts host to
 * ClassifiedWordsDetailActivity and any other type casts it to SearchActivity, so a host that does
 * not match its type throws ClassCastException.
 */
public final class RepeatToggleListener implements View.OnClickListener {
    /**
     * 0 selects the ClassifiedWordsDetailActivity branch, and every other value, such as 1 or -3,
     * selects the SearchActivity branch.
     */
    public final int type;
    public final AppCompatActivity host;
    /**
     * This is the ImageView whose drawable is swapped, and it need not be the view that was
     * clicked.
     */
    public final ImageView replay;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.host;
                ImageView replayIcon = this.replay;
                Intrinsics.checkNotNullParameter(classifiedWordsDetailActivity, "this$0");
                // The adapter is read from the activity on each click rather than kept, so after
                // the activity replaces it, the new adapter is the one toggled. checkNotNull
                // throws NullPointerException if the adapter is null.
                CategoryContactsAdapter categoryContactsAdapter = classifiedWordsDetailActivity.adapter;
                Intrinsics.checkNotNull(categoryContactsAdapter);
                // The flag and icon always change together: repeating true pairs with repeat_enable,
                // false pairs with repeat.
                if (categoryContactsAdapter.repeating) {
                    CategoryContactsAdapter repeatingOffAdapter = classifiedWordsDetailActivity.adapter;
                    Intrinsics.checkNotNull(repeatingOffAdapter);
                    repeatingOffAdapter.repeating = false;
                    int repeatIcon = R.drawable.repeat;
                    replayIcon.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, repeatIcon));
                    return;
                }
                CategoryContactsAdapter repeatingOnAdapter = classifiedWordsDetailActivity.adapter;
                Intrinsics.checkNotNull(repeatingOnAdapter);
                repeatingOnAdapter.repeating = true;
                int repeatEnableIcon = R.drawable.repeat_enable;
                replayIcon.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, repeatEnableIcon));
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.host;
                ImageView searchReplayIcon = this.replay;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The same toggle is applied to SimpleContactsAdapter's isRepeating field, and a
                // null adapter throws NullPointerException.
                SimpleContactsAdapter simpleContactsAdapter = searchActivity.adapter;
                Intrinsics.checkNotNull(simpleContactsAdapter);
                if (simpleContactsAdapter.isRepeating) {
                    SimpleContactsAdapter repeatOffAdapter = searchActivity.adapter;
                    Intrinsics.checkNotNull(repeatOffAdapter);
                    repeatOffAdapter.isRepeating = false;
                    int searchRepeatIcon = R.drawable.repeat;
                    searchReplayIcon.setImageDrawable(ContextCompat.getDrawable(searchActivity, searchRepeatIcon));
                    return;
                }
                SimpleContactsAdapter repeatOnAdapter = searchActivity.adapter;
                Intrinsics.checkNotNull(repeatOnAdapter);
                repeatOnAdapter.isRepeating = true;
                int searchRepeatEnableIcon = R.drawable.repeat_enable;
                searchReplayIcon.setImageDrawable(ContextCompat.getDrawable(searchActivity, searchRepeatEnableIcon));
                return;
        }
    }

    /**
     * The argument order is host, replay, then type, with type last.
     */
    public RepeatToggleListener(AppCompatActivity host, ImageView replay, int type) {
        this.type = type;
        this.host = host;
        this.replay = replay;
    }
}
