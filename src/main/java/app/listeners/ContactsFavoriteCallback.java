package app.listeners;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.SaveHistoryModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the contact through presenter.setFavorite with the flag the button chose once the request returns. Retrofit calls
 * onResponse for any HTTP status, error codes included.
 */
public final class ContactsFavoriteCallback implements Callback<SaveHistoryModel> {

    public final Contacts f$0;
    public final ContactsAdapter f$1;

    /**
     * The parameter order (player, contact) is the reverse of the field order.
     */
    public ContactsFavoriteCallback(ContactsAdapter contactsAudioPlayer, Contacts contacts) {
        this.f$0 = contacts;
        this.f$1 = contactsAudioPlayer;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Contacts contacts = this.f$0;
        ContactsAdapter contactsAudioPlayer = this.f$1;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        contactsAudioPlayer.presenter.setFavorite(Intrinsics.areEqual(contacts.getFav(), "1") ? "0" : "1", contacts.getId());
    }
}
