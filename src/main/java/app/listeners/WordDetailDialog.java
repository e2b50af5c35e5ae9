package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * Shows the translation, description and pronunciation for selectedText, looked up first by name
 * and then by email.
 */
public final class WordDetailDialog extends DialogFragment {

    public final String selectedText;
    public static final int DEFAULT_INDEX = 0;


    public WordDetailDialog(String selectedText) {

        super();

        Intrinsics.checkNotNullParameter(selectedText, "selectedText");
        this.selectedText = selectedText;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the view is not added to container here; container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        BackPressedCallback wordDetailDialog = new BackPressedCallback(this);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            // Bound to N, the callback is active only while N is started and is removed once N is
            // destroyed.
            dispatcher.addCallback(lifecycleOwner, wordDetailDialog);
            WordDatabase wordDatabase = new WordDatabase(requireContext());
            PrefsHelper prefsHelper = new PrefsHelper();
            TextView copiedTxt = view.findViewById(R.id.copiedTxt);
            TextView translatedTxt = view.findViewById(R.id.translatedTxt);
            ImageView speakerMain = view.findViewById(R.id.speakerMain);
            LottieAnimationView animView = view.findViewById(R.id.speakerAnim);
            TextView descTxt = view.findViewById(R.id.descriptionTxt);
            copiedTxt.setText(selectedText);
            // With no case-insensitive name match, the else branch searches by email instead. Only
            // the first row of either result is used.
            ArrayList<Contacts> cash = wordDatabase.searchByNameIgnoreCase(selectedText);

            try {
                if (!cash.isEmpty()) {
                    // A null email is shown as an empty translation.
                    String isTranslated = cash.get(DEFAULT_INDEX).getEmail();
                    if (isTranslated == null) {
                        isTranslated = "";
                    }

                    String prefix = cash.get(DEFAULT_INDEX).getAuto();
                    String suffix = cash.get(DEFAULT_INDEX).getAuto2();
                    String ip = cash.get(DEFAULT_INDEX).getAuto3();

                    ArrayList<String> words = new ArrayList<String>(StringsKt.split(cash.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0));

                    // odd sentences are highlighted in red
                    for (int i = 0; i < words.size(); i++) {
                        // The empty piece after a closing period gets no period of its own.
                        if (i == words.size() - 1 && words.get(i).isEmpty()) break;

                        // A period is appended after each piece that is kept.
                        if (i % 2 == 0)
                            descTxt.append(words.get(i) + ".");
                        else {
                            SpannableString ss1 = new SpannableString(words.get(i) + ".");
                            // The span ends at the piece length, so the appended period stays
                            // uncolored. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                            // either edge does not take on the red.
                            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, words.get(i).length(), 33);
                            descTxt.append(ss1);
                        }
                    }

                    translatedTxt.setText(isTranslated);
                    prepareAudio(prefsHelper, prefix, suffix, ip);
                    speakerMain.setOnClickListener(new PlaybackClickListener(speakerMain, animView, this, prefsHelper, prefix, suffix, ip));
                }else{
                    // If this search is empty too, get(DEFAULT_INDEX) throws and the catch below
                    // leaves only copiedTxt filled.
                    ArrayList<Contacts> cash2 = wordDatabase.searchByEmail(selectedText);
                    String isTranslated = cash2.get(DEFAULT_INDEX).getName();

                    if (isTranslated == null) {
                        isTranslated = "";
                    }

                    String prefix = cash2.get(DEFAULT_INDEX).getAuto();
                    String suffix = cash2.get(DEFAULT_INDEX).getAuto2();
                    String ip = cash2.get(DEFAULT_INDEX).getAuto3();

                    ArrayList<String> words = new ArrayList<String>(StringsKt.split(cash2.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0));

                    for (int i = 0; i < words.size(); i++) {
                        if (i == words.size() - 1 && words.get(i).isEmpty()) break;

                        if (i % 2 == 0)
                            descTxt.append(words.get(i) + ".");
                        else {
                            SpannableString ss1 = new SpannableString(words.get(i) + ".");
                            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, words.get(i).length(), 33);
                            descTxt.append(ss1);
                        }
                    }

                    translatedTxt.setText(isTranslated);
                    prepareAudio(prefsHelper, prefix, suffix, ip);
                    speakerMain.setOnClickListener(new AltPlaybackClickListener(speakerMain, animView, this, prefsHelper, prefix, suffix, ip));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // J() is finished before the superclass v() runs, the same call the back callback makes on
        // a back press.
        requireActivity().finish();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Q() may have no window, so
            // each step checks for null.
            window.setLayout(-1, -2);
        }

        Window window2 = this.requireDialog().getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }

        Window window3 = this.requireDialog().getWindow();
        if (window3 != null) {
            // 48 is Gravity.TOP, which places the window at the top of the screen over a
            // transparent background.
            window3.setGravity(48);
        }

    }

    // prepares the audio for the pronunciation chosen in the settings
    public final void prepareAudio(final PrefsHelper prefsHelper, String url, String urlAlt, String urlAlt2) {
        // Pronunciation 1 uses url, 2 uses urlAlt and any other value uses urlAlt2. Appending ""
        // turns a null URL into the text "null", so Uri.parse gets a string instead of null.
        if (PrefsHelper.getPronunciation(requireContext()) == 1) {
            String auto = url + "";
            Uri uri = Uri.parse(auto);

            MediaPlayer player = MediaPlayerFactory.create(3);
            // A bad source makes setDataSource throw. The catch prints it and releases the player,
            // so no sound plays and nothing is shown to the user.
            try {
                player.setDataSource(requireContext(), uri);
                player.prepareAsync();
                player.setOnPreparedListener(new PlayerStartListener(player, 6));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        } else if (PrefsHelper.getPronunciation(requireContext()) == 2) {
            String auto2 = urlAlt+ "";
            Uri uri2 = Uri.parse(auto2);

            MediaPlayer player = MediaPlayerFactory.create(3);
            try {
                player.setDataSource(requireContext(), uri2);

                player.prepareAsync();
                player.setOnPreparedListener(new MediaStartListener(player, 7));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        } else {
            String auto6 = urlAlt2 + "";
            Uri uri6 = Uri.parse(auto6);

            MediaPlayer player = MediaPlayerFactory.create(3);
            try {
                player.setDataSource(requireContext(), uri6);
                player.prepareAsync();

                player.setOnPreparedListener(new StartOnPreparedListener(7, player));
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        }
    }
}
