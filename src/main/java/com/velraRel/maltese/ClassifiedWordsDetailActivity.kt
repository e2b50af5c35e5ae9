/*
 * Shows the words of one category in a RecyclerView list and plays one pronunciation recording
 * when the screen opens. onCreate reads the category id, name and three audio URLs from the
 * launching Intent, loads the words from WordDatabase, and hands them to CategoryContactsAdapter
 * together with the player controls and an ApiService. onPause saves the first completely visible
 * row and the category name to the PREFS_FILE preferences, and onCreate reads them back, so the
 * list reopens where it was left only for the same category. onActivityResult asks the adapter to
 * open a neighbouring word, and the shared main-thread handler holds the delayed player tasks
 * until onDestroy clears it.
 */
package com.velraRel.maltese

import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.listeners.ApiService
import app.listeners.ButtonClickListener
import app.listeners.ClassifiedWordClickListener
import app.listeners.CategoryContactsAdapter
import app.listeners.PlayerReleaseRunnable
import app.listeners.PlayerRunner
import app.listeners.PlayerTask2
import app.listeners.PrefsHelper
import app.listeners.PreparedListener
import app.listeners.RepeatToggleListener
import app.listeners.SearchClickListener
import app.listeners.SearchEditorActionListener
import app.listeners.StartOnPreparedListener
import app.listeners.TranslationApiBuilder
import app.listeners.WordDatabase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import androidx.appcompat.app.AppCompatDelegate

import java.util.concurrent.atomic.AtomicBoolean

