/*
 * Completes swipe-to-delete for the favourites list. When a row is swiped away, it unmarks the
 * word as favourite in the local database, removes it from the shared list and the adapter, then
 * asks the server to delete it. The local change comes first, so the row disappears whatever the
 * network result, which FavoriteDeleteCallback receives.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.velraRel.maltese.FavoriteActivity;

public final class SwipeDeleteCallback extends SwipeDeleteBase {

    public final FavoriteActivity activity;
    public final ApiService api;

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        var position = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder is no longer bound to an item, so nothing is deleted.
        if (position == RecyclerView.NO_POSITION) return;

        Intrinsics.checkNotNull(activity.adapter);
        // The model is read before removal because its id is still needed for the database and
        // server calls.
        var deletedModel = ContactsAdapter.contactsList.get(position);

        var database = activity.database;
        Intrinsics.checkNotNull(database);
        database.setFavorite("0", deletedModel.getId());

        var adapter = activity.adapter;
        Intrinsics.checkNotNull(adapter);
        ContactsAdapter.contactsList.remove(position);
        adapter.notifyItemRemoved(position);

        Intrinsics.checkNotNull(activity.prefs);

        api.deleteFavorite(String.valueOf(PrefsHelper.getToken(activity)), String.valueOf(deletedModel.getId()), "com.velraRel.maltese").enqueue(new FavoriteDeleteCallback());
    }

    public SwipeDeleteCallback(FavoriteActivity activity, ApiService apiService) {
        super(activity); this.activity = activity; this.api = apiService;
    }
}
