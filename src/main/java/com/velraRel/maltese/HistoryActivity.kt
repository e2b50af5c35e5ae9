/*
 * Shows the history list fetched over Retrofit for the token kept by PrefsHelper, and acts on its
 * entries. onCreate binds the views, wires the click and search listeners, and requests the list
 * once. The reply fills arrayList and builds historyAdapter with two callbacks: one sends a
 * per-entry delete answered by DeleteHistoryCallback, the other looks the entry up in
 * WordDatabase, shows a message and plays an audio source. arrayList, historyAdapter and
 * cleanAllReplies are shared between the activity and the nested callbacks, so those callbacks
 * depend on the list reply having arrived first.
 */
package com.velraRel.maltese

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.listeners.ApiService
import app.listeners.ClickHandler
import app.listeners.HistoryAdapter
import app.listeners.MediaStartListener
import app.listeners.PlayerPreparedListener
import app.listeners.PlayerStartListener
import app.listeners.PrefsHelper
import app.listeners.PreparedListener
import app.listeners.SearchEditorListener
import app.listeners.StartOnPreparedListener
import app.listeners.SwitchClickListener
import app.listeners.TranslationApiBuilder
import app.listeners.WordDatabase

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.appcompat.app.AppCompatDelegate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryActivity : AppCompatActivity() {


    /**
     * Built only in the list reply, around arrayList. Until then, reading it, as both nested
     * callbacks do, throws UninitializedPropertyAccessException.
     */
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Holds the entries from the list reply, and is empty when the reply had no body.
     * DeleteHistoryCallback removes from it, and SaveHistoryCallback compares its size against
     * cleanAllReplies.
     */
    lateinit var arrayList:ArrayList<HistoryListModelApi>
    // Replies to the clean-all deletes so far; the list hides once every entry has one.
    @JvmField
    var cleanAllReplies = 0

    companion object {
        const val defaultValue = 0
    }

    /**
     * MissingInflatedId is the lint check for view IDs absent from the inflated layout, so the
     * suppression silences it for every findViewById below.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which search this inflated layout.
        setContentView(R.layout.activity_history)
        // Keeps the keyboard closed when the window gains focus, even though editTextSearch can
        // take input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The screen stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // setDefaultNightMode sets the default for the whole process, so every activity, not only
        // this one, is held in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Alias for the activity, needed inside the anonymous Callback below, where this refers to
        // the callback object.
        val activity = this
        val subCategoryRv = findViewById<RecyclerView>(R.id.subCategoryRv)
        val database = WordDatabase(this)
        val prefsHelper = PrefsHelper()
        // Built on each onCreate. The list and delete requests use this apiService, and the same
        // instance is passed to the clean-all listener.
        val retrofit= TranslationApiBuilder().build()
        val apiService = retrofit.create(ApiService::class.java)
        val progressBar =
            findViewById<LottieAnimationView>(R.id.progressBar)
        val settingsIcon = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val editTextSearch = findViewById<EditText>(R.id.editTextSearch)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val floatingActionButtonCleanAll = findViewById<FloatingActionButton>(R.id.floatingActionButtonCleanAll)

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val constraintLayout: ConstraintLayout = findViewById(R.id.constraintLayout)
        // The colour preference is read once here and is not read again while the activity lives.
        constraintLayout.setBackgroundColor(PrefsHelper.getColor(this))

        // A local function, so the Callback can reach the views and services captured above; it is
        // called once, from onCreate. The token is formatted into a string, so a null token would
        // be sent as the text null.
        fun getHistoryList(){
            apiService.getHistoryList("${PrefsHelper.getToken(activity)}", "com.velraRel.maltese")
                .enqueue(object : Callback<HistoryModelApi> {
                    // Retrofit on Android delivers callbacks on the main thread, which is why
                    // views are changed here directly. This method runs for any HTTP reply, error
                    // statuses included.
                    override fun onResponse(
                        call: Call<HistoryModelApi>,
                        response: Response<HistoryModelApi>
                    ) {
                        progressBar.visibility = View.GONE
                        // A reply without a body leaves an empty list, and the adapter is still
                        // built and the clean-all button still shown. Example: a 401 reply gives
                        // body() null, so arrayList becomes an empty ArrayList.
                        arrayList = response.body()?.obj_list ?: arrayListOf()
                        floatingActionButtonCleanAll.visibility = View.VISIBLE

                        // The first lambda gets an entry and its position and sends the delete;
                        // DeleteHistoryCallback removes that position from arrayList when the
                        // server answers. The second lambda gets only the entry and replays it
                        // from the local database.
                        historyAdapter = HistoryAdapter(arrayList,{model,position->
                            apiService.deleteHistory(
                                "${PrefsHelper.getToken(activity)}",
                                model.object_id,
                                "com.velraRel.maltese",
                            ).enqueue(DeleteHistoryCallback(activity,position))
                        },{ model ->
                            try{

                                // object_id is looked up first as a name, ignoring case. A hit
                                // shows the record's email; a miss falls through to an email
                                // lookup that shows the record's name. Either way the message
                                // shows the field opposite to the one matched.
                                val hasData = database.searchByNameIgnoreCase(model.object_id).isNotEmpty()


                                if (hasData) {

                                    val nameMatches = database.searchByNameIgnoreCase(model.object_id)
                                    if (nameMatches.isNotEmpty()) {

                                        // Only the first match is used when several records share
                                        // the name.
                                        val email = nameMatches[0].email ?: ""
                                        val auto =  nameMatches[0].auto
                                        val auto2 =  nameMatches[0].auto2
                                        val auto3 =  nameMatches[0].auto3

                                        // Shown before playback is set up, so the text still
                                        // appears if the audio source later fails to open.
                                        val toast = ui.ToastFactory.makeText(activity, email, Toast.LENGTH_LONG)
                                        toast.setGravity(Gravity.TOP, 0, 0)
                                        toast.show()

                                        // The pronunciation preference picks the source: 1 uses
                                        // auto, 2 uses auto2, and any other value, such as 0 or 3,
                                        // uses auto3. The preference is read again for the second
                                        // test.
                                        if (PrefsHelper.getPronunciation(activity) == 1) {
                                            // String templating turns a null value into the text
                                            // null before parsing.
                                            val uri = Uri.parse("$auto")
                                            val mediaPlayer = MediaPlayer()

                                            // apply returns the player itself, so the prepared
                                            // listener attaches to the same instance that is
                                            // already preparing. A new player is created on every
                                            // tap.
                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                // setDataSource throws for a source it cannot open;
                                                // the outer catch then ends the tap after the
                                                // message has shown.
                                                setDataSource(activity, uri)
                                                // Returns at once; preparation finishes
                                                // asynchronously, and the listener is handed the
                                                // player to act on.
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PlayerStartListener(
                                                    mediaPlayer,
                                                    11
                                                )
                                            )
                                        } else if (PrefsHelper.getPronunciation(activity) == 2) {
                                            val uri = Uri.parse("$auto2")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PlayerPreparedListener(
                                                    11,
                                                    mediaPlayer
                                                )
                                            )
                                        } else {
                                            val uri = Uri.parse("$auto3")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PreparedListener(
                                                    8,
                                                    mediaPlayer
                                                )
                                            )
                                        }
                                    } else {
                                        // Uses the first record from searchByName. An empty result
                                        // makes index 0 throw, which the outer catch absorbs.
                                        val nameFallback = database.searchByName(model.object_id)

                                        val email = nameFallback[0].email ?: ""
                                        val auto =  nameFallback[0].auto
                                        val auto2 =  nameFallback[0].auto2
                                        val auto3 =  nameFallback[0].auto3

                                        val toast = ui.ToastFactory.makeText(activity, email, Toast.LENGTH_LONG)
                                        toast.setGravity(Gravity.TOP, 0, 0)
                                        toast.show()

                                        // Same preference switch as above, but each branch passes
                                        // a different listener class and argument.
                                        if (PrefsHelper.getPronunciation(activity) == 1) {
                                            val uri = Uri.parse("$auto")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PlayerStartListener(
                                                    mediaPlayer,
                                                    12
                                                )
                                            )
                                        } else if (PrefsHelper.getPronunciation(activity) == 2) {
                                            val uri = Uri.parse("$auto2")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                MediaStartListener(
                                                    mediaPlayer,
                                                    14
                                                )
                                            )
                                        } else {
                                            val uri = Uri.parse("$auto3")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                StartOnPreparedListener(
                                                    14,
                                                    mediaPlayer
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // Exact email lookup; as with names, only the first record is
                                    // used.
                                    val emailMatches = database.findByEmailExact(model.object_id)
                                    if (emailMatches.isNotEmpty()) {
                                        val name = emailMatches[0].name
                                        val auto =  emailMatches[0].auto
                                        val auto2 =  emailMatches[0].auto2
                                        val auto3 =  emailMatches[0].auto3


                                        val toast = ui.ToastFactory.makeText(activity, name, Toast.LENGTH_LONG)
                                        toast.setGravity(Gravity.TOP, 0, 0)
                                        toast.show()

                                        if (PrefsHelper.getPronunciation(activity) == 1) {
                                            val uri = Uri.parse("$auto")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PlayerPreparedListener(
                                                    12,
                                                    mediaPlayer
                                                )
                                            )
                                        } else if (PrefsHelper.getPronunciation(activity) == 2) {
                                            val uri = Uri.parse("$auto2")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PreparedListener(
                                                    9,
                                                    mediaPlayer
                                                )
                                            )
                                        } else {
                                            val uri = Uri.parse("$auto3")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                PlayerStartListener(
                                                    mediaPlayer,
                                                    13
                                                )
                                            )
                                        }
                                    } else {
                                        // Used when the exact email search finds nothing. Index 0
                                        // on an empty result throws into the outer catch, so an
                                        // entry found by neither lookup shows nothing and plays
                                        // nothing.
                                        val emailFallback = database.searchByEmail(model.object_id)
                                        val name = emailFallback[0].name
                                        val auto =  emailFallback[0].auto
                                        val auto2 =  emailFallback[0].auto2
                                        val auto3 =  emailFallback[0].auto3


                                        val toast = ui.ToastFactory.makeText(activity, name, Toast.LENGTH_LONG)
                                        toast.setGravity(Gravity.TOP, 0, 0)
                                        toast.show()

                                        if (PrefsHelper.getPronunciation(activity) == 1) {
                                            val uri = Uri.parse("$auto")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                MediaStartListener(
                                                    mediaPlayer,
                                                    15
                                                )
                                            )
                                        } else if (PrefsHelper.getPronunciation(activity) == 2) {
                                            val uri = Uri.parse("$auto2")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                MediaStartListener(
                                                    mediaPlayer,
                                                    13
                                                )
                                            )
                                        } else {
                                            val uri = Uri.parse("$auto3")
                                            val mediaPlayer = MediaPlayer()

                                            mediaPlayer.apply {
                                                setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                setDataSource(activity, uri)
                                                prepareAsync()
                                            }.setOnPreparedListener(
                                                StartOnPreparedListener(
                                                    13,
                                                    mediaPlayer
                                                )
                                            )
                                        }
                                    }
                                }
                            }catch (e:Exception){
                                // Any exception from a lookup, the message or player setup is
                                // printed and dropped, so a failed tap does not crash the
                                // activity.
                                e.printStackTrace()
                            }
                        })
                        // Set only once the adapter exists, which is also when the nested
                        // callbacks become usable.
                        subCategoryRv.adapter = historyAdapter
                        // Attaches a fast-scroll thumb to the list. It is built in each list
                        // reply, and the list is requested once.
                        me.zhanghai.android.fastscroll.FastScrollerBuilder(subCategoryRv).build()


                    }

                    // Transport failures change nothing on screen: the progress animation keeps
                    // showing, and no adapter is attached.
                    override fun onFailure(call: Call<HistoryModelApi>, t: Throwable) {

                    }

                })
        }


        floatingActionButton.setOnClickListener (SwitchClickListener(4,this))
        settingsIcon.setOnClickListener(ActionClickListener3(5,this))
        editTextSearch.setOnEditorActionListener(SearchEditorListener(editTextSearch, this, inputMethodManager, 1))
        searchIcon.setOnClickListener(ClickHandler(editTextSearch, this, inputMethodManager, 2))

        // The request is asynchronous, and its reply is delivered on the main thread after
        // onCreate returns, so the clean-all listener below is already set by the time the adapter
        // exists.
        getHistoryList()

        // Shares apiService with the list and delete requests, and receives subCategoryRv.
        floatingActionButtonCleanAll.setOnClickListener(ActionClickListener2(
            this,
            apiService,
            prefsHelper,
            subCategoryRv,
            1
        ))
    }

    /**
     * Handles one reply in a batch whose answers are counted in cleanAllReplies. Each HTTP reply,
     * error statuses included, refreshes the adapter and counts once; the reply that brings the
     * count to arrayList.size hides view, and INVISIBLE keeps its layout space. Example: with 3
     * entries, the first two replies leave the list visible and the third hides it. Transport
     * failures go to onFailure, which does not count, so one lost request keeps the list visible.
     * Needs historyAdapter and arrayList to be set.
     */
    class SaveHistoryCallback(
        private val activity: HistoryActivity,
        private val position: Int,
        private val view: RecyclerView
    ) : Callback<SaveHistoryModel> {
        override fun onResponse(
            call: Call<SaveHistoryModel>,
            response: Response<SaveHistoryModel>
        ) {
            // Only refreshes rows. Unlike DeleteHistoryCallback, it removes nothing from
            // arrayList, so the size compared below stays the entry count.
            activity.historyAdapter.notifyDataSetChanged()
            // Hide the list once the last entry has been removed
            if (++activity.cleanAllReplies == activity.arrayList.size) {
                // Fires with the last reply to come, in whatever order the replies arrive.
                view.visibility = View.INVISIBLE
            }
        }

        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {

        }
    }

    /**
     * Takes the entry at position off the list once the server has answered its delete request.
     */
    class DeleteHistoryCallback(
        private val activity: HistoryActivity,
        private val position: Int
    ) : Callback<SaveHistoryModel> {
        /**
         * Retrofit routes every HTTP reply here, error statuses included, so the entry leaves the
         * list on any answer. Only a transport failure, which goes to the empty onFailure, keeps
         * it.
         */
        override fun onResponse(
            call: Call<SaveHistoryModel>,
            response: Response<SaveHistoryModel>
        ) {
            // Removing an entry shifts every later entry down by one index, and
            // notifyDataSetChanged then asks the RecyclerView to rebind all visible rows.
            activity.arrayList.removeAt(position)
            activity.historyAdapter.notifyDataSetChanged()
        }

        override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {

        }
    }

}
