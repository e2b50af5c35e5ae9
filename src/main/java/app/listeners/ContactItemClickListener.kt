package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

/**
 * Card click for SimpleContactsAdapter, matching mode 0 of ActionClickListener. No "pos" extra is
 * sent. Launch failures are only printed.
 */
class ContactItemClickListener(val adapter: SimpleContactsAdapter, val contact: Contacts) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = adapter
        val contact = contact
        try {
            adapter.playButton.setImageDrawable(a0.a_2.b_2.b(adapter.context, R.drawable.play))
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
            (adapter.context as Activity).startActivityForResult(intent, 200)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }
}
