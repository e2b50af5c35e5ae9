/*
 * Shows one word entry whose data all comes from the launching intent: an image loaded with
 * Picasso, two text lines, three accent audio URLs, and a description appended sentence by
 * sentence with alternate sentences in red. On open it either starts togglePlayback (when a badge
 * value other than 1 arrives) or plays the preferred accent once on a separate player that a
 * delayed task on handler receives. The player field, isPlaying and playButton are shared by
 * togglePlayback and onPause, so a pause releases whatever togglePlayback started and restores the
 * play icon. Selecting description text offers a Translate action that copies the text, sends it
 * to the history endpoint, looks it up in WordDatabase, toasts the match and pronounces it. The
 * Retrofit callbacks at the end take history responses, and two of them write a favorite flag for
 * a row id.
 */
package com.velraRel.maltese

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import com.squareup.picasso.Picasso

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import app.listeners.ApiService
import app.listeners.BackClickListener
import app.listeners.ClickHandler
import app.listeners.ImageHintClickListener
import app.listeners.IntroOrBadgeClickListener
import app.listeners.LottieHintClickListener
import app.listeners.MediaStartListener
import app.listeners.PlayButtonListener
import app.listeners.PlayerPreparedListener
import app.listeners.PlayerRunnable
import app.listeners.PlayerTask
import app.listeners.PrefsHelper
import app.listeners.PreparedListener
import app.listeners.ScrollTopRunnable
import app.listeners.SearchClickListener
import app.listeners.SearchEditorListener2
import app.listeners.SecondScreenClickListener
import app.listeners.StartOnPreparedListener
import app.listeners.SwitchClickListener
import app.listeners.TranslationApiBuilder
import app.listeners.WordDatabase

import media.MediaPlayerFactory

import ui.ToastFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min

import ru.nikartm.support.ImageBadgeView

class SecondActivity : AppCompatActivity() {

    lateinit var topLayout: ConstraintLayout
    /**
     * Assigned only inside togglePlayback, so it holds the player of the most recent start;
     * onPause and the stop branch release it.
     */
    lateinit var player: MediaPlayer
    lateinit var settings: PrefsHelper
    lateinit var descText: TextView
    /**
     * The three accent URLs come from the US_Audio, AUS_Audio and BR_Audio extras and are picked
     * by PrefsHelper.getPronunciation: 1 is US, 2 is AUS, any other value is BR.
     */
    @JvmField
    var usAudioUrl: String? = null
    @JvmField
    var ausAudioUrl: String? = null
    @JvmField
    var brAudioUrl: String? = null
    /**
     * Read from the "pos" extra in onCreate and kept in a public field.
     */
    @JvmField
    var position: Int = 0
    lateinit var playButton: ImageView
    /**
     * Set from the "badgeValue" extra when that differs from 1; the badge view is given one less,
     * so an extra of 3 stores 3 and displays 2.
     */
    @JvmField
    val badgeCount = AtomicInteger(1)
    /**
     * True between a togglePlayback start and the next stop or onPause; it decides which branch
     * the next togglePlayback call takes.
     */
    @JvmField
    val isPlaying = AtomicBoolean(false)

