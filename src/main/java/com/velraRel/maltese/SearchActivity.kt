/*
 * Shows the results for a query passed in the launching intent as a list that moves one item at a
 * time, with the same playback, favorite and bookmark controls as the main list. onCreate reads
 * the "search" extra. It takes name matches when a case-insensitive name search finds any,
 * otherwise email matches, and builds SimpleContactsAdapter over them. It also sends the query to
 * the history endpoint in the background. The top layout and its color are only touched in
 * portrait, both in onCreate and in onResume. Results from a launched screen step the adapter one
 * entry back or forward.
 */
package com.velraRel.maltese

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ApiService
import app.listeners.BackClickListener
import app.listeners.ClickHandler
import app.listeners.PrefsHelper
import app.listeners.RepeatToggleListener
import app.listeners.SearchEditorListener
import app.listeners.SimpleContactsAdapter
import app.listeners.SwitchClickListener
import app.listeners.ToggleClickListener
import app.listeners.TranslationApiBuilder
import app.listeners.ViewModelFactory
import app.listeners.WordDatabase
import com.airbnb.lottie.LottieAnimationView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchActivity : AppCompatActivity() {

    companion object {
        val regex = Pattern.compile("[a-zA-Z_0-9]+\$")
    }

    var layoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null
    @JvmField
    var adapter: SimpleContactsAdapter? = null
    var repository: WordDatabase? = null
    /**
     * Assigned only in portrait, so every read must sit behind the same orientation check or it
     * throws.
     */
    lateinit var top: ConstraintLayout
    var prefs: PrefsHelper? = null
    @JvmField
    var handler = android.os.Handler(Looper.getMainLooper())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Handles only request code 200 with RESULT_OK. With pos 3, action "back" calls
      // openContact(2), and anything else calls openContactWithBadge(4, badgeValue), where
      // badgeValue defaults to 1.
      if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
        data?.let {
          val pos = it.getIntExtra("pos", 0)
          val action = it.getStringExtra("action")
          val badgeValue = it.getIntExtra("badgeValue", 1)
         
          val back = action == "back"

          // Failures, including a null adapter, are printed rather than thrown.
          try {
            if (back) {
              adapter!!.openContact(pos - 1)
            } else {
              adapter!!.openContactWithBadge(pos + 1, badgeValue)
            }
          } catch (exc: Exception) {
            exc.printStackTrace()
          }
        }
      }
    }

    
     override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_search)
       
       val viewModel: AppViewModel = ViewModelProvider(this, ViewModelFactory(this.application)).get(AppViewModel::class.java)
        
          // Hides the keyboard on entry, keeps the screen on and forces light mode app-wide.
          window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
          window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
          val next  = findViewById<ImageView>(R.id.nextMainSearch)
          val back  = findViewById<ImageView>(R.id.backMainSearch)
          val play  = findViewById<ImageView>(R.id.playMainSearch)
          val speaker  = findViewById<ImageView>(R.id.speakerMainSearch)
          val repeat  = findViewById<ImageView>(R.id.repeatMainSearch)
          val favorite  = findViewById<ImageView>(R.id.favoriteMainSearch)  
        
          val volume = findViewById<ImageView>(R.id.floatingActionButton)  
          val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
          val speakerAnim  = findViewById<LottieAnimationView>(R.id.speakerAnim)
          // Retrofit service used both for the history request below and by the adapter.
          val api = TranslationApiBuilder().build().create(ApiService::class.java)

          // The activity must be started with extras or the !! throws here; a missing "search"
          // entry leaves search null, and each later search.toString() then yields the text
          // "null".
          val bundle: Bundle = intent.extras!!  
          val search = bundle.getString("search")  
          repository = WordDatabase(this)  

          prefs = PrefsHelper()
         // Only portrait looks up top and colors it, matching the guard in onResume.
         if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
          top = findViewById<ConstraintLayout>(R.id.constraintLayout)
          top.setBackgroundColor(PrefsHelper.getColor  (this)) //Set background color
           }
         

          val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.searchRecylerview)  
        
          val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
         
          // Landscape pages sideways and portrait pages top
          // to bottom.
          layoutManager =  if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) else LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
         
         // The case-insensitive name search only decides which query runs. If it finds anything,
         // the results come from searchByName, otherwise from searchByEmail; a query that matches
         // no name in any case is looked up by email.
         val results = if (repository!!.searchByNameIgnoreCase(search.toString()).isNotEmpty()) {
           repository!!.searchByName(search.toString())
         } else {
           repository!!.searchByEmail(search.toString())
         } 
          
         
          // Sends the stored token, the query and the package name. enqueue runs the request in
          // the background, so the list is built without waiting, and SaveHistoryCallback receives
          // the outcome.
          api.saveHistory (PrefsHelper.getToken(this).toString(), search.toString(), "com.velraRel.maltese"  ).enqueue(SaveHistoryCallback())           

           
               adapter =  SimpleContactsAdapter(this, results,  prefs!!, repository!!,  layoutManager!!, back, next, play, speaker, favorite, repeat, favAnim, speakerAnim, api)
               recyclerView.adapter = adapter
               recyclerView.layoutManager  =  layoutManager        
               // Snaps to one result at a time.
               val snapHelper = PagerSnapHelper() 
               snapHelper.attachToRecyclerView(recyclerView) 
             
              val bookmark = findViewById<ImageView>(R.id.bookMainSearch) 
        
            
              // Starts false and goes only to the bookmark listener.
              val autoPlay = AtomicBoolean(false)
                  
        
           
            val settings = findViewById<ImageView>(R.id.settingsIcon)
            val edit  = findViewById<EditText>( R.id.editTextSearch) 
            
            val searchIcon  = findViewById<ImageView>(R.id.searchIcon)
            val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim) 
            
          
            // Each listener receives this activity and its own numeric code, passed as it stands.
            repeat.setOnClickListener(RepeatToggleListener(this, repeat, 1))  
            bookmark.setOnClickListener(ToggleClickListener(autoPlay, bookmark, bookAnim, this)) 
            edit.setOnEditorActionListener(SearchEditorListener(edit, this, inputMethodManager , 2))  
            searchIcon.setOnClickListener(ClickHandler(edit, this, inputMethodManager , 3))

            // Settings and volume both take the code 5 along with this activity.
            settings.setOnClickListener(BackClickListener(5, this))
            volume.setOnClickListener(SwitchClickListener(5, this))  

              
     
   } 

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()

    }
    
    

    override fun onPause() {
       super.onPause()
       // Clears the adapter's isPlaying flag whenever the activity leaves the foreground.
       adapter!!.isPlaying = false

    }

    override fun onResume() {
      super.onResume()
      // The same portrait check as in onCreate keeps the lateinit top from being read before it is
      // assigned.
      if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
        top.setBackgroundColor(PrefsHelper.getColor(this))
      }
    }
    
    
    /**
     * Target of the enqueued history request; Retrofit calls onResponse or onFailure when the
     * request completes or fails.
     */
    class SaveHistoryCallback : Callback<SaveHistoryModel?> {
        override fun onResponse(call: Call<SaveHistoryModel?>, response: Response<SaveHistoryModel?>  ) {
        }

        override fun onFailure(call: Call<SaveHistoryModel?>, t: Throwable) {
        }
    }
     
    
}
