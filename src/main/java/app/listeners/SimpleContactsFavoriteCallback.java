/*
 * Completes a favourite toggle for a search-result Contacts once the server call returns. On any
 * response it writes the flipped favourite flag to the adapter's local database under the
 * contact's id. On failure it writes nothing.
 */
package app.listeners;

import com.velraRel.maltese.Contacts;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a favorite-save request made for SimpleContactsAdapter.
 */
public final class SimpleContactsFavoriteCallback implements Callback<com.velraRel.maltese.SaveHistoryModel> {
  public final SimpleContactsAdapter owner;
  public final Contacts contact;

  public SimpleContactsFavoriteCallback(SimpleContactsAdapter owner, Contacts contact) {
    this.owner = owner;
    this.contact = contact;
  }

  /**
   * Failure is ignored, and the local favorite flag stays as it was.
   */
  @Override
  public final void onFailure(Call<com.velraRel.maltese.SaveHistoryModel> call,
                         Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
  }

  @Override
  public final void onResponse(Call<com.velraRel.maltese.SaveHistoryModel> call,
                         Response<com.velraRel.maltese.SaveHistoryModel> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // Neither status nor body is read. Every response writes the flag the button chose.
    owner.database.setFavorite(Intrinsics.areEqual(contact.getFav(), "1") ? "0" : "1", contact.getId());
  }
}
