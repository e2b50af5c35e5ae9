package app.listeners;

import com.velraRel.maltese.SaveHistoryModel;

import r4.Intrinsics;
import s5.Call;
import s5.Callback;
import s5.Response;

/**
 * Both methods discard their arguments, so neither a failed call nor any response body is acted
 * on.
 */
public final class SaveHistoryCallback5 implements Callback<SaveHistoryModel> {
    @Override // s5.Callback
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.f(call, "call");
        Intrinsics.f(t, "t");
    }

    @Override // s5.Callback
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.f(call, "call");
        Intrinsics.f(response, "response");
    }
}
