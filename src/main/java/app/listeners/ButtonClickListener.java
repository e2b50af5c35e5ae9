package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import colorpicker.RendererFactory;
import kotlin.jvm.internal.Intrinsics;
import dialogs.MessageDialog;

/**
 * The mode picks both the action and the type the target must have: 0
 * ClassifiedWordsDetailActivity, 1 AudioPlayerFragment, 2 AudioScreen, 3 FavoriteActivity, 4
 * ContactsAudioPlayer, 5 SimpleContactsAdapter, 6 SettingsActivity; any other value does nothing. A
 * mismatched target fails with ClassCastException on click.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // i and integer are shared between branches. Mode 6 uses them as its third loop counter
        // and index, so both must still be 0 when that branch reaches them.
        int i = 0;
        Integer integer = 0;
        switch (mode) {
            case 0: {
                ClassifiedWordsDetailActivity sharedPreferences = (ClassifiedWordsDetailActivity) this.target;
                int i2 = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sharedPreferences, "this$0");
                new VolumeDialogFragment().show(sharedPreferences.getSupportFragmentManager(), null);
                return;
            }
            case 1: {
                CategoryContactsAdapter audioPlayerFragment = (CategoryContactsAdapter) this.target;
                List<Contacts> list = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                try {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE.
                    audioPlayerFragment.backButton.setVisibility(4);
                    audioPlayerFragment.playAnimation.setVisibility(0);
                    audioPlayerFragment.playAnimation.playAnimation();
                    // The delayed task is queued before the list lookup, so it runs even when the
                    // rest of this block throws.
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(audioPlayerFragment.backButton, audioPlayerFragment.playAnimation, 1), 3000);
                    // An index outside contactsList throws and is only printed by the catch below,
                    // after the animation has already started.
                    int position = audioPlayerFragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = CategoryContactsAdapter.contacts.get(position);
                    // Fav flips between "0" and "1". Any other value leaves it alone, yet the save
                    // request below is still sent.
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        audioPlayerFragment.presenter.setFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        audioPlayerFragment.presenter.setFavorite("0", contacts.getId());
                    }
                    ApiService apiService = audioPlayerFragment.player;
                    PrefsHelper prefsHelper = audioPlayerFragment.listener;
                    Context context = audioPlayerFragment.context;
                    prefsHelper.getClass();
                    // The last argument is this app's package name, sent with every save.
                    apiService.saveFavorite(String.valueOf(PrefsHelper.getToken(context)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.maltese").enqueue(new CategoryContactsFavoriteCallback(audioPlayerFragment, contacts));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                ContactsListAdapter audioScreen = (ContactsListAdapter) this.target;
                List<Contacts> list2 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(audioScreen, "this$0");
                try {
                    // Flags and icons are reset before moving, so the repeat and play state do not
                    // carry over to the new item.
                    audioScreen.showing = false;
                    audioScreen.playing = false;
                    ImageView imageView2 = audioScreen.repeatButton;
                    Context context2 = audioScreen.context;
                    imageView2.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.repeat));
                    ImageView imageView3 = audioScreen.playButton;
                    Context context3 = audioScreen.context;
                    imageView3.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.play));
                    // Steps back one item. At the first item get(-1) throws
                    // IndexOutOfBoundsException, which the outer catch only prints, and by then
                    // the flags and icons are already reset.
                    int position2 = audioScreen.layoutManager.findFirstCompletelyVisibleItemPosition();
                    audioScreen.layoutManager.scrollToPositionWithOffset(position2 - 1, 20);
                    Contacts contacts2 = ContactsListAdapter.contacts.get(position2 - 1);
                    PrefsHelper prefsHelper2 = audioScreen.listener;
                    Context context4 = audioScreen.context;
                    prefsHelper2.getClass();
                    // Pronunciation 1 plays getAuto, 2 plays getAuto2, and any other value, 0
                    // included, plays getAuto3. The setting is read again for each test.
                    if (PrefsHelper.getPronunciation(context4) == 1) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // Concatenating with "" turns a null value into the text "null", so
                        // Uri.parse never receives null.
                        Uri parse = Uri.parse("" + contacts2.getAuto());
                        // 3 is AudioManager.STREAM_MUSIC.
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(audioScreen.context, parse);
                            // prepareAsync returns before preparation ends, and the listener
                            // attached next receives the prepared event.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(6, mediaPlayer));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunner(mediaPlayer, 2), 3000);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                    PrefsHelper prefsHelper3 = audioScreen.listener;
                    Context context5 = audioScreen.context;
                    prefsHelper3.getClass();
                    if (PrefsHelper.getPronunciation(context5) == 2) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri parse2 = Uri.parse("" + contacts2.getAuto2());
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(audioScreen.context, parse2);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PreparedListener(3, mediaPlayer));
                            // PlayerReleaseRunnable with mode 3 reads AudioScreen's list, matching
                            // this screen. Each branch uses its own task class and mode number.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseRunnable(mediaPlayer, 3), 3000);
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        Uri parse3 = Uri.parse("" + contacts2.getAuto3());
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(audioScreen.context, parse3);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 4));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(mediaPlayer, 3), 3000);
                            return;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            }
            case 3: {
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                int i3 = FavoriteActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                // Fewer than 4 favorites shows an error instead of opening the game, so 3 words
                // are refused and 4 pass.
                if (favoriteActivity.favList.size() < 4) {
                    MessageDialog.MessageDialogCompanion.show(favoriteActivity, "Error", "At least 4 words must be in favorites!", 2, ResourcesCompat.getFont(favoriteActivity.getApplicationContext(), R.font.inter_medium));
                } else {
                    Intent intent = new Intent(favoriteActivity, SelectGameActivity.class);
                    intent.putExtra("id", 1);
                    intent.putExtra("fromFavorite", true);
                    // The list is copied into a new ArrayList because putParcelableArrayListExtra
                    // takes only that type. The elements are the same objects.
                    intent.putParcelableArrayListExtra("favList", new ArrayList<>(favoriteActivity.favList));
                    favoriteActivity.startActivity(intent);
                }
                return;
            }
            case 4: {
                ContactsAdapter contactsAudioPlayer = (ContactsAdapter) this.target;
                ArrayList<Contacts> arrayList = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(contactsAudioPlayer, "this$0");
                try {
                    contactsAudioPlayer.repeatButton.setVisibility(4);
                    contactsAudioPlayer.favoriteAnimation.setVisibility(0);
                    contactsAudioPlayer.favoriteAnimation.playAnimation();
                    // The animation task waits 2400 ms, against 3000 ms in mode 1.
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(contactsAudioPlayer.repeatButton, contactsAudioPlayer.favoriteAnimation, 1), 2400);
                    // Unlike modes 2 and 5, this plays the current item without scrolling and
                    // posts no delayed player task.
                    Object obj3 = ContactsAdapter.contactsList.get(contactsAudioPlayer.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Intrinsics.checkNotNullExpressionValue(obj3, "contactsList.get(item)");
                    Contacts contacts3 = (Contacts) obj3;
                    PrefsHelper prefsHelper4 = contactsAudioPlayer.callback;
                    Context context6 = contactsAudioPlayer.context;
                    prefsHelper4.getClass();
                    if (PrefsHelper.getPronunciation(context6) == 1) {
                        MediaPlayer mediaPlayer2 = new MediaPlayer();
                        Uri parse4 = Uri.parse("" + contacts3.getAuto());
                        mediaPlayer2.setAudioStreamType(3);
                        try {
                            mediaPlayer2.setDataSource(contactsAudioPlayer.context, parse4);
                            mediaPlayer2.prepareAsync();
                            mediaPlayer2.setOnPreparedListener(new PlayerStartListener(mediaPlayer2, 8));
                            return;
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                    PrefsHelper prefsHelper5 = contactsAudioPlayer.callback;
                    Context context7 = contactsAudioPlayer.context;
                    prefsHelper5.getClass();
                    if (PrefsHelper.getPronunciation(context7) == 2) {
                        MediaPlayer mediaPlayer3 = new MediaPlayer();
                        Uri parse5 = Uri.parse("" + contacts3.getAuto2());
                        mediaPlayer3.setAudioStreamType(3);
                        try {
                            mediaPlayer3.setDataSource(contactsAudioPlayer.context, parse5);
                            mediaPlayer3.prepareAsync();
                            mediaPlayer3.setOnPreparedListener(new MediaStartListener(mediaPlayer3, 8));
                            return;
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer4 = new MediaPlayer();
                        Uri parse6 = Uri.parse("" + contacts3.getAuto3());
                        mediaPlayer4.setAudioStreamType(3);
                        try {
                            mediaPlayer4.setDataSource(contactsAudioPlayer.context, parse6);
                            mediaPlayer4.prepareAsync();
                            mediaPlayer4.setOnPreparedListener(new StartOnPreparedListener(9, mediaPlayer4));
                            return;
                        } catch (Exception e7) {
                            e7.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            }
            case 5: {
                SimpleContactsAdapter simpleContactsAdapter = (SimpleContactsAdapter) this.target;
                ArrayList<Contacts> arrayList2 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(simpleContactsAdapter, "this$0");
                try {
                    simpleContactsAdapter.isRepeating = false;
                    simpleContactsAdapter.isPlaying = false;
                    ImageView imageView5 = simpleContactsAdapter.favoriteButton;
                    Context context8 = simpleContactsAdapter.context;
                    imageView5.setImageDrawable(ContextCompat.getDrawable(context8, R.drawable.repeat));
                    ImageView imageView6 = simpleContactsAdapter.playButton;
                    Context context9 = simpleContactsAdapter.context;
                    imageView6.setImageDrawable(ContextCompat.getDrawable(context9, R.drawable.play));
                    int position3 = simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Steps forward one item. At the last item get(position + 1) throws
                    // IndexOutOfBoundsException, which the outer catch only prints after the icons
                    // were reset.
                    simpleContactsAdapter.layoutManager.scrollToPositionWithOffset(position3 + 1, 20);
                    Object obj6 = SimpleContactsAdapter.contactsList.get(position3 + 1);
                    Intrinsics.checkNotNullExpressionValue(obj6, "contactsList[item + 1]");
                    Contacts contacts4 = (Contacts) obj6;
                    PrefsHelper prefsHelper6 = simpleContactsAdapter.callback;
                    Context context10 = simpleContactsAdapter.context;
                    prefsHelper6.getClass();
                    // Same pronunciation choice as mode 2: 1 plays getAuto, 2 plays getAuto2, and
                    // anything else plays getAuto3.
                    if (PrefsHelper.getPronunciation(context10) == 1) {
                        MediaPlayer mediaPlayer5 = new MediaPlayer();
                        Uri parse7 = Uri.parse("" + contacts4.getAuto());
                        mediaPlayer5.setAudioStreamType(3);
                        try {
                            mediaPlayer5.setDataSource(simpleContactsAdapter.context, parse7);
                            mediaPlayer5.prepareAsync();
                            mediaPlayer5.setOnPreparedListener(new PlayerPreparedListener(15, mediaPlayer5));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(mediaPlayer5, 6), 3000);
                            return;
                        } catch (Exception e9) {
                            e9.printStackTrace();
                            return;
                        }
                    }
                    PrefsHelper prefsHelper7 = simpleContactsAdapter.callback;
                    Context context11 = simpleContactsAdapter.context;
                    prefsHelper7.getClass();
                    if (PrefsHelper.getPronunciation(context11) == 2) {
                        MediaPlayer mediaPlayer5 = new MediaPlayer();
                        Uri parse8 = Uri.parse("" + contacts4.getAuto2());
                        mediaPlayer5.setAudioStreamType(3);
                        try {
                            mediaPlayer5.setDataSource(simpleContactsAdapter.context, parse8);
                            mediaPlayer5.prepareAsync();
                            mediaPlayer5.setOnPreparedListener(new PlayerStartListener(mediaPlayer5, 16));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask2(mediaPlayer5, 5), 3000);
                            return;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    } else {
                        MediaPlayer mediaPlayer6 = new MediaPlayer();
                        Uri parse9 = Uri.parse("" + contacts4.getAuto3());
                        mediaPlayer6.setAudioStreamType(3);
                        try {
                            mediaPlayer6.setDataSource(simpleContactsAdapter.context, parse9);
                            mediaPlayer6.prepareAsync();
                            mediaPlayer6.setOnPreparedListener(new StartOnPreparedListener(15, mediaPlayer6));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunner(mediaPlayer6, 5), 3000);
                            return;
                        } catch (Exception e11) {
                            e11.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            }
            case 6: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int i4 = SettingsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                colorpicker.ColorPickerDialogBuilder pickerBuilder = new colorpicker.ColorPickerDialogBuilder(settingsActivity);
                pickerBuilder.builder.setTitle("Choose Color");
                final int color = ContextCompat.getColor(settingsActivity, R.color.light_blue);
                // Seeding initialColors[0] makes sure each index loop below finds at least one color and lands
                // on index 0.
                pickerBuilder.initialColors[0] = Integer.valueOf(color);
                colorpicker.ColorWheelRenderer renderer = RendererFactory.getRenderer(1);
                pickerBuilder.colorPickerView.setRenderer(renderer);
                pickerBuilder.colorPickerView.setDensity(12);
                pickerBuilder.colorPickerView.colorSelectedListeners.add(new BackgroundColorListener(settingsActivity));
                ColorConfirmListener colorListener = new ColorConfirmListener(settingsActivity);
                AlertDialog.Builder alertBuilder = pickerBuilder.builder;
                colorpicker.PositiveButtonListener confirmButtonListener = new colorpicker.PositiveButtonListener(pickerBuilder, colorListener);
                // Confirm passes the picked value through ColorConfirmListener, and cancel uses
                // DialogClickListener with mode 1.
                alertBuilder.setPositiveButton("confirm", confirmButtonListener);
                DialogClickListener cancelListener = new DialogClickListener(1);
                alertBuilder.setNegativeButton("cancel", cancelListener);
                Context dialogContext = alertBuilder.getContext();
                colorpicker.ColorPickerView colorPicker = pickerBuilder.colorPickerView;
                Integer[] colors = pickerBuilder.initialColors;
                // the selected index is half the number of leading non-null colors
                Integer selectedIndex = integer;
                // With only initialColors[0] set, one entry counts, and 1 / 2 = 0 selects that light blue.
                // With four leading colors the index would be 2.
                int i5 = 0;
                while (i5 < colors.length && colors[i5] != null) {
                    i5++;
                    selectedIndex = i5 / 2;
                }
                int intValue = selectedIndex;
                colorPicker.initialColors = colors;
                colorPicker.colorSelection = intValue;
                Integer initialColor = colors[intValue];
                int defaultColor = -1;
                // -1 as an ARGB int is 0xFFFFFFFF, opaque white, used when the chosen slot is
                // empty.
                colorPicker.setColor(initialColor == null ? -1 : initialColor, true);
                pickerBuilder.colorPickerView.setShowBorder(true);
                // -1 is MATCH_PARENT, so each slider spans its parent's full width.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, colorpicker.ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
                colorpicker.LightnessSlider lightnessSlider = new colorpicker.LightnessSlider(dialogContext);
                pickerBuilder.lightnessSlider = lightnessSlider;
                lightnessSlider.setLayoutParams(params2);
                pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider);
                pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider);
                colorpicker.LightnessSlider lightness = pickerBuilder.lightnessSlider;
                Integer[] colors2 = pickerBuilder.initialColors;
                Integer selectedIndex2 = integer;
                int i6 = 0;
                while (i6 < colors2.length && colors2[i6] != null) {
                    i6++;
                    selectedIndex2 = i6 / 2;
                }
                // The lightness and alpha sliders repeat the index search on the same array. They
                // match the wheel's color only while initialColors stays unchanged in between.
                lightness.setColor(selectedIndex2 == null ? -1 : colors2[selectedIndex2.intValue()].intValue());
                pickerBuilder.lightnessSlider.setShowBorder(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, colorpicker.ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
                colorpicker.AlphaSlider alphaSlider = new colorpicker.AlphaSlider(dialogContext);
                pickerBuilder.alphaSlider = alphaSlider;
                alphaSlider.setLayoutParams(params);
                pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider);
                pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider);
                colorpicker.AlphaSlider alpha = pickerBuilder.alphaSlider;
                Integer[] colors3 = pickerBuilder.initialColors;
                // Unlike the two loops above, this one has no counters of its own and relies on i
                // and integer still holding their initial 0.
                while (i < colors3.length && colors3[i] != null) {
                    i++;
                    integer = i / 2;
                }
                alpha.setColor(integer != null ? colors3[integer.intValue()].intValue() : defaultColor);
                pickerBuilder.alphaSlider.setShowBorder(true);
                // The dialog is shown only after both sliders are attached to the picker.
                pickerBuilder.builder.create().show();
                return;
            }
        }
    }
}
