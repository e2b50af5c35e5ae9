/*
 * Retrofit callback for the main list's favourite request. A reply of any status writes "0"
 * through ContactsAdapter.database when fav is "1", and "1" otherwise, while a failure leaves
 * storage as it is.
 */
package app.listeners;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.SaveHistoryModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the contact through database.setFavorite with the flag the button chose once the request returns. Retrofit calls
 * onResponse for any HTTP status, error codes included.
 */
public final class ContactsFavoriteCallback implements Callback<SaveHistoryModel> {

    public final Contacts contact;
    public final ContactsAdapter owner;

    /**
     * The parameter order (owner, contact) is the reverse of the field order.
     */
    public ContactsFavoriteCallback(ContactsAdapter owner, Contacts contact) {
        this.contact = contact;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        // call and t are only null-checked, and no retry or message follows a failure.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // fav is read from the contact object at reply time, so changing it after the request was
        // sent changes which value is written.
        owner.database.setFavorite(Intrinsics.areEqual(contact.getFav(), "1") ? "0" : "1", contact.getId());
    }
}
