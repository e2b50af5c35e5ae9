/*
 * Shows history entries in a RecyclerView backed by the caller's list, which is kept by reference
 * and not copied. Each bound row displays getObject_id and gets two listeners that hold the
 * adapter and the row's position: one for the delete text and one for the whole row, which feed
 * the onItemDelete and onItemClick callbacks.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.velraRel.maltese.HistoryListModelApi;
import com.velraRel.maltese.R;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<HistoryListModelApi> items;
    public final Function2<HistoryListModelApi, Integer, Unit> onItemDelete;
    public final Function1<HistoryListModelApi, Unit> onItemClick;

    public HistoryAdapter(ArrayList<HistoryListModelApi> items,
                                 Function2<HistoryListModelApi, Integer, Unit> onItemDelete,
                                 Function1<HistoryListModelApi, Unit> onItemClick) {

        this.items = items;
        this.onItemDelete = onItemDelete;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the shared list on every call, so a caller that changes items
        // must notify the adapter to keep rows and count in step.
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates item_history, because viewType is ignored. Passing false lets
        // the RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView historyText;
        public TextView deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            this.historyText = view.findViewById(R.id.historyTv);
            this.deleteButton = view.findViewById(R.id.deleteHistoryTv);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.historyText.setText(this.items.get(position).getObject_id());
        // Both listeners keep the position from bind time, so after items change, rows must be
        // rebound before a click maps to the right entry.
        viewHolder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, position));
        viewHolder.itemView.setOnClickListener(new HistoryItemClickListener(this, position));
    }

}
