/*
 * Holds a visit note's text and the users mentioned in it, and can be written to a Parcel and
 * rebuilt from one. writeToParcel writes the content, then the mention count, then each user, and
 * CREATOR reads them back in that same order.
 */
package com.selratia.base.ui.visits

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.ui.mentions.UserData
import com.selratia.base.util.kotlin.BaseParcelable

data class VisitNote(
    val content: String,
    val mentionedUsers: Set<UserData>
) : BaseParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitNote> {
            override fun createFromParcel(source: Parcel): VisitNote? = with(source) {
                // A null string in the parcel makes this throw rather than produce a note.
                val content = readString()!!
                // The count written by writeToParcel sets how many users are read, so both sides
                // must keep this order.
                val mentionedUsers = List(source.readInt()) {
                    source.readParcelable<UserData>(UserData::class.java.classLoader)!!
                }.toSet()
                VisitNote(content, mentionedUsers)
            }

            override fun newArray(size: Int): Array<VisitNote?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeString(content)
        // The set is copied to a list so its size and its elements come from the same snapshot,
        // and each user is written as a Parcelable.
        val mentionedUsersList = mentionedUsers.toList()
        dest.writeInt(mentionedUsersList.size)
        mentionedUsersList.forEach { dest.writeParcelable(it, 0) }
    }
}
