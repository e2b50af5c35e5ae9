/*
 * Click listener for a game entry on SelectGameActivity. It opens GuessTheVoiceActivity with the
 * entry's id, favorite flag and favorites list, unless the user is not logged in and
 * PrefsHelper.getTotal is above 3; in that case it shows a login message dialog instead. Results
 * come back to the activity under request code 200.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;
import dialogs.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SelectGameClickListener implements View.OnClickListener {

    public final SelectGameActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public SelectGameClickListener(SelectGameActivity activity, int id, boolean fromFavorite, ArrayList favList) {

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
        // sharedPrefs is only null-checked here, since the checks themselves go through
        // PrefsHelper with the activity; a null field throws before any check runs.
        if (activity.sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        } else if (!PrefsHelper.isLogged(activity)) {
            if (activity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            } else if (PrefsHelper.getTotal(activity) > 3) {
                MessageDialog.MessageDialogCompanion messageDialogCompanion = MessageDialog.companion;
                Context applicationContext = activity.getApplicationContext();
                int i2 = R.font.inter_medium;
                Typeface typeface = ResourcesCompat.getFont(applicationContext, i2);
                messageDialogCompanion.getClass();
                MessageDialog.MessageDialogCompanion.show(activity, "Login", "Please First Submit Your Email", 1, typeface);

                return;
            }
        }

        Intent intent = new Intent(activity, GuessTheVoiceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // The raw ArrayList goes in as a Serializable extra, so its elements must also be
        // serializable.
        intent.putExtra("favList", favList);
        activity.startActivityForResult(intent, 200);
    }
}
