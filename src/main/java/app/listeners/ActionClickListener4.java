/*
 * Handles a click for one of two screens, chosen by mode. Mode 0 flips the repeat flag on
 * FavoriteActivity's ContactsAdapter and swaps the given ImageView between the repeat and
 * repeat_enable drawables. Any other mode plays a voice preview in GuessTheVoiceActivity from the
 * first entry of a list. The target and data are cast on every click, so their types must match
 * the mode.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * 0 selects the favorites repeat toggle, and every other value selects the preview branch.
     */
    public final int mode;
    public final AppCompatActivity target;
    /**
     * Holds an ImageView in mode 0 and a List of Contacts in every other mode.
     */
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                ImageView imageView = (ImageView) this.data;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                ContactsAdapter adapter = favoriteActivity.adapter;
                Intrinsics.checkNotNull(adapter);
                // Reading the flag first makes each click a toggle: true becomes false with the
                // plain repeat icon, and false becomes true with repeat_enable.
                if (adapter.isRepeating) {
                    ContactsAdapter repeatOffPlayer = favoriteActivity.adapter;
                    Intrinsics.checkNotNull(repeatOffPlayer);
                    repeatOffPlayer.isRepeating = false;
                    imageView.setImageDrawable(ContextCompat.getDrawable(favoriteActivity, R.drawable.repeat));
                    return;
                }
                ContactsAdapter repeatOnPlayer = favoriteActivity.adapter;
                Intrinsics.checkNotNull(repeatOnPlayer);
                repeatOnPlayer.isRepeating = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(favoriteActivity, R.drawable.repeat_enable));
                return;
            default:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                List randomList = (List) this.data;
                Intrinsics.checkNotNullParameter(guessTheVoiceActivity, "this$0");
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                PrefsHelper prefsHelper = guessTheVoiceActivity.prefs;
                // With prefs unset, the else branch throws an UninitializedPropertyAccessException
                // naming sharedPrefs, so the throw null after it is never reached.
                if (prefsHelper != null) {
                    // Only the first entry is used, so an empty randomList throws
                    // IndexOutOfBoundsException. All three of that entry's audio values go to
                    // playPreview.
                    guessTheVoiceActivity.playPreview(prefsHelper, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
        }
    }

    /**
     * The arguments come in the order target, data, mode, which differs from the field order.
     */
    public ActionClickListener4(AppCompatActivity target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }
}