    /**
     * Runs on the main looper, so the delayed tasks posted in onCreate run on the UI thread, and
     * onPause cancels every pending one with a single removeCallbacksAndMessages(null).
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val counterHolder = intArrayOf(1)

    companion object {
        init {
            Pattern.compile("[a-zA-Z_0-9]+$")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        // The keyboard stays hidden on entry, so it only appears once the search field is used.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setDefaultNightMode applies app-wide, so light mode is forced for other screens too, not
        // only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        playButton = findViewById(R.id.playMainSecond)
        val nextButton = findViewById<ImageView>(R.id.nextSecond)
        val backButton = findViewById<ImageView>(R.id.backSecond)
        val speakerButton = findViewById<ImageView>(R.id.speakerMainSecond)
        val badgeView = findViewById<ImageBadgeView>(R.id.repeatMainSecond)
        val favButton = findViewById<ImageView>(R.id.favoriteMainSecond)
        val img = findViewById<ImageView>(R.id.img)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val itemName = findViewById<TextView>(R.id.item_name)
        val itemEmail = findViewById<TextView>(R.id.item_email)
        descText = findViewById(R.id.decii)
        val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
        val speakAnim = findViewById<LottieAnimationView>(R.id.speakerAnim)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        val scrollView: View = findViewById<ScrollView>(R.id.scrollViewSecond)

        val id = intent.getIntExtra("id", 0)
        val image = intent.getStringExtra("image")
        val en = intent.getStringExtra("en")
        val fa = intent.getStringExtra("fa")
        val desc = intent.getStringExtra("desc")
        usAudioUrl = intent.getStringExtra("US_Audio")
        ausAudioUrl = intent.getStringExtra("AUS_Audio")
        brAudioUrl = intent.getStringExtra("BR_Audio")
        val favFlag = intent.getStringExtra("fav")
        position = intent.getIntExtra("pos", 0)
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        settings = PrefsHelper()
        val database = WordDatabase(this)
        val bookPlay = findViewById<ImageView>(R.id.bookMainSecond)
        val volumeButton = findViewById<ImageView>(R.id.floatingActionButton)
        val settingsButton = findViewById<ImageView>(R.id.settingsIcon)
        val searchField: EditText = findViewById(R.id.editTextSearch)
        topLayout = findViewById(R.id.constraintLayout)

        // Also set again in onResume, so a color preference changed while this screen was paused
        // shows when it returns.
        topLayout.setBackgroundColor(PrefsHelper.getColor(this))

        // One service instance is shared by the favorite listener and the Translate action below.
        val apiService = TranslationApiBuilder().build().create(ApiService::class.java)
        // Local flag passed only to the book play listener, separate from the isPlaying field that
        // togglePlayback uses.
        val isBookPlaying = AtomicBoolean(false)

        val request = Picasso.get().load(image)
        request.noFade()
        request.into(img, null)

        itemName.text = fa
        itemEmail.text = en
        descText.setTextIsSelectable(true)
        // 1 is both the default and the value that means no badge was set; any other value starts
        // togglePlayback at once instead of the one-shot preview below.
        val badgeValue = intent.getIntExtra("badgeValue", 1)
        if (badgeValue != 1) {
            badgeCount.set(badgeValue)
            badgeView.setBadgeValue(badgeValue - 1)
            togglePlayback()
        } else {
            // Plays the chosen pronunciation once and releases it after three seconds
            if (PrefsHelper.getPronunciation(this) == 1) {
                // A string template turns a null URL into the text "null", so Uri.parse never
                // receives null; a failing setDataSource lands in the catch and nothing plays.
                val uri = Uri.parse("$usAudioUrl")
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(PlayerPreparedListener(17, mediaPlayer))
                    // The player is only referenced by the listener and the posted task, not by a
                    // field, so onPause cannot release it; removing handler callbacks there
                    // cancels the task if the pause comes within three seconds.
                    handler.postDelayed(PlayerRunnable(mediaPlayer, 7), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (PrefsHelper.getPronunciation(this) == 2) {
                val uri = Uri.parse("$ausAudioUrl")
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(MediaStartListener(mediaPlayer, 17))
                    handler.postDelayed(PlayerTask(mediaPlayer, 8), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val uri = Uri.parse("$brAudioUrl")
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(PlayerPreparedListener(18, mediaPlayer))
                    handler.postDelayed(PlayerRunnable(mediaPlayer, 8), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The same SecondScreenClickListener class serves three buttons, told apart by the number
        // passed: 2 here, 0 for the play button and 1 for settings.
        volumeButton.setOnClickListener(SecondScreenClickListener(this, 2))

        bookPlay.setOnClickListener(PlayButtonListener(isBookPlaying, this, bookPlay, bookAnim))

        backButton.setOnClickListener(BackClickListener(7, this))

        nextButton.setOnClickListener(SwitchClickListener(7, this))

        badgeView.setOnClickListener(IntroOrBadgeClickListener(this, badgeView, 1))

        playButton.setOnClickListener(SecondScreenClickListener(this, 0))


        // Only the exact string "0" selects ImageHintClickListener; any other value, including a
        // missing "fav" extra (null), selects LottieHintClickListener.
        val favButtonClickListener = if (favFlag == "0") {
            ImageHintClickListener(favButton, favAnim, database, id, apiService, this, en)
        } else {
            LottieHintClickListener(favButton, favAnim, database, id, apiService, this, en)
        }
        favButton.setOnClickListener(favButtonClickListener)
        // The "desc" extra must be present, since the non-null assertion throws otherwise.
        // Example: "A. B. C." splits into ["A", " B", " C", ""]; indices 0 and 2 are appended
        // plain, 1 in red, and the trailing empty piece is skipped, giving "A. B. C." again. Text
        // without a final period, such as "A. B", comes out as "A. B." because every kept piece
        // gets a period.
        val sentences = desc!!.split(".")
        for (i in sentences.indices) {
            // The empty piece after a closing period gets no period of its own.
            if (i == sentences.lastIndex && sentences[i].isEmpty()) break
            // Every second sentence is shown in red
            if (i % 2 != 0) {
                val spannableString = SpannableString(sentences[i] + ".")
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.red))
                // The span ends at sentences[i].length, so the period appended after the word keeps
                // the default color.
                spannableString.setSpan(foregroundColorSpan, 0, sentences[i].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                descText.append(spannableString)
                // Posting after each append queues the scroll behind the layout pass, so the view
                // is put back at the top rather than following the growing text.
                scrollView.post(ScrollTopRunnable(scrollView))
            } else {
                descText.append(sentences[i] + ".")
                scrollView.post(ScrollTopRunnable(scrollView))
            }
        }
        scrollView.post(ScrollTopRunnable(scrollView))
        // Replaces the selection menu with a "Translate" action
        descText.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Item id 1 is the only id onActionItemClicked acts on; any other item returns
                // false at once.
                menu.add(Menu.NONE, 1, Menu.NONE, "Translate")
                menu.removeItem(android.R.id.selectAll)
                menu.removeItem(android.R.id.cut)
                menu.removeItem(android.R.id.shareText)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                val selectedText: CharSequence
                val contacts: ArrayList<Contacts>
                try {
                    if (item.itemId != 1) {
                        return false
                    }
                    // When the view is not focused the whole text is used. When focused, the
                    // bounds are ordered and clamped at 0, e.g. selectionStart 10 and selectionEnd
                    // 4 give 4 until 10, and -1 for both gives an empty string.
                    var start = 0
                    var end = descText.text.length
                    if (descText.isFocused) {
                        val selStart = descText.selectionStart
                        val selEnd = descText.selectionEnd
                        start = max(0, min(selStart, selEnd))
                        end = max(0, max(selStart, selEnd))
                    }
                    selectedText = descText.text.subSequence(start, end)
                    val clip = ClipData.newPlainText("label", selectedText)
                    clipboard.setPrimaryClip(clip)
                    // The enqueued call runs asynchronously and SaveHistoryPlainCallback ignores
                    // both outcomes, so the lookup below never waits for it.
                    apiService.saveHistory(PrefsHelper.getToken(this@SecondActivity).toString(), selectedText.toString(), "com.velraRel.maltese").enqueue(SaveHistoryPlainCallback())
                    // Any exception up to here returns false before any lookup result is used,
                    // which also leaves contacts unassigned on that path.
                    contacts = database.searchByNameIgnoreCase(selectedText.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
                try {
                    // A case-insensitive name match is tried first and its email is shown; when
                    // none is found the text is looked up by email and the matching name is shown,
                    // so the toast gives the other half of the pair.
                    if (contacts.isNotEmpty()) {
                        val email = contacts[0].email ?: ""
                        val auto = contacts[0].auto
                        val auto2 = contacts[0].auto2
                        val auto3 = contacts[0].auto3
                        val toast = ToastFactory.makeText(
                            this@SecondActivity, email, Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.TOP, 0, 0)
                        toast.show()
                        // auto, auto2 and auto3 follow the same preference mapping as the screen's
                        // own URLs: 1, 2, then any other value.
                        if (PrefsHelper.getPronunciation(this@SecondActivity) == 1) {
                            val uri = Uri.parse("$auto")
                            // Each word player is local, so neither togglePlayback nor onPause
                            // touches it.
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(PlayerPreparedListener(20, wordPlayer))
                        } else if (PrefsHelper.getPronunciation(this@SecondActivity) == 2) {
                            val uri = Uri.parse("$auto2")
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(PreparedListener(12, wordPlayer))
                        } else {
                            val uri = Uri.parse("$auto3")
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(MediaStartListener(wordPlayer, 18))
                        }

                    } else {
                        // If searchByEmail finds nothing, indexing [0] throws and the catch below
                        // ends this block with no toast or sound; mode.finish still runs after it.
                        val matchedContacts = database.searchByEmail(selectedText.toString())
                        val name = matchedContacts[0].name ?: ""

                        val auto = matchedContacts[0].auto
                        val auto2 = matchedContacts[0].auto2
                        val auto3 = matchedContacts[0].auto3

                        val toast = ToastFactory.makeText(
                            this@SecondActivity, name, Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.TOP, 0, 0)
                        toast.show()

                        if (PrefsHelper.getPronunciation(this@SecondActivity) == 1) {
                            val uri = Uri.parse("$auto")
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(MediaStartListener(wordPlayer, 19))
                        } else if (PrefsHelper.getPronunciation(this@SecondActivity) == 2) {
                            val uri = Uri.parse("$auto2")
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(
                                StartOnPreparedListener(
                                    19, wordPlayer))
                        } else {
                            val uri = Uri.parse("$auto3")
                            val wordPlayer: MediaPlayer = MediaPlayer()
                            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            wordPlayer.setDataSource(this@SecondActivity, uri)
                            wordPlayer.prepareAsync()
                            wordPlayer.setOnPreparedListener(
                                PlayerPreparedListener(21, wordPlayer))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Wrapped separately so a failure while closing the menu cannot hide the
                    // lookup work already done.
                    mode.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        })


        speakerButton.setOnClickListener(ClickHandler(speakerButton, speakAnim, this, 4))


        searchField.setOnEditorActionListener(SearchEditorListener2(searchField, this, inputMethodManager, 1))
        searchIcon.setOnClickListener(SearchClickListener(searchField, this, inputMethodManager, 2))
        settingsButton.setOnClickListener(SecondScreenClickListener(this, 1))
    }

    /**
     * Stops what togglePlayback started and resets isPlaying and the icon, so the next
     * togglePlayback call after resuming takes the start branch.
     */
    override fun onPause() {
        super.onPause()
        try {
            player.release()
            isPlaying.set(false)
            // Cancels the delayed tasks posted in onCreate that were still waiting.
            handler.removeCallbacksAndMessages(null)
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isPlaying is the toggle state: true means the pause icon is shown and a player was started
     * for the chosen accent. The stop branch releases that player and resets the flag and icon.
     */
    fun togglePlayback() {
        // The stop branch assumes player was assigned by an earlier start, which isPlaying being
        // true guarantees here since only the start branch sets it.
        if (isPlaying.get()) {
            player.release()
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
            isPlaying.set(false)
        } else {
            // The flag and the pause icon change before preparation, so a second tap during
            // prepareAsync takes the stop branch and releases the player still preparing.
            isPlaying.set(true)
            playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause))
            if (PrefsHelper.getPronunciation(this) == 1) {
                val uri = Uri.parse("$usAudioUrl")
                // A new MediaPlayer is made for every start because the stop branch and onPause
                // release the old one, and a released player cannot be reused.
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this, uri)
                    player.prepareAsync()
                    // The listener gets the activity rather than the player, so it works through
                    // the player field, which is the instance assigned just above.
                    player.setOnPreparedListener(StartOnPreparedListener(21, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (PrefsHelper.getPronunciation(this) == 2) {
                val uri = Uri.parse("$ausAudioUrl")
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this, uri)
                    player.prepareAsync()
                    player.setOnPreparedListener(PlayerPreparedListener(23, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val uri = Uri.parse("$brAudioUrl")
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this, uri)
                    player.prepareAsync()
                    player.setOnPreparedListener(PreparedListener(13, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the background follows the color preference even when
        // onCreate is not called again.
        topLayout.setBackgroundColor(PrefsHelper.getColor(this))
    }

    /**
     * Used by the Translate action; both methods are empty, so the history request is sent without
     * reading its result.
     */
    private class SaveHistoryPlainCallback : Callback<SaveHistoryModel> {
        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {
        }

        override fun onResponse(
            call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>
        ) {
        }
    }

    /**
     * Keeps the row at id unmarked ("0") when onResponse runs. A failure leaves the
     * database unchanged.
     */
    class SaveHistoryIndexCallback
        (private val wordDatabase: WordDatabase, private val id: Int) : Callback<SaveHistoryModel> {
        // Empty, so on failure the row keeps whatever favorite value it had.
        override fun onFailure(call: Call<SaveHistoryModel>, throwable: Throwable) {
        }

        override fun onResponse(
            call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>
        ) {
            // Retrofit calls onResponse for any HTTP reply, error codes included, so the row is
            // reset whenever the server answers at all.
            wordDatabase.setFavorite("0", id)
        }
    }

    /**
     * The marking counterpart of SaveHistoryIndexCallback: id is the row passed to setFavorite, and only
     * onResponse writes "1".
     */
    class SaveHistoryCountCallback
        (private val wordDatabase: WordDatabase, private val id: Int) : Callback<SaveHistoryModel> {
        // Empty, like the index callback, so only a reply from the server changes the stored flag.
        override fun onFailure(call: Call<SaveHistoryModel>, throwable: Throwable) {
        }

        override fun onResponse(
            call: Call<SaveHistoryModel>, response: Response<SaveHistoryModel>
        ) {
            val isFavorite = "1"
            // As with the index callback, any server reply writes the flag, whatever its status
            // code.
            wordDatabase.setFavorite(isFavorite, id)
        }
    }
}
