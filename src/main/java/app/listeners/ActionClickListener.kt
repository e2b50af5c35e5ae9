/*
 * Routes one click handler to two jobs chosen by mode. With mode 0 it reads target as a
 * ContactsAdapter and payload as the tapped Contacts: it sets the shared play button back to its
 * play icon, clears isPlaying and opens SecondActivity for result 200 with the contact's fields as
 * extras. With any other mode it reads target as a MainActivity and payload as the repeat
 * ImageView, and flips the adapter's repeating flag along with the icon. Callers must pair each
 * mode with these target and payload types.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.MainActivity
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

// ContactsAdapter: item card click (mode 0)
// MainActivity  : repeat button   (any other mode)
class ActionClickListener(val target: Any, val mode: Int, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // ContactsAdapter item card
                // These casts sit outside the try, so a wrong target or payload type throws
                // ClassCastException out of onClick.
                val adapter = target as ContactsAdapter
                val contact = payload as Contacts
                try {
                    adapter.playButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(adapter.context, R.drawable.play))
                    adapter.isPlaying = false
                    val intent = Intent(adapter.context, SecondActivity::class.java)
                    intent.putExtra("image", contact.img)
                    intent.putExtra("en", contact.email)
                    intent.putExtra("fa", contact.name)
                    intent.putExtra("desc", contact.decen)
                    intent.putExtra("US_Audio", contact.auto)
                    intent.putExtra("AUS_Audio", contact.auto2)
                    intent.putExtra("BR_Audio", contact.auto3)
                    intent.putExtra("fav", contact.fav)
                    intent.putExtra("id", contact.id)
                    // The index comes from indexOf on the shared companion list, so a contact not
                    // in that list sends -1.
                    intent.putExtra("pos", ContactsAdapter.contactsList.indexOf(contact))
                    (adapter.context as Activity).startActivityForResult(intent, 200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> { // MainActivity repeat button
                val activity = target as MainActivity
                val repeatButton = payload as ImageView
                val adapter = activity.adapter!!
                // Each tap swaps both flag and icon; for example, false becomes true and shows
                // repeat_enable.
                if (adapter.repeating) {
                    adapter.repeating = false
                    repeatButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.repeat))
                } else {
                    adapter.repeating = true
                    repeatButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.repeat_enable))
                }
            }
        }
    }
}
