/*
 * Each instance carries one favourite and the position it held in favList when its delete request
 * was sent. It also holds the screen and the list view that must be updated when the reply
 * arrives. Several instances can be in flight at once, one per request of a "delete all".
 */
package com.velraRel.maltese

import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to one delete request of FavoriteActivity's "delete all": the word is unmarked in
 * mydb.db, and the reply to the last request (index) empties the list on screen.
 */
class DeleteFavoriteCallback(
    private val activity: FavoriteActivity,
    private val contact: Contacts,
    private val view: RecyclerView,
    private val index: Int
) : Callback<SaveHistoryModel> {
    override fun onResponse(
        call: Call<SaveHistoryModel>,
        response: Response<SaveHistoryModel>
    ) {
        // Retrofit calls onResponse for HTTP error replies too, so the word is unmarked locally
        // whatever status the server returned.
        activity.database!!.setFavorite("0", contact.id)
        // The comparison uses the list's size at the moment the reply arrives. For example, with
        // three favourites (indices 0 to 2), only the reply carrying index 2 clears the list, and
        // the other replies only refresh the view.
        if (index == activity.favList.size - 1) {
            activity.favList.clear()
        }
        view.adapter?.notifyDataSetChanged()
    }

    /**
     * Failures are ignored, and the word stays marked.
     */
    override fun onFailure(call: Call<SaveHistoryModel>, t: Throwable) {

    }
}
