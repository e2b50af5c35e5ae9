/*
 * When confirmed, sends one deleteFavorite request for each entry in the activity's favList, using
 * the stored token and the entry's id. Each request gets its own DeleteFavoriteCallback, which
 * receives the activity, the entry, the list view and the entry's position.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.DeleteFavoriteCallback;
import com.velraRel.maltese.FavoriteActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final FavoriteActivity activity;
    public final ApiService service;
    public final RecyclerView recyclerView;

    public DeleteAllConfirmListener(FavoriteActivity favoriteActivity, ApiService apiService, RecyclerView recyclerView) {
        this.activity = favoriteActivity;
        this.service = apiService;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavoriteActivity favoriteActivity = this.activity;
        ApiService apiService = this.service;
        RecyclerView recyclerView = this.recyclerView;
        // Position of the current entry in favList, starting at 0; for example, the third entry is
        // sent with index 2.
        int index = 0;
        for (Object next : favoriteActivity.favList) {
            int nextIndex = index + 1;
            // A negative index can only come from the int counter wrapping past Integer.MAX_VALUE,
            // and that case throws Kotlin's index-overflow error.
            if (index >= 0) {
                Contacts contacts = (Contacts) next;
                // Throws NullPointerException if the activity's prefs field is null, before any
                // request for this entry is made.
                Intrinsics.checkNotNull(favoriteActivity.prefs);
                // enqueue returns at once, so the loop issues every request without waiting for
                // replies.
                apiService.deleteFavorite(String.valueOf(PrefsHelper.getToken(favoriteActivity)), String.valueOf(contacts.getId()), "com.velraRel.maltese").enqueue(new DeleteFavoriteCallback(favoriteActivity, contacts, recyclerView, index));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
