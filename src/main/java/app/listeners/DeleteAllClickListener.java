package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.FavoriteActivity;

/**
 * Asks for confirmation before deleting every favorite. Only "Yes" runs DeleteAllConfirmListener,
 * which gets the same activity, service and list.
 */
public final class DeleteAllClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final ApiService adapter;
    public final RecyclerView recyclerView;

    @Override
    public final void onClick(View view) {
        FavoriteActivity favoriteActivity = this.activity;
        ApiService apiService = this.adapter;
        RecyclerView recyclerView2 = this.recyclerView;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(favoriteActivity);
        AlertController.b_2 params = builder.a;
        params.d = "Delete All";
        params.f = "Do you want to delete favorites?";
        DeleteAllConfirmListener deleteAllConfirmListener = new DeleteAllConfirmListener(favoriteActivity, apiService, recyclerView2);
        params.g = "Yes";
        params.h = deleteAllConfirmListener;
        ClickActionListener2 clickActionListener2 = new ClickActionListener2(0);
        params.i = "No";
        params.j = clickActionListener2;
        // A new dialog is built on every click. Nothing is deleted until "Yes" is pressed.
        builder.a().show();
    }

    public DeleteAllClickListener(FavoriteActivity favoriteActivity, ApiService apiService, RecyclerView recyclerView2) {
        this.activity = favoriteActivity;
        this.adapter = apiService;
        this.recyclerView = recyclerView2;
    }
}
