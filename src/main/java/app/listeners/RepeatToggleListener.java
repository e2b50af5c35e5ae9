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
 * Toggles the adapter's showing flag and swaps the repeat icon. Type 0 casts host to
 * ClassifiedWordsDetailActivity and any other type casts it to SearchActivity, so a host that does
 * not match its type throws ClassCastException.
 */
public final class RepeatToggleListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity host;
    public final ImageView replay;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.host;
                ImageView imageView = this.replay;
                int i = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(classifiedWordsDetailActivity, "this$0");
                CategoryContactsAdapter categoryContactsAdapter = classifiedWordsDetailActivity.adapter;
                // The adapter must already be set; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(categoryContactsAdapter);
                // The flag and icon always change together: showing true pairs with repeat_enable,
                // false pairs with repeat.
                if (categoryContactsAdapter.showing) {
                    CategoryContactsAdapter contactsAdapter22 = classifiedWordsDetailActivity.adapter;
                    Intrinsics.checkNotNull(contactsAdapter22);
                    contactsAdapter22.showing = false;
                    int i2 = R.drawable.repeat;
                    imageView.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, i2));
                    return;
                }
                CategoryContactsAdapter contactsAdapter23 = classifiedWordsDetailActivity.adapter;
                Intrinsics.checkNotNull(contactsAdapter23);
                contactsAdapter23.showing = true;
                int i3 = R.drawable.repeat_enable;
                imageView.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, i3));
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.host;
                ImageView imageView2 = this.replay;
                int i4 = SearchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                SimpleContactsAdapter simpleContactsAdapter = searchActivity.adapter;
                Intrinsics.checkNotNull(simpleContactsAdapter);
                // This is the same toggle as type 0, applied to the SearchActivity adapter.
                if (simpleContactsAdapter.isRepeating) {
                    SimpleContactsAdapter simpleContactsAdapter2 = searchActivity.adapter;
                    Intrinsics.checkNotNull(simpleContactsAdapter2);
                    simpleContactsAdapter2.isRepeating = false;
                    int i5 = R.drawable.repeat;
                    imageView2.setImageDrawable(ContextCompat.getDrawable(searchActivity, i5));
                    return;
                }
                SimpleContactsAdapter simpleContactsAdapter3 = searchActivity.adapter;
                Intrinsics.checkNotNull(simpleContactsAdapter3);
                simpleContactsAdapter3.isRepeating = true;
                int i6 = R.drawable.repeat_enable;
                imageView2.setImageDrawable(ContextCompat.getDrawable(searchActivity, i6));
                return;
        }
    }

    /**
     * The arguments are host, then the icon view to update, then type.
     */
    public RepeatToggleListener(AppCompatActivity hostActivity, ImageView imageView, int i) {
        this.type = i;
        this.host = hostActivity;
        this.replay = imageView;
    }
}
