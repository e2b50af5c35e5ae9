/*
 * Runs one round of a write-the-word exercise. It picks a random entry from either a passed-in
 * favourites list or the words loaded for a category, then shows that entry's email text and
 * image. Answer checking goes to two listeners, one for the keyboard action and one for the done
 * button, and both get the same word, category id, favourite flag and list. While the screen is
 * up, a three-minute timer adds one to a stored counter each second, and onDestroy cancels it and
 * clears pending handler work. playWordAudio plays one of three URLs, chosen by a stored
 * pronunciation setting.
 */
package com.velraRel.maltese

import app.listeners.PrefsHelper
import app.listeners.PlayerPreparedListener
import app.listeners.PlayerStartListener
import app.listeners.PlayerRunnable
import app.listeners.PlayerTask2
import app.listeners.PlayerRunner
import app.listeners.SwitchClickListener
import app.listeners.WordEditorActionListener
import app.listeners.WriteWordCheckListener
import app.listeners.StartOnPreparedListener
import app.listeners.WordDatabase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import media.MediaPlayerFactory

import java.util.ArrayList

class WriteWordActivity : AppCompatActivity() {

    lateinit var sharedPrefs: PrefsHelper
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate; onDestroy cancels it, so reading it before onCreate has run throws.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Word pool for this round; random() on it throws NoSuchElementException when the pool is
     * empty.
     */
    lateinit var contactsList: ArrayList<Contacts>

    companion object {
        // Default for the stored time counter when the key is absent, so the first tick stores 1.
        const val INITIAL_COUNT = 0
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_word)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Category 1 is used when the intent carries no id.
        val categoryId = intent.getIntExtra("id", 1)
        val fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
        val testPic = findViewById<ImageView>(R.id.testPic2)
        val translateWord = findViewById<TextView>(R.id.translateWord2)
        val gameTxt = findViewById<EditText>(R.id.gameTxt)
        val stopGame = findViewById<ImageView>(R.id.stopGame2)
        val correctTxt = findViewById<TextView>(R.id.correctTxt)
        val wrongTxt = findViewById<TextView>(R.id.wrongTxt)
        val doneButton = findViewById<FloatingActionButton>(R.id.floatingActionButtonDone)


        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager


        inputMethodManager.showSoftInput(gameTxt, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)


        gameTxt.requestFocus()


        sharedPrefs = PrefsHelper()
        val wordDatabase = WordDatabase(this)
        // With fromFavorite set but no list passed, this falls back to the category's words, just
        // as when fromFavorite is false.
        contactsList = when {
            fromFavorite -> favList ?: ArrayList(wordDatabase.loadContactsByCategory(categoryId))
            else -> ArrayList(wordDatabase.loadContactsByCategory(categoryId))
        }

        // Counts a round each time onCreate runs: a stored total of 4 becomes 5.
        PrefsHelper.setTotal(this, PrefsHelper.getTotal(this) + 1)
        // The chosen entry is shared by both answer listeners below, so they check against the
        // word shown here.
        val word: Contacts = contactsList.random()
        translateWord.text = word.email
        // Picasso loads the image asynchronously into testPic, without the fade-in and with no
        // callback.
        val request: RequestCreator = Picasso.get().load(word.img)
        request.noFade()
        request.into(testPic, null)
        // The scores shown come from the temporary counters, not from this round.
        correctTxt.text = PrefsHelper.getCorrectAnswerTemporary(this).toString()
        wrongTxt.text = PrefsHelper.getWrongAnswerTemporary(this).toString()


        // Adds one to the stored time counter on every tick
        countDownTimer = object : CountDownTimer(180000, 1000) {
            // Reads and rewrites the same key each second: a stored 7 becomes 8. Nothing in this
            // file resets it, so up to 180 ticks per screen pile onto earlier totals.
            override fun onTick(millisUntilFinished: Long) {
                val activity = this@WriteWordActivity
                val count = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE)
                    .getInt("TIME_KEY", INITIAL_COUNT) + 1
                val editor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit()
                editor.putInt("TIME_KEY", count)
                // apply updates the in-memory preferences at once, so the next tick's getInt sees
                // this value even before the disk write ends.
                editor.apply()
            }

            // After 180 seconds the ticks stop and nothing else happens.
            override fun onFinish() {}
        }
        countDownTimer.start()


        stopGame.setOnClickListener(SwitchClickListener(9, this))

        // Both listeners get the same round data as the done button's listener.
        gameTxt.setOnEditorActionListener(WordEditorActionListener(gameTxt, word, this, categoryId, fromFavorite, favList))

        doneButton.setOnClickListener(WriteWordCheckListener(gameTxt, word, this, categoryId, fromFavorite, favList))
    }


    /**
     * Builds a new player on each call; prepareAsync returns at once, the prepared listener
     * handles readiness, and a task bound to the same player runs on mainHandler 3 seconds later.
     */
    fun playWordAudio(
        prefs: PrefsHelper,
        usAudioUrl: String?,
        ausAudioUrl: String?,
        brAudioUrl: String?
    ) {
        // The stored audio mode picks which of the three sources is played
        when (PrefsHelper.getPronunciation(this)) {
            // Setting 1 plays usAudioUrl, 2 plays ausAudioUrl, and any other value, including an
            // unset default, plays brAudioUrl.
            1 -> {
                // A null URL becomes the text "null" here instead of throwing.
                val uri = Uri.parse(usAudioUrl.toString())
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(PlayerPreparedListener(22, mediaPlayer))
                    // If the screen is destroyed within 3 seconds, onDestroy removes this pending
                    // task.
                    mainHandler.postDelayed(PlayerRunnable(mediaPlayer, 9), 3000L)
                } catch (e: Exception) {
                    // A failure is logged and the player released; the round goes on silently.
                    e.printStackTrace()
                    mediaPlayer.release()
                }
            }

            2 -> {
                val uri = Uri.parse(ausAudioUrl.toString())
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    // Same steps as the first branch, but with its own listener and delayed-task
                    // classes.
                    mediaPlayer.setOnPreparedListener(PlayerStartListener(mediaPlayer, 20))
                    mainHandler.postDelayed(PlayerTask2(mediaPlayer, 6), 3000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mediaPlayer.release()
                }
            }

            else -> {
                val uri = Uri.parse(brAudioUrl.toString())
                val mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer.setDataSource(this, uri)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(StartOnPreparedListener(20, mediaPlayer))
                    mainHandler.postDelayed(PlayerRunner(mediaPlayer, 6), 3000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mediaPlayer.release()
                }
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back hands RESULT_OK with an empty intent to the caller, then closes the screen.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so the stored counter no longer grows once the screen is gone.
        countDownTimer.cancel()
        // A null token removes every pending callback, including the delayed audio tasks.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
