package app.listeners;

import com.velraRel.maltese.Contacts;

import s5.Call;
import s5.Callback;
import s5.Response;

/**
 * Handles the reply to a favorite-save request made for SimpleContactsAdapter.
 */
public final class SaveHistoryCallback2 implements Callback<com.velraRel.maltese.SaveHistoryModel> {
  public final SimpleContactsAdapter activity;
  public final Contacts contact;

  public SaveHistoryCallback2(SimpleContactsAdapter activity, Contacts contact) {
    this.activity = activity;
    this.contact = contact;
  }

  /**
   * Failure is ignored, and the local favorite flag stays as it was.
   */
  @Override
  public final void onFailure(Call<com.velraRel.maltese.SaveHistoryModel> call,
                         Throwable t) {
    r4.Intrinsics.f(call, "call");
    r4.Intrinsics.f(t, "t");
  }

  @Override
  public final void onResponse(Call<com.velraRel.maltese.SaveHistoryModel> call,
                         Response<com.velraRel.maltese.SaveHistoryModel> response) {
    r4.Intrinsics.f(call, "call");
    r4.Intrinsics.f(response, "response");
    // Neither status nor body is read. Every response marks the contact as favorite "1".
    activity.presenter.setFavorite("1", contact.getId());
  }
}
