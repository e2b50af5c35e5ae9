/*
 * On a click, opens a Yes/No confirmation dialog and deletes nothing itself. The stored activity,
 * service and list view are handed to a DeleteAllConfirmListener on the positive button, which
 * does the deleting. The negative button gets a DialogClickListener in mode 0.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.FavoriteActivity;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final ApiService service;
    public final RecyclerView recyclerView;

    @Override
    public final void onClick(View view) {
        FavoriteActivity favoriteActivity = this.activity;
        ApiService apiService = this.service;
        RecyclerView recyclerView = this.recyclerView;
        AlertDialog.Builder builder = new AlertDialog.Builder(favoriteActivity);
        builder.setTitle("Delete All");
        builder.setMessage("Do you want to delete favorites?");
        DeleteAllConfirmListener deleteAllConfirmListener = new DeleteAllConfirmListener(favoriteActivity, apiService, recyclerView);
        builder.setPositiveButton("Yes", deleteAllConfirmListener);
        DialogClickListener dialogClickListener = new DialogClickListener(0);
        builder.setNegativeButton("No", dialogClickListener);
        // create() builds the dialog from the builder's settings and show() displays it; the click
        // returns without waiting for a choice.
        builder.create().show();
    }

    public DeleteAllClickListener(FavoriteActivity favoriteActivity, ApiService apiService, RecyclerView recyclerView) {
        this.activity = favoriteActivity;
        this.service = apiService;
        this.recyclerView = recyclerView;
    }
}
