/*
 * Dialog that shows a selected word with its translation, a description and a pronunciation
 * button. It looks the word up in WordDatabase, first by name and, when that finds nothing, by
 * email. The first match supplies the translation, three audio URLs and a description split on
 * periods, with every second sentence colored red. Audio for the pronunciation chosen in settings
 * is prepared asynchronously, and the speaker button gets its own playback listener. Both a back
 * press and onDestroy finish the hosting activity.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import media.MediaPlayerFactory;

public final class WordDetailDialog extends DialogFragment {

    /**
     * The word to look up; it is shown unchanged in copiedTxt and used unchanged as the search
     * key.
     */
    public final String selectedText;
    /**
     * Only the first match is ever read; any further matches are ignored.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * selectedText must be non-null; the check throws before the field is set.
     */
    public WordDetailDialog(String selectedText) {

        super();

        Intrinsics.checkNotNullParameter(selectedText, "selectedText");
        this.selectedText = selectedText;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        BackPressedCallback backCallback = new BackPressedCallback(this);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            // Bound to lifecycleOwner, the callback is active only while lifecycleOwner is started and is removed once lifecycleOwner is
            // destroyed.
            dispatcher.addCallback(lifecycleOwner, backCallback);
            // A new database helper and PrefsHelper are created for each view; the same
            // PrefsHelper instance is passed to both prepareAudio and the click listener.
            WordDatabase wordDatabase = new WordDatabase(requireContext());
            PrefsHelper prefsHelper = new PrefsHelper();
            TextView copiedTxt = view.findViewById(R.id.copiedTxt);
            TextView translatedTxt = view.findViewById(R.id.translatedTxt);
            ImageView speakerMain = view.findViewById(R.id.speakerMain);
            LottieAnimationView animView = view.findViewById(R.id.speakerAnim);
            TextView descTxt = view.findViewById(R.id.descriptionTxt);
            copiedTxt.setText(selectedText);
            // The size of matches picks the branch below: any result uses the name-match path,
            // while none falls back to searchByEmail.
            ArrayList<Contacts> matches = wordDatabase.searchByNameIgnoreCase(selectedText);

            try {
                if (!matches.isEmpty()) {
                    // For a name match, the translation comes from the email column; the fallback
                    // branch reads the name column instead, because it matched on email.
                    String translation = matches.get(DEFAULT_INDEX).getEmail();
                    if (translation == null) {
                        translation = "";
                    }

                    String audioUrl = matches.get(DEFAULT_INDEX).getAuto();
                    String audioUrl2 = matches.get(DEFAULT_INDEX).getAuto2();
                    String audioUrl3 = matches.get(DEFAULT_INDEX).getAuto3();

                    ArrayList<String> sentences = new ArrayList<String>(StringsKt.split(matches.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0));

                    // odd sentences are highlighted in red
                    for (int i = 0; i < sentences.size(); i++) {
                        // The empty piece after a closing period gets no period of its own.
                        if (i == sentences.size() - 1 && sentences.get(i).isEmpty()) break;

                        // A period is appended after each piece that is kept.
                        if (i % 2 == 0)
                            descTxt.append(sentences.get(i) + ".");
                        else {
                            SpannableString redSentence = new SpannableString(sentences.get(i) + ".");
                            // The span ends at the piece length, so the appended period stays
                            // uncolored. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at
                            // either edge does not take on the red.
                            redSentence.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, sentences.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            descTxt.append(redSentence);
                        }
                    }

                    // The translation is set only after the whole description is built, so a
                    // failure while building it leaves translatedTxt empty and no audio prepared.
                    translatedTxt.setText(translation);
                    // Audio is prepared as soon as the view is built, before any tap; the click
                    // listener receives the same three URLs and PrefsHelper.
                    prepareAudio(prefsHelper, audioUrl, audioUrl2, audioUrl3);
                    speakerMain.setOnClickListener(new PlaybackClickListener(speakerMain, animView, this, prefsHelper, audioUrl, audioUrl2, audioUrl3));
                }else{
                    // When neither lookup finds anything, get(0) throws IndexOutOfBoundsException;
                    // the catch prints it, and the dialog shows only the copied word.
                    ArrayList<Contacts> emailMatches = wordDatabase.searchByEmail(selectedText);
                    String translation = emailMatches.get(DEFAULT_INDEX).getName();

                    if (translation == null) {
                        translation = "";
                    }

                    String audioUrl = emailMatches.get(DEFAULT_INDEX).getAuto();
                    String audioUrl2 = emailMatches.get(DEFAULT_INDEX).getAuto2();
                    String audioUrl3 = emailMatches.get(DEFAULT_INDEX).getAuto3();

                    ArrayList<String> sentences = new ArrayList<String>(StringsKt.split(emailMatches.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0));

                    for (int i = 0; i < sentences.size(); i++) {
                        if (i == sentences.size() - 1 && sentences.get(i).isEmpty()) break;

                        if (i % 2 == 0)
                            descTxt.append(sentences.get(i) + ".");
                        else {
                            SpannableString redSentence = new SpannableString(sentences.get(i) + ".");
                            redSentence.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, sentences.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            descTxt.append(redSentence);
                        }
                    }

                    translatedTxt.setText(translation);
                    prepareAudio(prefsHelper, audioUrl, audioUrl2, audioUrl3);
                    // This branch uses AltPlaybackClickListener in place of PlaybackClickListener,
                    // with the same arguments.
                    speakerMain.setOnClickListener(new AltPlaybackClickListener(speakerMain, animView, this, prefsHelper, audioUrl, audioUrl2, audioUrl3));
                }

            } catch (Exception e) {
                // A failure is only printed; any text already set before it stays on screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // requireActivity() is finished before the superclass onDestroy() runs, the same call the back callback makes on
        // a back press.
        requireActivity().finish();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // requireDialog() throws if the fragment has no dialog; size, background and gravity are
        // applied on every start, after super.onStart() has shown the dialog.
        Window window = requireDialog().getWindow();
        if (window != null) {
            // requireDialog() may have no window, so
            // each step checks for null.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Window window2 = this.requireDialog().getWindow();
        if (window2 != null) {
            // The transparent drawable replaces the window's default dialog background.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window window3 = this.requireDialog().getWindow();
        if (window3 != null) {
            // Gravity.TOP places the window at the top of the screen over a
            // transparent background.
            window3.setGravity(Gravity.TOP);
        }

    }

    // prepares the audio for the pronunciation chosen in the settings
    public final void prepareAudio(final PrefsHelper prefsHelper, String audioUrl, String audioUrl2, String audioUrl3) {
        // Pronunciation 1 uses audioUrl, 2 uses audioUrl2 and any other value uses audioUrl3. Appending ""
        // turns a null URL into the text "null", so Uri.parse gets a string instead of null.
        if (PrefsHelper.getPronunciation(requireContext()) == 1) {
            String source = audioUrl + "";
            Uri uri = Uri.parse(source);

            // A new player is made on each call; on success this method keeps no reference to it,
            // and only the prepared listener holds it.
            MediaPlayer player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
            // A bad source makes setDataSource throw. The catch prints it and releases the player,
            // so no sound plays and nothing is shown to the user.
            try {
                player.setDataSource(requireContext(), uri);
                player.prepareAsync();
                // Each branch uses a different listener: PlayerStartListener(player, 6),
                // MediaStartListener(player, 7) and StartOnPreparedListener(7, player), with its
                // arguments in the other order.
                player.setOnPreparedListener(new PlayerStartListener(player, 6));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        } else if (PrefsHelper.getPronunciation(requireContext()) == 2) {
            String source = audioUrl2+ "";
            Uri uri = Uri.parse(source);

            MediaPlayer player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(requireContext(), uri);

                player.prepareAsync();
                player.setOnPreparedListener(new MediaStartListener(player, 7));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        } else {
            String source = audioUrl3 + "";
            Uri uri = Uri.parse(source);

            MediaPlayer player = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(requireContext(), uri);
                player.prepareAsync();

                player.setOnPreparedListener(new StartOnPreparedListener(7, player));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        }
    }
}
