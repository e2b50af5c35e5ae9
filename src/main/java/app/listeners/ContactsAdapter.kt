/*
 * Binds a list of Contacts to single_item cards in a RecyclerView and opens SecondActivity for a
 * chosen row. The constructor copies the list into a companion field that listeners read by index.
 * Each bind fills the card's texts, loads its image with Picasso and shows the star only in
 * landscape. It also re-attaches listeners to the shared control buttons, which carry isPlaying
 * and isRepeating between clicks. openContact and openContactWithBadge scroll to a position and
 * launch the detail screen with request code 200.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity
import com.squareup.picasso.Picasso

/**
 * Only prefs may be null; the playback and control views are held so that listeners built with
 * this adapter can reach them.
 */
class ContactsAdapter(@JvmField var context: Context, contactsList: ArrayList<Contacts>, recyclerView: RecyclerView, @JvmField val prefs: PrefsHelper?,
                           @JvmField val database: WordDatabase, @JvmField var layoutManager: LinearLayoutManager, @JvmField var backButton: ImageView,
                           @JvmField var nextButton: ImageView, @JvmField var playButton : ImageView, @JvmField var speakerButton : ImageView,
                           @JvmField var favoriteButton : ImageView, @JvmField var repeatButton : ImageView,
                           @JvmField var favoriteAnimation : LottieAnimationView, @JvmField var speakerAnimation: LottieAnimationView, @JvmField var api: ApiService) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {

    /**
     * Cleared by the card click listeners before the detail screen opens.
     */
    @JvmField
    var isPlaying: Boolean = false
    @JvmField
    var isRepeating: Boolean = false

    /**
     * The list lives in the companion, so every instance shares it and the most recently
     * constructed adapter's list replaces any earlier one.
     */
    init {
        ContactsAdapter.contactsList = contactsList
    }

    companion object {
        @JvmField
        var contactsList = ArrayList<Contacts>()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        var listItem : View = LayoutInflater.from(context).inflate(R.layout.single_item, viewGroup, false)
        return ContactViewHolder(listItem)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContactViewHolder
        // Reads the companion list, which may belong to a newer adapter than this one.
        val contact = contactsList!![position]
        viewHolder.nameText.text = contact.name
        viewHolder.emailText.text = contact.email
        viewHolder.descriptionText.text = contact.decen
        // String concatenation turns a null img into the text "null" rather than passing null to
        // Picasso.
        val imgUrl = "" + contact.img
        Picasso.get().load(imgUrl).into(viewHolder.imageView, null)
        val orientation = context.resources.configuration.orientation
        // The star view shows only in landscape and is GONE in portrait, so it takes no space
        // there.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            viewHolder.starView.visibility = View.VISIBLE
        } else {
            viewHolder.starView.visibility = View.GONE
        }
        // Only the card and star listeners belong to the row; the five shared buttons get fresh
        // listener objects on every bind, and the last bound row's set stays in place.
        try {
            viewHolder.starView.setOnClickListener(ItemClickListener3(this, contact, position, 1))
            favoriteButton.setOnClickListener(BackClickListener(3, this))
            nextButton.setOnClickListener(SwitchClickListener(3, this))
            backButton.setOnClickListener(ActionClickListener3(4, this))
            playButton.setOnClickListener(ControlClickListener(3, this))
            speakerButton.setOnClickListener(ButtonClickListener(4, this))
            // Mode 0 makes ActionClickListener open the detail screen for this contact.
            viewHolder.cardLayout.setOnClickListener(ActionClickListener(this, 0, contact))
        }catch (e: java.lang.Exception){
            val message = e.message!!
            Log.d("error", message)
        }
    }

    /**
     * Counts the shared companion list, so it follows whichever list was stored most recently.
     */
    override fun getItemCount(): Int {
        return contactsList!!.size
    }


    /**
     * Scrolls row pos to 20 pixels below the list's top edge and then launches the detail screen;
     * a pos outside 0 until size throws IndexOutOfBoundsException before anything is sent.
     */
    fun openContact(pos: Int) {
        val contact = contactsList[pos]
        layoutManager.scrollToPositionWithOffset(pos, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", pos)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Same as openContact but also sends badgeVal as "badgeValue"; for example,
     * openContactWithBadge(3, 2) opens row 3 with badgeValue 2.
     */
    fun openContactWithBadge(pos: Int, badgeVal: Int) {
        val contact = contactsList[pos]
        layoutManager.scrollToPositionWithOffset(pos, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", pos)
        intent.putExtra("badgeValue", badgeVal)
        (context as Activity).startActivityForResult(intent, 200)
    }


    /**
     * Looks up the card's views once when the holder is created, so binding does no findViewById
     * calls.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var nameText : TextView
        var starView : ImageView
        var emailText : TextView
        var descriptionText : TextView
        var imageView : ImageView
        var cardLayout : CardView
        init {
            nameText = itemView.findViewById<View>(R.id.item_name) as TextView
            emailText = itemView.findViewById<View>(R.id.item_email) as TextView
            starView = itemView.findViewById<View>(R.id.starItem) as ImageView
            descriptionText = itemView.findViewById<View>(R.id.decii) as TextView
            imageView = itemView.findViewById<View>(R.id.img) as ImageView
            cardLayout = itemView.findViewById<View>(R.id.layouti) as CardView
        }
    }
}
