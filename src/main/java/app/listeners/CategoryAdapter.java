/*
 * Binds a list of Category items to cards in a RecyclerView, each card showing the name, the
 * translation and an image loaded with Picasso. Each bind attaches a new ClickHandler to the card.
 * It paints the card light blue when its adapter position equals the integer saved under
 * CATEGORY_POS_KEY in PREFS_FILE, and light white otherwise. The adapter only reads that key and
 * keeps the list it was given by reference.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.Category;
import com.velraRel.maltese.R;

import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Category> categories;
    public final PrefsHelper prefsHelper;

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById. A missing id fails at once with the Kotlin null check message.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView nameView;
        public ImageView imageView;
        /**
         * Holds the view with id item_email, which onBindViewHolder fills with getTranslate().
         */
        public TextView translateView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            View cardView = itemView.findViewById(R.id.layouti);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.layouti)");
            this.card = (CardView) cardView;
            View nameText = itemView.findViewById(R.id.item_name);
            Intrinsics.checkNotNullExpressionValue(nameText, "itemView.findViewById(R.id.item_name)");
            this.nameView = (TextView) nameText;
            View image = itemView.findViewById(R.id.img);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.findViewById(R.id.img)");
            this.imageView = (ImageView) image;
            View translateText = itemView.findViewById(R.id.item_email);
            Intrinsics.checkNotNullExpressionValue(translateText, "itemView.findViewById(R.id.item_email)");
            this.translateView = (TextView) translateText;
        }
    }

    /**
     * The ArrayList passed in becomes the live list. Later changes to it reach the screen only
     * after the adapter is notified.
     */
    public CategoryAdapter(Context context, ArrayList categoryList, PrefsHelper prefsHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.categories = categoryList;
        this.prefsHelper = prefsHelper;
    }

    @Override
    public final int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return this.categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.category_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        final Category category = this.categories.get(position);
        holder.nameView.setText(category.getName());
        holder.translateView.setText(category.getTranslate());
        // String concatenation turns a null getImg() into the text null instead of failing here.
        String imgUrl = "" + category.getImg();
        // Holders where getAdapterPosition() is 0 or 1 show fixed remote icons instead of the category image.
        if (holder.getAdapterPosition() == 0) {
            Picasso.get().load("https://upload.wikimedia.org/wikipedia/commons/thumb/9/99/Star_icon_stylized.svg/2153px-Star_icon_stylized.svg.png").into(holder.imageView, null);
        } else if (holder.getAdapterPosition() == 1) {
            Picasso.get().load("https://icones.pro/wp-content/uploads/2022/03/icone-de-l-historique-bleu.png").into(holder.imageView, null);
        } else {
            // Picasso loads into the ImageView asynchronously; with a null callback, load failures
            // are not reported to this adapter.
            Picasso.get().load(imgUrl).into(holder.imageView, null);
        }
        // A new ClickHandler with mode 1 is created on every bind, holding this holder, this
        // adapter and the bound category.
        holder.card.setOnClickListener(new ClickHandler(holder, this, category, 1));
        PrefsHelper prefsHelper = this.prefsHelper;
        Context context = this.context;
        // prefsHelper is only null-checked here, since getClass() on null throws; the saved
        // position is read straight from SharedPreferences.
        prefsHelper.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // Both branches set a color because holders are recycled. Without the else branch, a
        // reused card would keep the highlight. When nothing is saved, the default 0 highlights
        // the card where getAdapterPosition() is 0.
        if (context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("CATEGORY_POS_KEY", 0) == holder.getAdapterPosition()) {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.light_blue));
        } else {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.light_whit));
        }
    }
}
