/*
 * Routes button clicks from several screens through one listener, where the mode picks a branch
 * that casts the target and acts on it. The audio branches take a row from the RecyclerView layout
 * manager and pick its audio by the stored pronunciation setting: 1 uses getAuto, 2 uses getAuto2
 * and anything else uses getAuto3. They play it with a new MediaPlayer prepared asynchronously.
 * Other branches switch a favorite in the local database and on the server, open the game screen
 * with the favorites, show a volume dialog, or build and show a color picker dialog. In the
 * adapter branches, exceptions after the cast are caught and printed.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;
import com.velraRel.maltese.SettingsActivity;

import java.util.ArrayList;

import colorpicker.RendererFactory;
import kotlin.jvm.internal.Intrinsics;
import dialogs.MessageDialog;

/**
 * The mode picks both the action and the type the target must have: 0
 * ClassifiedWordsDetailActivity, 1 CategoryContactsAdapter, 2 ContactsListAdapter, 3 FavoriteActivity, 4
 * ContactsAdapter, 5 SimpleContactsAdapter, 6 SettingsActivity; any other value does nothing. A
 * mismatched target fails with ClassCastException on click.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values outside 0 to 6 make onClick do nothing.
     */
    public final int mode;
    public final Object target;

    public ButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // count and index are shared between branches. Mode 6 uses them as its third loop counter
        // and index, so both must still be 0 when that branch reaches them.
        int count = 0;
        Integer index = 0;
        switch (mode) {
            case 0: {
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shows the dialog on the activity's own fragment manager with a null tag; nothing
                // else on the screen changes.
                new VolumeDialogFragment().show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 1: {
                CategoryContactsAdapter adapter = (CategoryContactsAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // The button is hidden, the animation is shown and the runnable is posted
                    // before any lookup, so the animation runs even if the later steps throw.
                    adapter.favoriteButton.setVisibility(View.INVISIBLE);
                    adapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    adapter.favoriteAnimation.playAnimation();
                    // RevealRunnable gets the button, the animation and mode 1, and runs on the
                    // main looper after 3000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(adapter.favoriteButton, adapter.favoriteAnimation, 1), 3000);
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no row is fully visible; get(-1) then throws, and the catch below only
                    // prints it.
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // The list is a static field of CategoryContactsAdapter, so every instance of
                    // that adapter shares it.
                    Contacts contact = CategoryContactsAdapter.contacts.get(position);
                    // The flag is a string: "0" is stored as "1" and "1" as "0". Any other value,
                    // null included, leaves the database as it is, but the server request below is
                    // still made.
                    if (Intrinsics.areEqual(contact.getFav(), "0")) {
                        adapter.database.setFavorite("1", contact.getId());
                    } else if (Intrinsics.areEqual(contact.getFav(), "1")) {
                        adapter.database.setFavorite("0", contact.getId());
                    }
                    ApiService apiService = adapter.api;
                    PrefsHelper prefsHelper = adapter.prefs;
                    Context context = adapter.context;
                    // This getClass() call only forces a NullPointerException when prefs is null;
                    // getToken is static and reads from the context.
                    prefsHelper.getClass();
                    // String.valueOf turns a null token into the text "null". The request runs
                    // asynchronously, and CategoryContactsFavoriteCallback receives the adapter
                    // and this contact.
                    apiService.saveFavorite(String.valueOf(PrefsHelper.getToken(context)), contact.getName(), String.valueOf(contact.getId()), "com.velraRel.maltese").enqueue(new CategoryContactsFavoriteCallback(adapter, contact));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                ContactsListAdapter adapter = (ContactsListAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // Both flags are cleared and both icons are reset to repeat and play before
                    // the screen moves to another word.
                    adapter.repeating = false;
                    adapter.playing = false;
                    ImageView repeatIcon = adapter.repeatButton;
                    Context repeatContext = adapter.context;
                    repeatIcon.setImageDrawable(ContextCompat.getDrawable(repeatContext, R.drawable.repeat));
                    ImageView playIcon = adapter.playButton;
                    Context playContext = adapter.context;
                    playIcon.setImageDrawable(ContextCompat.getDrawable(playContext, R.drawable.play));
                    // Moves one row back. With row 5 fully visible, the list scrolls to 4 with a
                    // 20 pixel offset and contacts.get(4) is played. At row 0, get(-1) throws
                    // IndexOutOfBoundsException and the outer catch prints it.
                    int position = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    adapter.layoutManager.scrollToPositionWithOffset(position - 1, 20);
                    Contacts contact = ContactsListAdapter.contacts.get(position - 1);
                    PrefsHelper usPrefs = adapter.prefs;
                    Context usContext = adapter.context;
                    usPrefs.getClass();
                    // Each pronunciation branch returns from the method, so only one MediaPlayer
                    // is created per click.
                    if (PrefsHelper.getPronunciation(usContext) == 1) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // Concatenating with "" turns a null audio value into the text "null"
                        // instead of throwing here.
                        Uri audioUri = Uri.parse("" + contact.getAuto());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            // prepareAsync returns at once, and MediaPlayer hands the player to
                            // the StartOnPreparedListener set next (mode 6) when preparation
                            // completes.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(6, mediaPlayer));
                            // After 3000 ms, PlayerRunner with mode 2 receives the same player on
                            // the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunner(mediaPlayer, 2), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                    PrefsHelper ausPrefs = adapter.prefs;
                    Context ausContext = adapter.context;
                    ausPrefs.getClass();
                    // Reached only when the setting is not 1, because the first branch always
                    // returns.
                    if (PrefsHelper.getPronunciation(ausContext) == 2) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto2());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(3, mediaPlayer));
                            // Each branch uses its own task class and mode number.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseRunnable(mediaPlayer, 3), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto3());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 4));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(mediaPlayer, 3), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                // Exactly 4 favorites is enough. With 3 or fewer, the error dialog is shown and no
                // screen opens.
                if (favoriteActivity.favList.size() < 4) {
                    MessageDialog.MessageDialogCompanion.show(favoriteActivity, "Error", "At least 4 words must be in favorites!", 2, ResourcesCompat.getFont(favoriteActivity.getApplicationContext(), R.font.inter_medium));
                } else {
                    Intent intent = new Intent(favoriteActivity, SelectGameActivity.class);
                    // The extras tell the game screen it was opened from favorites, with id 1.
                    intent.putExtra("id", 1);
                    intent.putExtra("fromFavorite", true);
                    // The favorites are copied into a new ArrayList because
                    // putParcelableArrayListExtra takes an ArrayList, whatever list type favList
                    // is.
                    intent.putParcelableArrayListExtra("favList", new ArrayList<>(favoriteActivity.favList));
                    favoriteActivity.startActivity(intent);
                }
                return;
            }
            case 4: {
                ContactsAdapter adapter = (ContactsAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // Hides the speaker button, shows its animation and posts RevealRunnable to
                    // run after 2400 ms, shorter than the 3000 ms used for the favorite button.
                    adapter.speakerButton.setVisibility(View.INVISIBLE);
                    adapter.speakerAnimation.setVisibility(View.VISIBLE);
                    adapter.speakerAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(adapter.speakerButton, adapter.speakerAnimation, 1), 2400);
                    // Unlike modes 2 and 5, the word played is the first fully visible row itself,
                    // with no scroll.
                    Object entry = ContactsAdapter.contactsList.get(adapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Intrinsics.checkNotNullExpressionValue(entry, "contactsList.get(item)");
                    Contacts contact = (Contacts) entry;
                    PrefsHelper usPrefs = adapter.prefs;
                    Context usContext = adapter.context;
                    usPrefs.getClass();
                    if (PrefsHelper.getPronunciation(usContext) == 1) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            // In mode 4 no delayed task is posted with the player; only
                            // PlayerStartListener with mode 8 receives it.
                            mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 8));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    PrefsHelper ausPrefs = adapter.prefs;
                    Context ausContext = adapter.context;
                    ausPrefs.getClass();
                    if (PrefsHelper.getPronunciation(ausContext) == 2) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto2());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 8));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto3());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(adapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(9, mediaPlayer));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                SimpleContactsAdapter simpleContactsAdapter = (SimpleContactsAdapter) this.target;
                Intrinsics.checkNotNullParameter(simpleContactsAdapter, "this$0");
                try {
                    // Repeat and play state are reset the same way as in mode 2 before stepping.
                    simpleContactsAdapter.isRepeating = false;
                    simpleContactsAdapter.isPlaying = false;
                    ImageView repeatIcon = simpleContactsAdapter.repeatButton;
                    Context repeatContext = simpleContactsAdapter.context;
                    repeatIcon.setImageDrawable(ContextCompat.getDrawable(repeatContext, R.drawable.repeat));
                    ImageView playIcon = simpleContactsAdapter.playButton;
                    Context playContext = simpleContactsAdapter.context;
                    playIcon.setImageDrawable(ContextCompat.getDrawable(playContext, R.drawable.play));
                    // Moves one row forward. With row 5 fully visible, the list scrolls to 6 and
                    // contactsList.get(6) is played. When no row is fully visible, -1 + 1 selects
                    // row 0. On the last row, get(position + 1) throws IndexOutOfBoundsException,
                    // which the outer catch prints.
                    int position = simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    simpleContactsAdapter.layoutManager.scrollToPositionWithOffset(position + 1, 20);
                    Object entry = SimpleContactsAdapter.contactsList.get(position + 1);
                    Intrinsics.checkNotNullExpressionValue(entry, "contactsList[item + 1]");
                    Contacts contact = (Contacts) entry;
                    PrefsHelper usPrefs = simpleContactsAdapter.prefs;
                    Context usContext = simpleContactsAdapter.context;
                    usPrefs.getClass();
                    if (PrefsHelper.getPronunciation(usContext) == 1) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(simpleContactsAdapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(15, mediaPlayer));
                            // After 3000 ms, PlayerRunnable with mode 6 receives the player on the
                            // main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(mediaPlayer, 6), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    PrefsHelper ausPrefs = simpleContactsAdapter.prefs;
                    Context ausContext = simpleContactsAdapter.context;
                    ausPrefs.getClass();
                    if (PrefsHelper.getPronunciation(ausContext) == 2) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto2());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(simpleContactsAdapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 16));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask2(mediaPlayer, 5), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri audioUri = Uri.parse("" + contact.getAuto3());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(simpleContactsAdapter.context, audioUri);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(15, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunner(mediaPlayer, 5), 3000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 6: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // The builder holds the AlertDialog.Builder, the picker view, the slider container
                // and the initialColors array that the steps below fill in and read back.
                colorpicker.ColorPickerDialogBuilder pickerBuilder = new colorpicker.ColorPickerDialogBuilder(settingsActivity);
                pickerBuilder.builder.setTitle("Choose Color");
                final int color = ContextCompat.getColor(settingsActivity, R.color.light_blue);
                // Seeding initialColors[0] makes sure each index loop below finds at least one color and lands
                // on index 0.
                pickerBuilder.initialColors[0] = Integer.valueOf(color);
                colorpicker.ColorWheelRenderer renderer = RendererFactory.getRenderer(1);
                pickerBuilder.colorPickerView.setRenderer(renderer);
                pickerBuilder.colorPickerView.setDensity(12);
                // BackgroundColorListener goes straight into the view's colorSelectedListeners
                // list, separate from the ColorConfirmListener used by the confirm button.
                pickerBuilder.colorPickerView.colorSelectedListeners.add(new BackgroundColorListener(settingsActivity));
                ColorConfirmListener colorListener = new ColorConfirmListener(settingsActivity);
                AlertDialog.Builder alertBuilder = pickerBuilder.builder;
                colorpicker.PositiveButtonListener confirmButtonListener = new colorpicker.PositiveButtonListener(pickerBuilder, colorListener);
                // Confirm passes the picked value through ColorConfirmListener, and cancel uses
                // DialogClickListener with mode 1.
                alertBuilder.setPositiveButton("confirm", confirmButtonListener);
                DialogClickListener cancelListener = new DialogClickListener(1);
                alertBuilder.setNegativeButton("cancel", cancelListener);
                // The dialog context comes from the AlertDialog.Builder and is used to size and
                // create both sliders.
                Context dialogContext = alertBuilder.getContext();
                colorpicker.ColorPickerView colorPicker = pickerBuilder.colorPickerView;
                Integer[] colors = pickerBuilder.initialColors;
                // the selected index is half the number of leading non-null colors
                Integer wheelIndex = index;
                // With only initialColors[0] set, one entry counts, and 1 / 2 = 0 selects that light blue.
                // With four leading colors the index would be 2.
                int wheelCount = 0;
                // Stops at the first null or at the end of the array, so only the entries before
                // the first null count.
                while (wheelCount < colors.length && colors[wheelCount] != null) {
                    wheelCount++;
                    wheelIndex = wheelCount / 2;
                }
                int selection = wheelIndex;
                // The picker view takes the same array and the computed selection, and its color
                // is then set from that entry.
                colorPicker.initialColors = colors;
                colorPicker.colorSelection = selection;
                // A null entry at the selection makes the color -1.
                Integer initialColor = colors[selection];
                int defaultColor = -1;
                colorPicker.setColor(initialColor == null ? -1 : initialColor, true);
                pickerBuilder.colorPickerView.setShowBorder(true);
                // Width -1 is LayoutParams.MATCH_PARENT, and the height is the
                // default_slider_height dimension converted to pixels.
                LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1, colorpicker.ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
                colorpicker.LightnessSlider lightnessSlider = new colorpicker.LightnessSlider(dialogContext);
                // The slider is stored in pickerBuilder before it is added, because the following
                // lines read it back through the builder's field.
                pickerBuilder.lightnessSlider = lightnessSlider;
                lightnessSlider.setLayoutParams(lightnessParams);
                // The lightness slider is added to pickerContainer before the alpha slider, so
                // they stack in that order in the container.
                pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider);
                pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider);
                colorpicker.LightnessSlider lightness = pickerBuilder.lightnessSlider;
                Integer[] lightnessColors = pickerBuilder.initialColors;
                // Starts from the shared index, still 0 at this point, and the loop repeats the
                // wheel's search over initialColors.
                Integer lightnessIndex = index;
                int lightnessCount = 0;
                while (lightnessCount < lightnessColors.length && lightnessColors[lightnessCount] != null) {
                    lightnessCount++;
                    lightnessIndex = lightnessCount / 2;
                }
                // The lightness and alpha sliders repeat the index search on the same array. They
                // match the wheel's color only while initialColors stays unchanged in between.
                lightness.setColor(lightnessIndex == null ? -1 : lightnessColors[lightnessIndex.intValue()].intValue());
                pickerBuilder.lightnessSlider.setShowBorder(true);
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1, colorpicker.ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
                colorpicker.AlphaSlider alphaSlider = new colorpicker.AlphaSlider(dialogContext);
                pickerBuilder.alphaSlider = alphaSlider;
                alphaSlider.setLayoutParams(alphaParams);
                pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider);
                pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider);
                colorpicker.AlphaSlider alpha = pickerBuilder.alphaSlider;
                Integer[] alphaColors = pickerBuilder.initialColors;
                // Unlike the two loops above, this one has no counters of its own and relies on count
                // and index still holding their initial 0.
                while (count < alphaColors.length && alphaColors[count] != null) {
                    count++;
                    index = count / 2;
                }
                // With index still 0 after the loop, this reads initialColors[0], the light blue
                // seeded above, so the wheel and both sliders start on the same color.
                alpha.setColor(index != null ? alphaColors[index.intValue()].intValue() : defaultColor);
                pickerBuilder.alphaSlider.setShowBorder(true);
                // The dialog is created and shown only after both sliders are in place.
                pickerBuilder.builder.create().show();
                return;
            }
        }
    }
}
