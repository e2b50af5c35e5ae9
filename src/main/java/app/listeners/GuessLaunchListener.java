/*
 * Handles a tap that opens the guess-the-word screen, passing the word id, the favorite flag and
 * the favorites list as intent extras. A user that PrefsHelper.isLogged accepts always gets the
 * screen. Otherwise PrefsHelper.getTotal decides between opening the screen and showing a login
 * prompt dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;
import kotlin.jvm.internal.Intrinsics;
import dialogs.MessageDialog;

import java.util.ArrayList;

public final class GuessLaunchListener implements View.OnClickListener {
    public final ArrayList favList;
    public final SelectGameActivity activity;
    public final int id;
    public final boolean fromFavorite;


    public GuessLaunchListener(SelectGameActivity activity, int id, boolean fromFavorite, ArrayList favList) {
        this.activity = activity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Fails with an uninitialized-property error before any preference read if the host's
        // sharedPrefs was never assigned.
        if (activity.sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        }

        if (PrefsHelper.isLogged(activity)) {
            Intent intent = new Intent(activity, GuessTheWordActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("fromFavorite", fromFavorite);
            intent.putExtra("favList", favList);
            // Request code 200 lets the host pick out this screen's result in its activity-result
            // callback.
            activity.startActivityForResult(intent, 200);
            return;
        }


        // The same guard is repeated for the second preference read, on the path where the login
        // check failed.
        if (activity.sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        }

        // The test is strictly greater than 3, so a total of 3 still opens the screen and a total
        // of 4 shows the dialog instead.
        if (PrefsHelper.getTotal(activity) > 3) {
            String name = "Login";
            String res = "Please First Submit Your Email";
            Context context = activity.getApplicationContext();
            int fontId = R.font.inter_medium;
            Typeface font = ResourcesCompat.getFont(context, fontId);
            MessageDialog.MessageDialogCompanion.show(activity, name, res, 1, font);
        } else {
            Intent intent = new Intent(activity, GuessTheWordActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("fromFavorite", fromFavorite);
            intent.putExtra("favList", favList);
            activity.startActivityForResult(intent, 200);
        }
    }
}
