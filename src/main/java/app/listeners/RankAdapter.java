package app.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.GameRankModel;
import com.velraRel.maltese.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Item count always equals the size of the ranks list held by reference.
 */
public final class RankAdapter  extends RecyclerView.Adapter {

    public final class RankViewHolder extends RecyclerView.ViewHolder {

        public CardView card;

        public TextView rankText;

        public TextView emailText;

        /**
         * Looks up the three child views once per holder, so binding does not search the item
         * layout again.
         */
        public RankViewHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.rankIntTv);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.rankIntTv)");
            this.rankText = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.rankEmailTv);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.rankEmailTv)");
            this.emailText = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.cardRank);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.cardRank)");
            this.card = (CardView) viewFindViewById3;
        }
    }

    public final ArrayList<GameRankModel> ranks;

    public RankAdapter(ArrayList<GameRankModel> arrayList) {
        // Stored as given, not copied, so later changes to the caller's list change what this
        // adapter shows.
        this.ranks = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.ranks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IntRange range;
        RankViewHolder rankViewHolder = (RankViewHolder) viewHolder;
        // A fresh Random on every bind gives the card a new opaque color each time, with each
        // channel in 0 to 255. A recycled row therefore changes color when rebound.
        Random random = new Random();
        rankViewHolder.card.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        rankViewHolder.rankText.setText(String.valueOf(((GameRankModel) this.ranks.get(position)).getRank()));
        List listSplit = StringsKt.split(((GameRankModel) this.ranks.get(position)).getUser_email(), new String[]{"@"}, false, 0);
        TextView textView = rankViewHolder.emailText;
        StringBuilder sb = new StringBuilder();
        String user_email = ((GameRankModel) this.ranks.get(position)).getUser_email();
        range = new IntRange(0, 4);
        Intrinsics.checkNotNullParameter(user_email, "<this>");
        // Masks the e-mail: its first five characters, then "...@" and the domain.
        String strSubstring = range.isEmpty() ? "" : user_email.substring(Integer.valueOf(0).intValue(), Integer.valueOf(range.getLast()).intValue() + 1);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // listSplit must have an element at index 1, or get(1) throws IndexOutOfBoundsException.
        textView.setText(sb.append(strSubstring).append("...@").append((String) listSplit.get(1)).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "p0");
        // attachToRoot is false because RecyclerView adds the item view to the list itself. The
        // parent is passed only for layout parameters.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_rank, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new RankViewHolder(viewInflate);
    }
}
