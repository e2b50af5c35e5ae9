/*
 * Completion handler for a favourite-save request on the category screen. On any reply it writes
 * the inverse of the contact's fav value through the adapter's database, and on failure it does
 * nothing. fav is read when the reply arrives, from the contact object passed to the constructor.
 */
package app.listeners;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.SaveHistoryModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that sets the contact's favourite flag the button chose through the owner's database
 * once the server answers.
 */
public final class CategoryContactsFavoriteCallback implements Callback<SaveHistoryModel> {
    public final Contacts contact;
    public final CategoryContactsAdapter owner;

    public CategoryContactsFavoriteCallback(CategoryContactsAdapter owner, Contacts contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A network failure is ignored and the flag is left unchanged.
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit also calls onResponse for non-2xx statuses, and there is no status check here.
        // Any HTTP reply sets the flag.
        owner.database.setFavorite(Intrinsics.areEqual(contact.getFav(), "1") ? "0" : "1", contact.getId());
    }
}
