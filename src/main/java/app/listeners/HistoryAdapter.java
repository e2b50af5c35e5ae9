package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.HistoryActivity$a$a;
import com.velraRel.maltese.HistoryActivity$a$b;
import com.velraRel.maltese.HistoryListModelApi;
import com.velraRel.maltese.R;

import java.util.ArrayList;

/**
 * Keeps the caller's list by reference, not a copy, so the count and rows follow that list's
 * current contents.
 */
public final class HistoryAdapter extends RecyclerView.e_2 {

    public final ArrayList<HistoryListModelApi> items;
    public final q4.p_2<HistoryListModelApi, Integer, g4.f_2> onItemPlay;
    public final q4.l_2<HistoryListModelApi, g4.f_2> onItemDelete;

    public HistoryAdapter(ArrayList<HistoryListModelApi> items,
                                 HistoryActivity$a$a onItemPlay,
                                 HistoryActivity$a$b onItemDelete) {

        this.items = items;
        this.onItemPlay = onItemPlay;
        this.onItemDelete = onItemDelete;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final RecyclerView.c0_2 d(RecyclerView parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public final class HistoryViewHolder extends RecyclerView.c0_2 {
        public TextView historyText;
        public TextView deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            this.historyText = (TextView) view.findViewById(R.id.historyTv);
            this.deleteButton = (TextView) view.findViewById(R.id.deleteHistoryTv);
        }
    }

    @Override
    public final void c(RecyclerView.c0_2 holder, final int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        // Each row shows getObject_id() as its text.
        viewHolder.historyText.setText(this.items.get(position).getObject_id());
        // Both listeners capture position at bind time, so they act on the index the row had when
        // it was last bound.
        viewHolder.deleteButton.setOnClickListener(new DeleteHistoryClickListener(this, position));
        viewHolder.a_5.setOnClickListener(new HistoryItemClickListener(this, position));
    }

}
