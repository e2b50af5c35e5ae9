/*
 * Holds one word entry and flattens it into a Parcel so it can travel in Intents or Bundles.
 * writeToParcel writes id as an int followed by eight strings, and CREATOR reads them back in the
 * same order. Adding, removing or reordering a property therefore means changing both methods
 * together.
 */
package com.velraRel.maltese

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Contacts(
    var id: Int = 0,
    var name: String = "",
    var email: String? = "",
    var decen: String = "",
    var img: String = "",
    var auto: String = "",
    var auto2: String = "",
    var auto3: String = "",
    var fav: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(email)
        out.writeString(decen)
        out.writeString(img)
        out.writeString(auto)
        out.writeString(auto2)
        out.writeString(auto3)
        out.writeString(fav)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contacts> {
        /**
         * Only email may come back null; a null in any other string slot makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Contacts {
            return Contacts(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Contacts?> {
            return arrayOfNulls(size)
        }
    }
}
