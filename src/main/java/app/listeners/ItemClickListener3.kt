/*
 * Handles a row tap in one of two adapters, chosen by mode: mode 0 opens SecondActivity for a
 * CategoryContactsAdapter row, and any other mode writes "0" as the contact's favorite value
 * through ContactsAdapter's database and drops the contact from ContactsAdapter's shared list. The
 * adapter, contact and position are fixed when the listener is built.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velraRel.maltese.Contacts
import com.velraRel.maltese.R
import com.velraRel.maltese.SecondActivity

class ItemClickListener3(
    private val adapter: RecyclerView.Adapter<*>,
    private val contact: Contacts,
    private val position: Int,
    private val mode: Int
) :
    View.OnClickListener
{
    override fun onClick(view: View?) {

       // Mode 0 expects a CategoryContactsAdapter and opens details. Any other mode expects a
       // ContactsAdapter. Each cast sits outside its try, so a mismatched adapter throws from
       // onClick.
       when(mode)
       {

           0->{

               val adapter = adapter as CategoryContactsAdapter
               try {

                   // Show the play icon again before opening the details screen
                   adapter.playButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(adapter.context!!, R.drawable.play))
                   // Kept false to match the play icon just restored.
                   adapter.playing = false
                   // Uses the same extras and request code 200 as PlayClickListener, so both
                   // detail paths reach the receiving Activity alike.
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
           else->{

               val adapter = adapter as ContactsAdapter

               try {
                   // The database write comes first, so a null id throws here, the catch prints
                   // it, and the list stays untouched.
                   adapter.database.setFavorite("0",contact.id!!)
                   // remove drops the first element equal to contact, whatever index position
                   // holds.
                   ContactsAdapter.contactsList.remove(contact)
                   adapter.notifyItemRemoved(position)

                   // Follows the removal notice with a full rebind of the visible rows.
                   adapter.notifyDataSetChanged()

               }catch (e:Exception){
                   e.printStackTrace()
               }

           }
       }
    }

}
