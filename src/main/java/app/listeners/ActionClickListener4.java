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

/**
 * Mode 0 needs a FavoriteActivity target with an ImageView as data. Every other mode needs a
 * GuessTheVoiceActivity and a List of Contacts, and a mismatch fails with ClassCastException on
 * click.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                ImageView imageView = (ImageView) this.data;
                int i = FavoriteActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                ContactsAdapter contactsAudioPlayer = favoriteActivity.audioPlayer;
                Intrinsics.checkNotNull(contactsAudioPlayer);
                // Flips the repeat flag, and the icon shows the new state: repeat_enable when
                // turned on, repeat when turned off.
                if (contactsAudioPlayer.isRepeating) {
                    ContactsAdapter contactsAudioPlayer2 = favoriteActivity.audioPlayer;
                    Intrinsics.checkNotNull(contactsAudioPlayer2);
                    contactsAudioPlayer2.isRepeating = false;
                    imageView.setImageDrawable(ContextCompat.getDrawable(favoriteActivity, R.drawable.repeat));
                    return;
                }
                ContactsAdapter contactsAudioPlayer3 = favoriteActivity.audioPlayer;
                Intrinsics.checkNotNull(contactsAudioPlayer3);
                contactsAudioPlayer3.isRepeating = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(favoriteActivity, R.drawable.repeat_enable));
                return;
            default:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                List list = (List) this.data;
                int i2 = GuessTheVoiceActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(guessTheVoiceActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$randomList");
                PrefsHelper prefsHelper = guessTheVoiceActivity.prefs;
                // Without prefs nothing plays, and this click ends in a throw.
                if (prefsHelper != null) {
                    // Only the first entry is used, so an empty list throws
                    // IndexOutOfBoundsException. All three of that entry's audio values go to
                    // playPreview.
                    guessTheVoiceActivity.playPreview(prefsHelper, ((Contacts) list.get(0)).getAuto(), ((Contacts) list.get(0)).getAuto2(), ((Contacts) list.get(0)).getAuto3());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
        }
    }

    public ActionClickListener4(AppCompatActivity hostActivity, Object obj, int i) {
        this.mode = i;
        this.target = hostActivity;
        this.data = obj;
    }
}
