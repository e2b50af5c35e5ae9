/*
 * Binds a list of GameRankModel entries to RecyclerView rows, each showing the rank number and a
 * masked e-mail on a card with a random opaque color. onCreateViewHolder inflates item_rank and
 * wraps it in a RankViewHolder, and onBindViewHolder fills that holder from the list entry at the
 * given position.
 */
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

public final class RankAdapter  extends RecyclerView.Adapter {

    /**
     * Looks up the three row views once per inflated row, so binding only has to set their values.
     */
    public final class RankViewHolder extends RecyclerView.ViewHolder {

        public CardView card;

        public TextView rankText;

        public TextView emailText;

        public RankViewHolder(View view) {
            super(view);
            View rankView = view.findViewById(R.id.rankIntTv);
            Intrinsics.checkNotNullExpressionValue(rankView, "itemView.findViewById(R.id.rankIntTv)");
            this.rankText = (TextView) rankView;
            View emailView = view.findViewById(R.id.rankEmailTv);
            Intrinsics.checkNotNullExpressionValue(emailView, "itemView.findViewById(R.id.rankEmailTv)");
            this.emailText = (TextView) emailView;
            View cardView = view.findViewById(R.id.cardRank);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.cardRank)");
            this.card = (CardView) cardView;
        }
    }

    /**
     * Read on each count and bind, so changes to this list show in the rows only once the adapter
     * is notified of them.
     */
    public final ArrayList<GameRankModel> ranks;

    public RankAdapter(ArrayList<GameRankModel> ranks) {
        this.ranks = ranks;
    }

    @Override
    public final int getItemCount() {
        return this.ranks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IntRange prefixRange;
        RankViewHolder rankViewHolder = (RankViewHolder) viewHolder;
        Random random = new Random();
        // A new Random on each bind gives a fresh color every time a row is rebound, such as on
        // scrolling back to it; alpha 255 keeps the card opaque.
        rankViewHolder.card.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        rankViewHolder.rankText.setText(String.valueOf(this.ranks.get(position).getRank()));
        // Splits on every @, so index 1 is the text between the first and second @.
        List emailParts = StringsKt.split(this.ranks.get(position).getUser_email(), new String[]{"@"}, false, 0);
        TextView emailView = rankViewHolder.emailText;
        StringBuilder builder = new StringBuilder();
        String email = this.ranks.get(position).getUser_email();
        prefixRange = new IntRange(0, 4);
        Intrinsics.checkNotNullParameter(email, "<this>");
        // Masks the e-mail: its first five characters, then "...@" and the domain.
        String emailStart = prefixRange.isEmpty() ? "" : email.substring(0, prefixRange.getLast() + 1);
        Intrinsics.checkNotNullExpressionValue(emailStart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // emailParts must have an element at index 1, or get(1) throws IndexOutOfBoundsException.
        emailView.setText(builder.append(emailStart).append("...@").append((String) emailParts.get(1)).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p0");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RankViewHolder(view);
    }
}
