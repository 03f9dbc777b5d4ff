/*
 * Holds the map presenter's saveable state: whether the camera was set up, the selected marker and
 * the statistics visibility. It writes this state to a Parcel and rebuilds it from one.
 */
package com.selratia.base.ui.map.representation.presenter

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.map.representation.StatisticsVisibility
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.ParcelExtensionsKt.readBoolean
import parcels.ParcelReader

data class PresenterState(val cameraInitialized: Boolean = false,
                          val selectedMarker: MarkerData? = null,
                          val statisticsVisibility: StatisticsVisibility = StatisticsVisibility.GONE) : BaseParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag takes one byte, 1 or 0, which readBoolean turns back into a Boolean.
        dest.writeByte((if (cameraInitialized) 1 else 0).toByte())
        // A null marker is allowed; writeParcelable records the null and readParcelable returns
        // it.
        dest.writeParcelable(selectedMarker, 0)
        dest.writeParcelable(statisticsVisibility, 0)
    }

    /**
     * Fields are read in the order writeToParcel wrote them: flag byte, marker, then visibility.
     * Changing the order on only one side corrupts restored state.
     */
    constructor(parcelIn: Parcel) : this(readBoolean(parcelIn),
            parcelIn.readParcelable(MarkerData::class.java.classLoader),
            ParcelReader.readParcelable(StatisticsVisibility::class.java, parcelIn))

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        const val BUNDLE_KEY = "com.selratia.base.ui.working.working_container.presenter.PresenterState"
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
