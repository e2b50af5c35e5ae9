package app.listeners;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.HistoryActivity.SaveHistoryCallback;
import com.velraRel.maltese.HistoryListModelApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog handler that sends one delete request per history entry in the activity's list.
 */
public final class HistoryClearListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public final ApiService service;

    public final PrefsHelper sharedPrefs;

    public final RecyclerView recyclerView;

    public HistoryClearListener(HistoryActivity historyActivity, ApiService apiService, PrefsHelper prefsHelper, RecyclerView recyclerView2) {
        this.activity = historyActivity;
        this.service = apiService;
        this.sharedPrefs = prefsHelper;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HistoryActivity historyActivity = this.activity;
        ApiService apiService = this.service;
        PrefsHelper prefsHelper = this.sharedPrefs;
        RecyclerView recyclerView2 = this.recyclerView;
        int i2 = HistoryActivity.defaultValue;
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        Intrinsics.checkNotNullParameter(prefsHelper, "$sharedPrefs");
        Iterable historyList = historyActivity.arrayList;
        if (historyList == null) {
            // A missing list throws before any request is sent.
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        int i3 = 0;
        historyActivity.cleanAllReplies = 0;
        // i3 is the entry's position. It is passed to SaveHistoryCallback together with the
        // RecyclerView.
        for (Object next : historyList) {
            int i4 = i3 + 1;
            if (i3 >= 0) {
                // Each request carries the stored token as a string and the entry's object id.
                apiService.deleteHistory(String.valueOf(PrefsHelper.getToken(historyActivity)), ((HistoryListModelApi) next).getObject_id(), "com.velraRel.maltese").enqueue(new SaveHistoryCallback(historyActivity, i3, recyclerView2));
                i3 = i4;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
