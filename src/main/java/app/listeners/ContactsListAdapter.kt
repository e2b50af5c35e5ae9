/*
 * Binds a class-wide list of Contacts into RecyclerView cards, loads each row image with Picasso,
 * and wires the screen's shared control buttons to listener objects that call back into this
 * adapter. Every construction replaces the companion contacts list, which getItemCount,
 * onBindViewHolder and both openDetails methods index. A card tap goes to PlayClickListener, which
 * opens SecondActivity for that row; openDetails and openDetailsWithBadge start the same screen
 * directly after scrolling the row into place. All three paths send the same extras and request
 * code 200, with badgeValue added only by the badge variant.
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
 * Its companion list is separate from the one in CategoryContactsAdapter, so each adapter class keeps its
 * own shared list.
 */
@Suppress("NAME_SHADOWING")
class ContactsListAdapter(
    @JvmField
    var context: Context?,
    contactsList: List<Contacts> ,
    view: RecyclerView?,
    @JvmField
    val prefs: PrefsHelper,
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
     * Set back to false by PlayClickListener when it restores the play icon, so it follows that
     * icon's state.
     */
    @JvmField
    var playing: Boolean = false
    @JvmField
    var repeating :Boolean = false
    init {
        // This writes to the companion list, so building a new adapter also changes what any
        // earlier instance counts and binds, and those instances get no notify call from here.
        contacts = contactsList

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ContactListViewHolder.
        val viewHolder: ContactListViewHolder = holder as ContactListViewHolder
        val contact = contacts[position]
        viewHolder.nameText.text = contact.name
        viewHolder.emailText.text = contact.email
        viewHolder.descriptionText.text = contact.decen
        // Load the item image into the row
        val url = "" + contact.img
        // String concatenation always yields a non-null url, and a null img becomes the text null;
        // passing null as the callback means load results are not reported here.
        com.squareup.picasso.Picasso.get().load(url).into(viewHolder.imageView,null)


        // The shared buttons are rebound on every bind with code 2 and this adapter only, so the
        // last bind matches any other. The pairing is as written here, e.g. favoriteButton gets
        // ActionClickListener3. Row taps go through PlayClickListener.
        try {
            favoriteButton!!.setOnClickListener(ActionClickListener3(2, this))
            nextButton!!.setOnClickListener(ControlClickListener(1, this))
            backButton!!.setOnClickListener(ButtonClickListener(2,this))
            playButton!!.setOnClickListener(BackClickListener(2, this))
            speakerButton!!.setOnClickListener(SwitchClickListener(2,this))
            // The listener captures this contact and position at bind time, so a tap opens
            // whatever row was bound to this card last.
            viewHolder.cardView.setOnClickListener(PlayClickListener(this, contact,position))


        }catch (e:Exception){

            Log.d("error",e.message!!)
        }

    }

    /**
     * Counts the shared list, so the size follows the most recent constructor call rather than
     * this instance's own argument.
     */
    override fun getItemCount(): Int {
        return contacts.size
    }
    override fun onCreateViewHolder(viewGroup: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against viewGroup with attachToRoot false keeps the parent's layout params
        // while leaving attachment to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, viewGroup, false)
        return ContactListViewHolder(view)
    }
    /**
     * Each row view is looked up once per holder; if an id is missing from single_item,
     * findViewById returns null and the cast throws when the holder is created.
     */
    class ContactListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: CardView = itemView.findViewById<View>(R.id.layouti) as CardView
        var nameText: TextView = itemView.findViewById<View>(R.id.item_name) as TextView
        var emailText: TextView = itemView.findViewById<View>(R.id.item_email) as TextView
        var descriptionText: TextView = itemView.findViewById<View>(R.id.decii) as TextView
        var imageView: ImageView = itemView.findViewById<View>(R.id.img) as ImageView
        var view: View = itemView.findViewById<View>(R.id.view2)

    }

    /**
     * position must index the shared list, and the context must be an Activity. The result returns with
     * request code 200, and "pos" identifies the row.
     */
    fun openDetails(position: Int) {
        val contact = contacts[position]
        // Places the row 20 pixels below the list's top before the details screen opens.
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
     * Does what openDetails does, with the same preconditions, and adds a badgeValue extra; the
     * request code stays 200, so the code alone does not show which of the two started the screen.
     */
    fun openDetailsWithBadge(position: Int, badgeValue: Int) {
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
