/*
 * Sends the user either to the intro or to the category home. onCreate checks the stored intro
 * flag before any layout work, so everything after that check runs only for users who have already
 * passed the intro. For those users it builds a two-column category grid from WordDatabase,
 * attaches the search, settings and volume listeners, and starts a background request to the Play
 * review API. launchReviewFlow uses whatever reviewInfo holds. onResume reapplies the colour and
 * redraws the grid only when onCreate got as far as building the adapter.
 */
package com.velraRel.maltese

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.SetupHelper
import app.listeners.BackClickListener
import app.listeners.CallbackAdapter
import app.listeners.CategoryAdapter
import app.listeners.ClickHandler
import app.listeners.PrefsHelper
import app.listeners.SearchEditorListener
import app.listeners.SwitchClickListener
import app.listeners.WordDatabase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The home screen and the launcher: the categories in a grid (the first two cards open favourites
 * and history), a search box, settings and volume. Until the intro has been passed once it shows
 * IntroActivity instead.
 */
class ClassifiedWordsActivity : AppCompatActivity() {

    /**
     * Public with no accessors, so code outside the class can read and assign it. It stays null
     * until something assigns it, and launchReviewFlow requires it to be non-null.
     */
    @JvmField
    var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager
    /**
     * Stays null when onCreate leaves early for the intro, which is why onResume tests it.
     */
    private var adapter: CategoryAdapter? = null
    private lateinit var top: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntroOrBadgeClickListener stores INTRO_ACTIVITY_KEY and brings the user back here.
        if (!getSharedPreferences("PREFS_FILE", MODE_PRIVATE).getBoolean("INTRO_ACTIVITY_KEY", false)) {
            startActivity(Intent(this, IntroActivity::class.java))
            // finish keeps this screen from staying under the intro on the back stack. The return
            // skips setContentView and every view lookup.
            finish()
            return
        }
        setContentView(R.layout.activity_classified_words)

        top = findViewById<ConstraintLayout>(R.id.constraintLayout)
        top.setBackgroundColor(PrefsHelper.getColor(this))

        SetupHelper.setup(this)
        val categories = WordDatabase(this).loadCategories()
        val recyclerView = findViewById<RecyclerView>(R.id.categoryRecyclerView)
        adapter = CategoryAdapter(this, categories, PrefsHelper())
        // Two columns, so the first two cards share the top row.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val edit = findViewById<EditText>(R.id.editTextSearch)
        edit.setOnEditorActionListener(SearchEditorListener(edit, this, inputMethodManager, 0))
        findViewById<ImageView>(R.id.searchIcon).setOnClickListener(ClickHandler(edit, this, inputMethodManager, 0))
        findViewById<ImageView>(R.id.settingsIcon).setOnClickListener(BackClickListener(0, this))
        findViewById<ImageView>(R.id.floatingActionButton).setOnClickListener(SwitchClickListener(0, this))

        // A failed request is ignored (CallbackAdapter); a successful one launches the flow.
        reviewManager = ReviewManagerFactory.create(this)
        // The cast is unchecked because CallbackAdapter is passed as a raw listener. The request
        // runs asynchronously, and onCreate does not wait for it.
        @Suppress("UNCHECKED_CAST")
        reviewManager.requestReviewFlow().addOnCompleteListener(CallbackAdapter(this) as OnCompleteListener<ReviewInfo>)
    }

    fun launchReviewFlow() {
        // The !! throws while reviewInfo is still null, so call this only after review info has
        // been stored.
        reviewManager.launchReviewFlow(this, reviewInfo!!)
    }

    /**
     * Reapplies the stored colour and the highlighted card, which may have changed on the screens
     * opened from here.
     */
    override fun onResume() {
        super.onResume()
        // After an intro redirect, adapter is null and the lateinit top was never set. The test
        // keeps onResume from reading top in that case.
        if (adapter != null) {
            top.setBackgroundColor(PrefsHelper.getColor(this))
            adapter!!.notifyDataSetChanged()
        }
    }
}
