package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.R;

import java.util.List;

/**
 * Mode 0 needs a FavoriteActivity target with an ImageView as data. Every other mode needs a
 * GuessTheVoiceActivity and a List of Contacts, and a mismatch fails with ClassCastException on
 * click.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    public final int mode;
    public final e.h_2 target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                ImageView imageView = (ImageView) this.data;
                int i = FavoriteActivity.DEFAULT_INT;
                r4.f_2.f(favoriteActivity, "this$0");
                ContactsAudioPlayer contactsAudioPlayer = favoriteActivity.audioPlayer;
                r4.f_2.c(contactsAudioPlayer);
                // Flips the repeat flag, and the icon shows the new state: repeat_enable when
                // turned on, repeat when turned off.
                if (contactsAudioPlayer.isRepeating) {
                    ContactsAudioPlayer contactsAudioPlayer2 = favoriteActivity.audioPlayer;
                    r4.f_2.c(contactsAudioPlayer2);
                    contactsAudioPlayer2.isRepeating = false;
                    Object obj = a0.a_2.a;
                    imageView.setImageDrawable(a0.a_2.b_2.b(favoriteActivity, R.drawable.repeat));
                    return;
                }
                ContactsAudioPlayer contactsAudioPlayer3 = favoriteActivity.audioPlayer;
                r4.f_2.c(contactsAudioPlayer3);
                contactsAudioPlayer3.isRepeating = true;
                Object obj2 = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.b_2.b(favoriteActivity, R.drawable.repeat_enable));
                return;
            default:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                List list = (List) this.data;
                int i2 = GuessTheVoiceActivity.DEFAULT_INT;
                r4.f_2.f(guessTheVoiceActivity, "this$0");
                r4.f_2.f(list, "$randomList");
                PrefsHelper prefsHelper = guessTheVoiceActivity.prefs;
                // Without prefs nothing plays, and this click ends in a throw.
                if (prefsHelper != null) {
                    // Only the first entry is used, so an empty list throws
                    // IndexOutOfBoundsException. All three of that entry's audio values go to
                    // playPreview.
                    guessTheVoiceActivity.playPreview(prefsHelper, ((Contacts) list.get(0)).getAuto(), ((Contacts) list.get(0)).getAuto2(), ((Contacts) list.get(0)).getAuto3());
                    return;
                } else {
                    r4.f_2.l("sharedPrefs");
                    throw null;
                }
        }
    }

    public ActionClickListener4(e.h_2 hostActivity, Object obj, int i) {
        this.mode = i;
        this.target = hostActivity;
        this.data = obj;
    }
}
