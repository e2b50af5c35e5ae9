/*
 * Shows and pages the favourite words and connects their controls. onCreate loads the favourites
 * from WordDatabase, picks the paging direction from the orientation, and hands the list, the
 * database, the layout manager, every control view and one shared ApiService to ContactsAdapter.
 * It then adds snapping and swipe handling and attaches listeners for repeat, bookmark, search,
 * settings, volume, game and delete-all. The public fields are shared with those listener and
 * callback classes, for example DeleteFavoriteCallback reads database and favList.
 * onActivityResult steps to the previous or next word when SecondActivity returns, and onDestroy
 * clears anything still queued on handler.
 */
package com.velraRel.maltese

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener3
import app.listeners.ActionClickListener4
import app.listeners.ApiService
import app.listeners.ButtonClickListener
import app.listeners.ContactsAdapter
import app.listeners.DeleteAllClickListener
import app.listeners.FavoriteBookmarkListener
import app.listeners.ControlClickListener
import app.listeners.PrefsHelper
import app.listeners.SearchClickListener
import app.listeners.SearchEditorListener2
import app.listeners.SwipeDeleteCallback
import app.listeners.TranslationApiBuilder
import app.listeners.WordDatabase
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The words marked favourite in mydb.db, paged one at a time like the search results and with the
 * same controls. A left swipe unmarks a word, the delete button unmarks them all, and the game
 * button starts the games on these words.
 */
class FavoriteActivity : AppCompatActivity() {

    /**
     * Public fields with no accessors, read by the listener and callback classes built in
     * onCreate. They are assigned in onCreate, so they must not be read before it runs.
     */
    @JvmField
    var adapter: ContactsAdapter? = null
    @JvmField
    var database: WordDatabase? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    @JvmField
    var prefs: PrefsHelper? = null
    @JvmField
    var favList = ArrayList<Contacts>()
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread. Its queue is
     * emptied in onDestroy.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var top: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        // The keyboard stays hidden when the screen opens, even though it has a search box.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The screen does not turn off while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setDefaultNightMode applies to the whole app process, not only this screen, so light
        // mode is forced everywhere from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val next = findViewById<ImageView>(R.id.nextMainFavorite)
        val back = findViewById<ImageView>(R.id.backMainFavorite)
        val play = findViewById<ImageView>(R.id.playMainFavorite)
        val speaker = findViewById<ImageView>(R.id.speakerMainFavorite)
        val repeat = findViewById<ImageView>(R.id.repeatMainFavorite)
        val favorite = findViewById<ImageView>(R.id.favoriteMainFavorite)
        val volume = findViewById<ImageView>(R.id.floatingActionButton)
        val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
        val speakerAnim = findViewById<LottieAnimationView>(R.id.speakerAnim)
        val recyclerView = findViewById<RecyclerView>(R.id.favoriteRecyclerView)
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // One Retrofit service, shared by the adapter, the swipe handler and the delete-all
        // listener.
        val api = TranslationApiBuilder().build().create(ApiService::class.java)

        database = WordDatabase(this)
        prefs = PrefsHelper()
        top = findViewById(R.id.constraintLayout)
        top.setBackgroundColor(PrefsHelper.getColor(this))

        // Replaces the empty list from the field initialiser. The unchecked cast requires
        // loadFavorites to return an ArrayList at runtime.
        @Suppress("UNCHECKED_CAST")
        favList = database!!.loadFavorites() as ArrayList<Contacts>
        // Landscape pages sideways and portrait top to bottom, as on the other word screens.
        layoutManager = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) else LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The views go in the order SearchActivity hands them to SimpleContactsAdapter.
        adapter = ContactsAdapter(this, favList, recyclerView, prefs, database!!, layoutManager!!, back, next, play, speaker, favorite, repeat, favAnim, speakerAnim, api)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        // PagerSnapHelper settles the list on one whole item after each fling or drag, which
        // produces the one-word-at-a-time paging.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        // ItemTouchHelper routes swipe gestures on the rows to SwipeDeleteCallback.
        ItemTouchHelper(SwipeDeleteCallback(this, api)).attachToRecyclerView(recyclerView)

        // Starts false and is shared with the bookmark listener, which reads and flips it.
        val autoPlay = AtomicBoolean(false)
        val bookmark = findViewById<ImageView>(R.id.bookMainFavorite)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        val settings = findViewById<ImageView>(R.id.settingsIcon)
        val edit = findViewById<EditText>(R.id.editTextSearch)
        val search = findViewById<ImageView>(R.id.searchIcon)
        val game = findViewById<ImageView>(R.id.game)
        val deleteAll = findViewById<ImageView>(R.id.deleteAllFavorite)

        repeat.setOnClickListener(ActionClickListener4(this, repeat, 0))
        bookmark.setOnClickListener(FavoriteBookmarkListener(this, autoPlay, bookmark, bookAnim))
        edit.setOnEditorActionListener(SearchEditorListener2(edit, this, inputMethodManager, 0))
        search.setOnClickListener(SearchClickListener(edit, this, inputMethodManager, 1))
        settings.setOnClickListener(ActionClickListener3(3, this))
        volume.setOnClickListener(ControlClickListener(2, this))
        game.setOnClickListener(ButtonClickListener(3, this))
        // The delete-all listener is given the list view itself along with the service.
        deleteAll.setOnClickListener(DeleteAllClickListener(this, api, recyclerView))
    }

    /**
     * Request code 200 comes back from SecondActivity: "back" opens the word before pos, anything
     * else the one after it. Failures such as an index out of range are printed and ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or missing data leaves the screen unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val pos = data.getIntExtra("pos", 0)
            // Defaults to 1 when the extra is absent. For example, pos 4 with action "back" opens
            // item 3, and pos 4 with any other action opens item 5 with badgeValue 1.
            val badgeValue = data.getIntExtra("badgeValue", 1)
            try {
                if (data.getStringExtra("action") == "back") {
                    adapter!!.openContact(pos - 1)
                } else {
                    adapter!!.openContactWithBadge(pos + 1, badgeValue)
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the adapter's playing flag whenever the screen goes to the background. The safe
        // call skips this when the adapter was never built.
        adapter?.isPlaying = false
    }

    override fun onResume() {
        super.onResume()
        top.setBackgroundColor(PrefsHelper.getColor(this))
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on handler, so nothing posted to
        // it runs after the screen is gone. The removal happens before super.onDestroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
