/*
 * Binds a list of Contacts to single_item cards with no star view and opens SecondActivity for a
 * chosen row. Like ContactsAdapter, it keeps its list in its own companion field, which listeners
 * read by index. Each bind fills the texts, loads the image and re-attaches listeners to the
 * shared control buttons, using modes 5 and 6 where ContactsAdapter uses 3 and 4. openContact and
 * openContactWithBadge scroll to a position and launch the detail screen with request code 200.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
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
 * Unlike ContactsAdapter, this adapter takes no RecyclerView; it scrolls through layoutManager
 * only.
 */
class SimpleContactsAdapter(@JvmField var context: Context, contactsList: ArrayList<Contacts>, @JvmField val prefs: PrefsHelper?,
                            @JvmField val database: WordDatabase, @JvmField var layoutManager: LinearLayoutManager, @JvmField var backButton: ImageView,
                            @JvmField var nextButton: ImageView, @JvmField var playButton : ImageView, @JvmField var speakerButton : ImageView,
                            @JvmField var favoriteButton : ImageView, @JvmField var repeatButton : ImageView,
                            @JvmField var favoriteAnimation : LottieAnimationView, @JvmField var speakerAnimation: LottieAnimationView, @JvmField var api: ApiService) : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    /**
     * Cleared by ContactItemClickListener before it launches the detail screen.
     */
    @JvmField
    var isPlaying: Boolean = false
    @JvmField
    var isRepeating: Boolean = false

    /**
     * Replaces the shared companion list, so the last constructed instance decides what every
     * instance shows and counts.
     */
    init {
        SimpleContactsAdapter.contactsList = contactsList
    }

    companion object {
        @JvmField
        var contactsList = ArrayList<Contacts>()
    }


    /**
     * Holds the same views as ContactsAdapter's holder except the star, which this adapter never
     * shows.
     */
    class SimpleContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var nameText : TextView
        var emailText : TextView
        var descriptionText : TextView
        var imageView : ImageView
        var cardLayout : CardView
        init {
            nameText = itemView.findViewById<View>(R.id.item_name) as TextView
            emailText = itemView.findViewById<View>(R.id.item_email) as TextView
            descriptionText = itemView.findViewById<View>(R.id.decii) as TextView
            imageView = itemView.findViewById<View>(R.id.img) as ImageView
            cardLayout = itemView.findViewById<View>(R.id.layouti) as CardView
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        var listItem : View = LayoutInflater.from(context).inflate(R.layout.single_item, viewGroup, false)
        return SimpleContactViewHolder(listItem)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SimpleContactViewHolder
        // Reads the companion list, not a per-instance copy.
        val contact = contactsList!![position]
        viewHolder.nameText.text = contact.name
        viewHolder.emailText.text = contact.email
        viewHolder.descriptionText.text = contact.decen
        // A null img becomes the string "null" through concatenation.
        val imgUrl = "" + contact.img
        Picasso.get().load(imgUrl).into(viewHolder.imageView, null)
        try {
            // The shared buttons are rewired with new listener objects on every bind; the row's
            // card listener is the only per-row one.
            favoriteButton.setOnClickListener(ControlClickListener(5, this))
            nextButton.setOnClickListener(ButtonClickListener(5, this))
            backButton.setOnClickListener(BackClickListener(6, this))
            playButton.setOnClickListener(SwitchClickListener(6, this))
            speakerButton.setOnClickListener(ActionClickListener3(6, this))
            viewHolder.cardLayout.setOnClickListener(ContactItemClickListener(this, contact))
        }catch (e: java.lang.Exception){
            val message = e.message!!
            Log.d("error", message)
        }
    }

    /**
     * The count follows the shared list, so it changes if another instance replaces it.
     */
    override fun getItemCount(): Int {
        return contactsList!!.size
    }


    /**
     * Puts row pos 20 pixels below the list's top and then opens the detail screen; a pos outside
     * 0 until size throws before launching.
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
     * Adds "badgeValue" to the same extras that openContact sends; for example, pos 0 with
     * badgeVal 5 sends pos 0 and badgeValue 5.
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
}