class ClassifiedWordsDetailActivity : AppCompatActivity() {
    /**
     * Opened in onCreate and shared with the adapter; it stays null if the WordDatabase
     * constructor throws.
     */
    private var dataSource: WordDatabase? = null
    @JvmField
    var adapter: CategoryContactsAdapter? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    /**
     * Bound to the main thread; the delayed pronunciation tasks from onCreate are posted here, and
     * onDestroy removes them all so none runs after the screen is gone.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts empty and is replaced by the rows from loadContactsByCategory; the adapter receives
     * this same list.
     */
    private var words: ArrayList<Contacts> = ArrayList()
    @JvmField
    var settings: PrefsHelper? = null
    /**
     * onPause saves this name next to the scroll index, so that onCreate can tell whether a saved
     * position belongs to this category.
     */
    @JvmField
    var category =  ""
    /**
     * Assigned in onCreate before the try block, so onResume, which the lifecycle calls only after
     * onCreate, can recolour it.
     */
    private lateinit var top: ConstraintLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classified_words_detail)
        // Keeps the keyboard closed on entry even though the screen has a search field, keeps the
        // display awake, and forces the light theme whatever the system night mode is.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)


        // A missing id falls back to category 1. A missing category name becomes the text "null"
        // through toString, and onPause saves that text as well.
        val categoryId =  intent.getIntExtra("id", 1)
         category =  intent.getStringExtra("category").toString()
        val au = intent.getStringExtra("Au")
        val uk = intent.getStringExtra("Uk")
        val us = intent.getStringExtra("Us")

        val next = findViewById<ImageView>(R.id.nextMain)
        val back = findViewById<ImageView>(R.id.backMain)
        val play = findViewById<ImageView>(R.id.playMain)
        val speaker = findViewById<ImageView>(R.id.speakerMain)
        val repeat = findViewById<ImageView>(R.id.repeatMainMe)
        val favorite = findViewById<ImageView>(R.id.favoriteMain)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
        val speakerAnim = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.speakerAnim)
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        top = findViewById<ConstraintLayout>(R.id.constraintLayout)

        val retrofit = TranslationApiBuilder()

            .build()

        // The Retrofit instance produces the ApiService implementation, which is passed only to
        // the adapter.
        val apiInterface: ApiService = retrofit.create(ApiService::class.java)

        // Any exception during the database load or list setup is printed and skipped. onPause
        // dereferences layoutManager and adapter with !!, so it relies on this block completing.
        try {
            dataSource = WordDatabase(this)
            words = dataSource!!.loadContactsByCategory(categoryId)

            val rvDetail =   findViewById<RecyclerView>(R.id.categoryDetailRecyclerView)

            // Landscape lays the words out in a horizontal row, and any other orientation in a
            // vertical column. The choice is made once per creation, so a rotation that recreates
            // the activity chooses again.
            layoutManager = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) else LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            settings = PrefsHelper()
            top.setBackgroundColor(PrefsHelper.getColor(this))

            // The adapter receives the back, next, play, speaker and favourite icons and both
            // animations; of those, the activity itself attaches a listener only to repeat.
            adapter = CategoryContactsAdapter(this@ClassifiedWordsDetailActivity, words, rvDetail, settings!!, dataSource!!,layoutManager!!,back,next,play,speaker,favorite,repeat,favAnim,speakerAnim,apiInterface)

            rvDetail.adapter = adapter
            rvDetail.layoutManager = layoutManager
            // Adds a draggable fast-scroll thumb to the list.
            FastScrollerBuilder(rvDetail).build()
            // Restore the saved scroll position when returning to the same category
            if (getSharedPreferences("PREFS_FILE", MODE_PRIVATE).getString("CATEGORY_CLASSIFIED_WORD_KEY", "") == category) {
                // Example: leaving category "Food" with row 12 first fully visible stores 12 and
                // "Food". Reopening "Food" scrolls row 12 to 20 pixels from the leading edge,
                // while any other category keeps the list at its start. DEFAULT_INDEX is used when
                // no index was stored.
                layoutManager!!.scrollToPositionWithOffset(getSharedPreferences("PREFS_FILE", MODE_PRIVATE).getInt("STATE_CLASSIFIED_WORD_KEY", DEFAULT_INDEX), 20)
            }



        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        // Created anew in each onCreate, so the bookmark state handed to the bookmark listener
        // starts false every time the screen is built.
        val isBookmarked = AtomicBoolean(false)
        val searchEditText = findViewById<EditText>(R.id.editTextSearch)
        val gearIcon = findViewById<ImageView>(R.id.settingsIcon)
        val game = findViewById<ImageView>(R.id.game)
        val bookmark = findViewById<ImageView>(R.id.bookMain)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)


        // A setting of 1 plays the US recording, 2 the AU one, and any other value the UK one. A
        // missing extra turns into the text "null" through the template. A failure to set or
        // prepare the source is logged and releases the player.
        if (PrefsHelper.getPronunciation(this) == 1) {
            // Uri.parse does not check the text; an unusable value only surfaces when
            // setDataSource throws into the catch below.
            val uriUs = Uri.parse("$us")
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                mediaPlayer.setDataSource(this, uriUs)
                // prepareAsync returns at once and preparation continues in the background, so the
                // player is not yet ready when the listener is attached and the delayed task is
                // queued.
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener(StartOnPreparedListener(0, mediaPlayer))
                // Queues a task holding this player to run 3 seconds later on the main handler;
                // removeCallbacksAndMessages in onDestroy cancels it if the activity ends first.
                handler.postDelayed(
                    PlayerTask2(
                        mediaPlayer,
                        0
                    ), 3000L
                )
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
            }
        } else if (PrefsHelper.getPronunciation(this) == 2) {
            val uriAu = Uri.parse("$au")
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                mediaPlayer.setDataSource(this, uriAu)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener(StartOnPreparedListener(1, mediaPlayer))
                handler.postDelayed(
                    PlayerRunner(
                        mediaPlayer,
                        0
                    ), 3000L
                )
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
            }
        } else {
            val uriUk = Uri.parse("$uk")

            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                mediaPlayer.setDataSource(this, uriUk)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener(PreparedListener(0,mediaPlayer))
                handler.postDelayed( PlayerReleaseRunnable(
                    mediaPlayer,
                    0
                ), 3000L)
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
            }
        }

        // Each of these listeners receives this activity. The two search listeners share one
        // EditText and InputMethodManager.
        floatingActionButton.setOnClickListener(ButtonClickListener(0, this))
        bookmark.setOnClickListener(ActionClickListener2( this, isBookmarked,bookmark,bookAnim,0))
        repeat.setOnClickListener(RepeatToggleListener(this, repeat, 0))
        searchEditText.setOnEditorActionListener(SearchEditorActionListener(searchEditText,this, inputMethodManager))
        searchIcon.setOnClickListener(SearchClickListener(searchEditText,this, inputMethodManager,0))
        gearIcon.setOnClickListener(ActionClickListener3(0, this))
        // The game listener receives the same category id that was used to load the list.
        game.setOnClickListener(ClassifiedWordClickListener(this, categoryId))
    }
    /**
     * Saves the list position and category for the restore check in onCreate, then clears the
     * adapter's playing flag. findFirstCompletelyVisibleItemPosition returns
     * RecyclerView.NO_POSITION (-1) when no row is fully visible, and that value is stored
     * unchanged.
     */
    override fun onPause() {
        super.onPause()
        val firstVisiblePosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        val editor = getSharedPreferences("PREFS_FILE", MODE_PRIVATE).edit()
        editor.putInt("STATE_CLASSIFIED_WORD_KEY", firstVisiblePosition)
        editor.apply()

        // Both values go to the same preferences file through separate editors, and each write is
        // applied asynchronously.
        val editor2 = getSharedPreferences("PREFS_FILE", MODE_PRIVATE).edit()
        editor2.putString("CATEGORY_CLASSIFIED_WORD_KEY", category)
        editor2.apply()
        adapter!!.playing = false

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK and a non-null result Intent is handled; cancelled
        // results and other requests are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val position = data.getIntExtra("pos", 0)
            val action = data.getStringExtra("action")
            val badgeValue = data.getIntExtra("badgeValue", 1)
            try {
                // A null or unknown action takes the else branch. For example, pos 5 with action
                // "back" opens index 4, and pos 5 with any other action opens index 6 with the
                // returned badge, which defaults to 1. A missing pos counts as 0, so "back" then
                // asks for index -1. Any adapter exception is printed.
                if (action == "back") {
                    adapter!!.openDetails(position - 1)

                } else {
                    adapter!!.openDetailsWithBadge(position + 1, badgeValue)

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // 3-second player tasks.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored colour, so a colour changed on another screen shows on return.
        top.setBackgroundColor(PrefsHelper.getColor(this))
    }
    companion object {
        /**
         * Fallback scroll position used when no index was saved.
         */
        const val DEFAULT_INDEX = 0
    }
}
