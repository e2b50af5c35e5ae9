/*
 * Click listener for ContactsListAdapter cards that resets the adapter's play state and opens
 * SecondActivity with the row's contact data, without scrolling the list as openDetails does.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

/**
 * Opens the details screen for one ContactsListAdapter row. position is the row index, sent as
 * "pos".
 */
class PlayClickListener(private val adapter: ContactsListAdapter, private val contact: Contacts, private val position: Int) :
    View.OnClickListener
{
    override fun onClick(view: View?) {

        // A null context, or one that is not an Activity, throws inside this try, so the tap only
        // prints a stack trace and the details screen does not open.
        try {
            // Show the play icon again before opening the details screen
            adapter.playButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(adapter.context!!, R.drawable.play))
            // Keeps the adapter's flag in step with the play icon set just above.
            adapter.playing = false
            val intent = Intent(adapter.context, SecondActivity::class.java)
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
            (adapter.context as Activity).startActivityForResult(intent, 200)

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
