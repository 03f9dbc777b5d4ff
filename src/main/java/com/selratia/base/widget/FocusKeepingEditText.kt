/*
 * An EditText that carries whether it had focus through the save and restore of view state, and
 * asks for focus again once restored. onSaveInstanceState wraps the TextView state and the focus
 * flag in SavedState. writeToParcel and the private parcel constructor must keep the same order,
 * the state first and then an int flag, so that CREATOR can rebuild it.
 */
package com.selratia.base.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.selratia.base.util.kotlin.BaseParcelable
import parcels.ParcelReader.readParcelable

internal class FocusKeepingEditText : EditText {
    constructor(context: Context, attrs: AttributeSet?)
        : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the SavedState built by onSaveInstanceState; the inner TextView state goes to
        // the superclass before focus is requested.
        super.onRestoreInstanceState((state as SavedState?)?.superState)
        state?.let {
            if (it.hasFocus) {
                requestFocus()
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(
            super.onSaveInstanceState() as TextView.SavedState,
            hasFocus()
    )

    class SavedState : BaseParcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(superState, flags)
            // 1 means focused; the parcel constructor turns any other int into false.
            parcel.writeInt(if (hasFocus) 1 else 0)
        }

        private constructor(parcel: Parcel) : this(readParcelable(TextView.SavedState::class.java,
                parcel), parcel.readInt() == 1)

        constructor(superState: TextView.SavedState, hasFocus: Boolean) {
            this.superState = superState
            this.hasFocus = hasFocus
        }

        val superState: TextView.SavedState
        val hasFocus: Boolean

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int) = Array<SavedState?>(size, { null })
            }
        }
    }
}
