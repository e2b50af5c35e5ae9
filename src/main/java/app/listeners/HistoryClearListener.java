/*
 * Deletes every history entry on the server when the dialog's button is pressed. For each entry in
 * the activity's list, it enqueues a deleteHistory request with the stored token, the entry's
 * object id and the package name. Each response goes to a SaveHistoryCallback built with the
 * activity, the entry's position and the RecyclerView. The requests are asynchronous, so the loop
 * does not wait for them, and responses may come back in any order.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.HistoryActivity.SaveHistoryCallback;
import com.velraRel.maltese.HistoryListModelApi;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClearListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public final ApiService service;

    public final PrefsHelper sharedPrefs;

    public final RecyclerView recyclerView;

    public HistoryClearListener(HistoryActivity historyActivity, ApiService apiService, PrefsHelper prefsHelper, RecyclerView recyclerView) {
        this.activity = historyActivity;
        this.service = apiService;
        this.sharedPrefs = prefsHelper;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity historyActivity = this.activity;
        ApiService apiService = this.service;
        PrefsHelper prefsHelper = this.sharedPrefs;
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        Intrinsics.checkNotNullParameter(prefsHelper, "$sharedPrefs");
        // A null list means the property was never set, and it is reported as an
        // UninitializedPropertyAccessException naming arrayList.
        Iterable historyList = historyActivity.arrayList;
        if (historyList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        int index = 0;
        // This is reset before any request is enqueued.
        historyActivity.cleanAllReplies = 0;
        // index is the entry's position. It is passed to SaveHistoryCallback together with the
        // RecyclerView.
        for (Object next : historyList) {
            int nextIndex = index + 1;
            // index goes negative only after int overflow past Integer.MAX_VALUE entries, and that
            // is reported rather than passing a bad position. An empty list sends no requests.
            if (index >= 0) {
                apiService.deleteHistory(String.valueOf(PrefsHelper.getToken(historyActivity)), ((HistoryListModelApi) next).getObject_id(), "com.velraRel.maltese").enqueue(new SaveHistoryCallback(historyActivity, index, recyclerView));
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
