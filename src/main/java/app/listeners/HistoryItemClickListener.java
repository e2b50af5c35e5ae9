/*
 * Forwards a history row tap to the adapter's onItemClick function with the item at the position
 * captured when the listener was made. The function set on the adapter decides what the tap does.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.velraRel.maltese.HistoryListModelApi;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    /**
     * The position is fixed when the listener is created. If items changes before the click, get
     * may return a different item or throw IndexOutOfBoundsException.
     */
    public final int position;


    public HistoryItemClickListener(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        int position = this.position;

        Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
        // This is read at click time rather than at construction, so replacing the function on the
        // adapter after binding still takes effect.
        Function1<HistoryListModelApi, kotlin.Unit> itemClickListener = historyAdapter.onItemClick;
        HistoryListModelApi item = historyAdapter.items.get(position);
        // This check throws if the list holds null at that index, and then the function is never
        // invoked.
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        itemClickListener.invoke(item);
    }
}
