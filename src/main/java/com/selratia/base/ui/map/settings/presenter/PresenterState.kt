/*
 * Holds two flags of the map settings presenter. Each flag is stored in a Parcel as one byte, 1 or
 * 0.
 */
package com.selratia.base.ui.map.settings.presenter

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.ParcelExtensionsKt.readBoolean

data class PresenterState(val settingsShown: Boolean = false,
                          val settingsSetToInitial : Boolean = false) : BaseParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (settingsShown) 1 else 0).toByte())
        dest.writeByte((if (settingsSetToInitial) 1 else 0).toByte())
    }

    /**
     * Read order must match writeToParcel: settingsShown first, then settingsSetToInitial.
     * Swapping it on one side silently exchanges the two flags.
     */
    constructor(parcelIn: Parcel) : this(readBoolean(parcelIn), readBoolean(parcelIn))

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val BUNDLE_KEY = "com.selratia.base.ui.map.settings.presenter.PresenterState"
        @JvmField
        val CREATOR: Parcelable.Creator<PresenterState> = object : Parcelable.Creator<PresenterState> {
            override fun createFromParcel(source: Parcel): PresenterState {
                return PresenterState(source)
            }

            override fun newArray(size: Int): Array<PresenterState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
