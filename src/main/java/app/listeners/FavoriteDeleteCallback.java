/*
 * Serves as the Retrofit callback for a request answered with a SaveHistoryModel where the caller
 * needs nothing back. Retrofit calls exactly one of the two methods per call, and each only
 * null-checks its arguments.
 */
package app.listeners;

import com.velraRel.maltese.SaveHistoryModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both methods discard their arguments, so neither a failed call nor any response body is acted
 * on.
 */
public final class FavoriteDeleteCallback implements Callback<SaveHistoryModel> {
    @Override // retrofit2.Callback
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
