/*
 * Retrofit callback used with ContactsListAdapter. When any reply arrives it stores the inverse of
 * the contact's fav flag through the adapter's database, and a failed request is only
 * null-checked.
 */
package app.listeners;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.SaveHistoryModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Save-history callback that writes the flag the button chose through the adapter's database.
 */
public final class ContactsListFavoriteCallback implements Callback<SaveHistoryModel> {
    /**
     * Both fields are set once by the constructor and read only in onResponse.
     */
    public final ContactsListAdapter owner;

    public final Contacts contact;

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Neither the response status nor the body is inspected before updating.
        this.owner.database.setFavorite(Intrinsics.areEqual(this.contact.getFav(), "1") ? "0" : "1", this.contact.getId());
    }

    public ContactsListFavoriteCallback(ContactsListAdapter owner, Contacts contact) {
        this.owner = owner;
        this.contact = contact;
    }

    /**
     * On failure nothing happens, so the contact stays unmarked.
     */
    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
