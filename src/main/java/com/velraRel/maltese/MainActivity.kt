/*
 * Shows the entries loaded from WordDatabase as a list that moves one item at a time, with
 * playback, favorite and bookmark controls, and wires the search box, settings and volume buttons
 * to their listeners. onCreate builds a Retrofit service and opens WordDatabase. It then loads the
 * list and hands it, along with the control views, to ContactsListAdapter, and scrolls to the
 * position stored in shared preferences. Listener wiring runs after the guarded setup block, so
 * the buttons are still attached if loading fails. Results from a launched screen move the adapter
 * one item back or forward. Lifecycle callbacks refresh the background color, clear the adapter's
 * playing flag and drop pending handler work.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener
import app.listeners.ContactsListAdapter
import app.listeners.EditorActionListener
import app.listeners.MainButtonListener
import app.listeners.PlayButtonListener
import app.listeners.PrefsHelper
import app.listeners.MainSearchClickListener
import app.SetupHelper
import app.listeners.TranslationApiBuilder
import app.listeners.WordDatabase
import com.airbnb.lottie.LottieAnimationView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {

    /**
     * Stays null if setup in onCreate throws before it is built; onPause uses a safe call for that
     * case, and onActivityResult catches the resulting exception.
     */
    var adapter: ContactsListAdapter? = null
    /**
     * Runs on the main thread, and everything posted to it is dropped in onDestroy; JvmField
     * exposes it to Java callers as a plain field.
     */
    @JvmField
    var handler = Handler(Looper.getMainLooper())
    var repository: WordDatabase? = null
        
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    /**
     * Replaced by the list the database loads, and that same list object is handed to the adapter.
     */
    var items = ArrayList<Contacts>()
    @JvmField
    var prefs: PrefsHelper? = null
    lateinit var top: ConstraintLayout
     
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keeps the keyboard hidden on entry and the screen on while shown, and forces light mode
        // for the whole app.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
          val next  = findViewById<ImageView>(R.id.nextMain)
          val back  = findViewById<ImageView>(R.id.backMain)
          val play  = findViewById<ImageView>(R.id.playMain)
          val speaker  = findViewById<ImageView>(R.id.speakerMain)
          val repeat  = findViewById<ImageView>(R.id.repeatMainMe)
          val favorite  = findViewById<ImageView>(R.id.favoriteMain)  
        
         val volume = findViewById<ImageView>(R.id.floatingActionButton)
         val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
         val speakerAnim  = findViewById<LottieAnimationView>(R.id.speakerAnim)
         val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
         val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.categoryDetailRecyclerView)
         top = findViewById<ConstraintLayout>(R.id.constraintLayout)
         val apiInterface = TranslationApiBuilder().build().create(app.listeners.ApiService::class.java)
         
         prefs = PrefsHelper()    
          
         // Applied here and again in onResume, so a color stored while this screen was paused
         // shows on return.
         top.setBackgroundColor(PrefsHelper.getColor(this))
           
 
         // Any exception in setup, loading or scrolling is printed and the remaining steps of this
         // block are skipped, but the listeners below are still attached.
         try {

           SetupHelper.setup(this)
        
           repository = WordDatabase(this)

           // Landscape pages sideways and portrait pages top
           // to bottom.
           layoutManager =  if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) else LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
           items = repository!!.loadContacts()
           items.let {
                                   
           adapter = ContactsListAdapter(this,  items , recyclerView,prefs!!, repository!!, layoutManager!!,  back, next, play, speaker, favorite,repeat, favAnim, speakerAnim,  apiInterface)
           recyclerView.adapter =adapter 
           recyclerView.layoutManager = layoutManager 
             // Snaps each fling to a single item, so the list moves one entry at a time in either
             // orientation.
             val snapHelper = PagerSnapHelper() 
             snapHelper.attachToRecyclerView(recyclerView) 
                                              
           }   

           // Restore the last saved list position
           val sharedPref = this.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE)
           // Falls back to defaultPosition, 0, when nothing has been stored yet; that item is then
           // placed 20 pixels from the start edge.
           var lastPosition = sharedPref.getInt("STATE_KEY", defaultPosition)
           layoutManager!!.scrollToPositionWithOffset(lastPosition, 20)              
          
                                                               
         } catch (exc: Exception) {
                   
           exc.printStackTrace()

         }

         // Starts false and is shared only with the bookmark listener.
         val autoPlay = AtomicBoolean(false)
                
         val edit  = findViewById<EditText>( R.id.editTextSearch) 
         val settings = findViewById<ImageView>(R.id.settingsIcon)
         val bookmark = findViewById<ImageView>(R.id.bookMain)
         val search  = findViewById<ImageView>(R.id.searchIcon)
         val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim) 

         // Volume and settings use the same listener class, and each passes its own code, 0 or 1.
         volume.setOnClickListener(MainButtonListener(this, 0))   

        bookmark.setOnClickListener(PlayButtonListener(this, autoPlay , bookmark,   bookAnim))
        repeat.setOnClickListener(ActionClickListener(this, 1,repeat))
        // The keyboard's action key and the search icon both get the edit field and the input
        // manager, so either one can act on the typed text and on the keyboard.
        edit.setOnEditorActionListener(EditorActionListener(edit, this,  inputMethodManager))
        search.setOnClickListener(MainSearchClickListener(edit, this,  inputMethodManager)) 
        settings.setOnClickListener( MainButtonListener(this, 1))
     
     }           
         
 
    companion object {
        /**
         * Position used when no saved list position exists, so the first launch starts at the top.
         */
        const val defaultPosition = 0

    }
    
    override fun onPause() {
       super.onPause()  
       // Uses a safe call because the adapter stays null when setup failed.
       adapter?.playing = false  
    }
    
  
    override fun onDestroy() {
       // Passing null removes every pending callback and message, so nothing posted to the handler
       // runs after the activity is gone.
       handler.removeCallbacksAndMessages(null)
       super.onDestroy()


    } 
    

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
       // Handles only request code 200 with RESULT_OK. With pos 5, action "back" calls
       // openDetails(4), and any other or missing action calls openDetailsWithBadge(6,
       // badgeValue), where badgeValue defaults to 1.
       if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
         data?.let {
           val pos = it.getIntExtra("pos", 0)
           val action = it.getStringExtra("action")
           val badgeValue = it.getIntExtra("badgeValue", 1)  

           val back = action == "back"

           // A null adapter or an index the adapter rejects is printed rather than thrown.
           try {
             if (back) {
               adapter!!.openDetails(pos - 1)
             } else {
               adapter!!.openDetailsWithBadge(pos + 1, badgeValue)
             }
           } catch (exc: Exception) {
             exc.printStackTrace()
           }
         }
       }
    }
    

    override fun onResume() {
      super.onResume()  
      top.setBackgroundColor(PrefsHelper.getColor(this))  
    }
     
}
