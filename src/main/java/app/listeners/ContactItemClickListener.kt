/*
 * Opens the detail screen for one row of SimpleContactsAdapter. On click it sets the shared play
 * button back to its play icon, clears the adapter's isPlaying flag and starts SecondActivity for
 * result 200, with the contact's fields as extras.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

/**
 * Card click for SimpleContactsAdapter, matching mode 0 of ActionClickListener. The row's index
 * goes as "pos", so next/back in SecondActivity step on from it. Launch failures are only printed.
 */
class ContactItemClickListener(val adapter: SimpleContactsAdapter, val contact: Contacts) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = adapter
        val contact = contact
        try {
            // The play button and flag are reset before launching, so the list's player controls
            // read as stopped while the detail screen is shown.
            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play))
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
            // The index is looked up in SimpleContactsAdapter's companion list, not
            // ContactsAdapter's, and it is -1 if the contact is absent.
            intent.putExtra("pos", SimpleContactsAdapter.contactsList.indexOf(contact))
            (adapter.context as Activity).startActivityForResult(intent, 200)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }
}
