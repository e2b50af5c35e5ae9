/*
 * Handles a history row's delete press by passing that row's item and its index to the adapter's
 * onItemDelete function. The removal itself is left to that function. The adapter and position are
 * fixed at construction, with one listener per bound row.
 */
package app.listeners;

import android.view.View;

import com.velraRel.maltese.HistoryListModelApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * History row delete handler. The position is captured when the handler is created.
 */
public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public final int position;

    public HistoryDeleteClickListener(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
        kotlin.jvm.functions.Function2<HistoryListModelApi, Integer, kotlin.Unit> itemAction = historyAdapter.onItemDelete;
        // The item is read at the stored position, so a list changed since then yields whatever
        // now sits at that index.
        HistoryListModelApi item = historyAdapter.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        // Function2 takes object parameters, hence the boxing of the index. The function is read
        // at click time, so the one currently set on the adapter is the one called.
        itemAction.invoke(item, Integer.valueOf(position));
    }
}
