/*
 * RecyclerView adapter that binds contact rows from a companion-level list and wires a set of
 * shared control buttons to listener objects that carry this adapter. Binding a row loads its text
 * and a Picasso image, then reattaches the button listeners and a per-row card listener that knows
 * the contact and its position. The two detail openers build an Intent from the same list index,
 * scroll to that row and start SecondActivity with request code 200, so the hosting Activity
 * receives the result. playing and repeating are mutable flags that other classes holding this
 * adapter read and write.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

/**
 * Row data comes from the shared companion list, not from a copy held by this instance.
 */
@Suppress("NAME_SHADOWING")
class CategoryContactsAdapter(
    @JvmField
    var context: Context?,
    contactsList: List<Contacts> ,
    view: RecyclerView?,
    @JvmField
    val prefs:PrefsHelper,
    @JvmField
    val database: WordDatabase,
    @JvmField
    var layoutManager: LinearLayoutManager,
    var backButton: ImageView,
    var nextButton: ImageView,
    @JvmField
    var playButton: ImageView,
    @JvmField
    var speakerButton: ImageView,
    @JvmField
    var favoriteButton: ImageView,
    @JvmField
    var repeatButton: ImageView,
    @JvmField
    var favoriteAnimation: LottieAnimationView,
    @JvmField
    var speakerAnimation : LottieAnimationView, @JvmField var api: ApiService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Set and cleared by code that holds this adapter; nothing in this class reads it.
     */
    @JvmField
    var playing: Boolean = false
    @JvmField
    var repeating :Boolean = false
    /**
     * Replaces the shared companion list, so every CategoryContactsAdapter instance and every openDetails
     * call index the list passed to the newest adapter.
     */
    init {
        contacts = contactsList

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder: ContactViewHolder = holder as ContactViewHolder
        // position comes from the RecyclerView and stays below getItemCount(), which counts this
        // same shared list.
        val contact = contacts[position]
        viewHolder.nameText.setText(contact.name)
        viewHolder.emailText.setText(contact.email)
        viewHolder.descriptionText.setText(contact.decen)
        // Load the item image into the row
        val url = "" + contact.img
        // A null img becomes the literal text "null" through this concatenation.
        com.squareup.picasso.Picasso.get().load(url).into(viewHolder.imageView,null)


       // The shared control buttons are rebound on every row bind. Their listeners hold only this
       // adapter and code 1, so whichever bind runs last sets the same behaviour. Buttons are
       // paired with listeners as written here, e.g. favoriteButton gets ButtonClickListener.
       try {
           favoriteButton!!.setOnClickListener(ButtonClickListener(1, this))
           nextButton!!.setOnClickListener(BackClickListener(1, this))
           backButton!!.setOnClickListener(SwitchClickListener(1,this))
           playButton!!.setOnClickListener(ActionClickListener3(1,this))
           speakerButton!!.setOnClickListener(ControlClickListener(0,this))
           // The card listener captures the row's contact and bind position, so a row rebound to
           // another position gets a new listener with the new values.
           viewHolder.cardView.setOnClickListener(ItemClickListener3(this, contact,position, 0))


        }catch (e:Exception){

            Log.d("error",e.message!!)
        }

    }
    override fun getItemCount(): Int {
        // Counts the shared list, so replacing that list through another instance also changes
        // this count.
        return contacts.size
    }
    /**
     * Every row uses single_item. attachToRoot is false because the RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(viewGroup: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, viewGroup, false)
        return ContactViewHolder(view)
    }
    /**
     * Row views are looked up once per holder. Each cast throws if its id holds another view type.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: CardView = itemView.findViewById<View>(R.id.layouti) as CardView
        var nameText: TextView = itemView.findViewById<View>(R.id.item_name) as TextView
        var emailText: TextView = itemView.findViewById<View>(R.id.item_email) as TextView
        var descriptionText: TextView = itemView.findViewById<View>(R.id.decii) as TextView
        var imageView: ImageView = itemView.findViewById<View>(R.id.img) as ImageView
        var view: View = itemView.findViewById<View>(R.id.view2)

    }

    /**
     * position must be a valid index into the shared list. The context must be an Activity. The result
     * comes back with request code 200, and "pos" lets the caller find the row again. "en" carries
     * the email and "fa" the name.
     */
    fun openDetails(position: Int) {
        val contact = contacts[position]
        // The chosen row is first scrolled to 20 pixels below the top of the list, and the details
        // screen then opens over it.
        layoutManager.scrollToPositionWithOffset(position, 20)

        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image",contact.img)
        intent.putExtra("en",contact.email)
        intent.putExtra("fa",contact.name)
        intent.putExtra("desc",contact.decen)
        intent.putExtra("US_Audio",contact.auto)
        intent.putExtra("AUS_Audio",contact.auto2)
        intent.putExtra("BR_Audio",contact.auto3)
        intent.putExtra("fav",contact.fav)
        intent.putExtra("id",contact.id)
        intent.putExtra("pos",position)

        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Same as openDetails, plus "badgeValue" for the details screen.
     */
    fun openDetailsWithBadge(position: Int, badgeValue: Int) {
        // Duplicates openDetails, so a change to the extras keeps the two screens in step only if
        // both methods are edited.
        val contact = contacts[position]
        layoutManager.scrollToPositionWithOffset(position, 20)

        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image",contact.img)
        intent.putExtra("en",contact.email)
        intent.putExtra("fa",contact.name)
        intent.putExtra("desc",contact.decen)
        intent.putExtra("US_Audio",contact.auto)
        intent.putExtra("AUS_Audio",contact.auto2)
        intent.putExtra("BR_Audio",contact.auto3)
        intent.putExtra("fav",contact.fav)
        intent.putExtra("id",contact.id)
        intent.putExtra("pos",position)
        intent.putExtra("badgeValue", badgeValue)
        (context as Activity).startActivityForResult(intent, 200)
    }

    companion object {
        // Shared list displayed by this adapter
        @JvmField
        var contacts: List<Contacts> = emptyList()
    }


}
