package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.FavoriteActivity;

/**
 * Removes a favourite row: clears the flag in the local database, drops it from the shared
 * ContactsAdapter.contactsList, then asks the server to delete it.
 */
public final class SwipeDeleteCallback extends SwipeDeleteBase {

    public final FavoriteActivity activity;
    public final ApiService api;

    @Override
    public final void g(RecyclerView.c0_2 viewHolder) {
        r4.f_2.f(viewHolder, "viewHolder");

        // Position stays -1 unless the holder is bound and its adapter is the one the RecyclerView
        // currently shows.
        var position = -1;
        var adapter = viewHolder.s;
        if (adapter != null) {
            var mRecyclerView = viewHolder.r;
            if (mRecyclerView != null) {
                var mAdapter = mRecyclerView.getAdapter();

                if (mAdapter != null) {
                    int adapterPosition = viewHolder.r.G(viewHolder);

                    if (adapterPosition != -1 && viewHolder.s == mAdapter)
                        position = adapterPosition;
                }
            }
        }


        r4.f_2.c(activity.adapter);
        // Read before removal so the id is still at hand for the database and server calls.
        var deletedModel = ContactsAdapter.contactsList.get(position);

        var database = activity.database;
        r4.f_2.c(database);
        database.setFavorite("0", deletedModel.getId());

        var adapter1 = activity.adapter;
        r4.f_2.c(adapter1);
        ContactsAdapter.contactsList.remove(position);
        adapter1.a.c(position);

        r4.f_2.c(activity.account);

        api.deleteFavorite(String.valueOf(PrefsHelper.getToken(activity)), String.valueOf(deletedModel.getId()), "com.velraRel.maltese").m(new Callback5());
    }

    public SwipeDeleteCallback(FavoriteActivity activity, ApiService apiService) {
        super(activity); this.activity = activity; this.api = apiService;
    }
}
