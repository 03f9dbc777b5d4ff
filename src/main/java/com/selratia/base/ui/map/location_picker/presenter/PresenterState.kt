/*
 * Holds four presenter flags in a Parcelable. writeToParcel stores each flag as one byte, 1 for
 * true and 0 for false, and CREATOR reads them back one per call in the same order, so both lists
 * must change together. All flags default to false.
 */
package com.selratia.base.ui.map.location_picker.presenter

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.ParcelExtensionsKt.readBoolean as readByteAsBoolean

internal data class PresenterState(
    val cameraInitialized: Boolean = false,
    val cameraAnimated: Boolean = false,
    val ioErrorShown: Boolean = false,
    val nonIoErrorShown: Boolean = false
) : BaseParcelable {

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (cameraInitialized) 1 else 0).toByte())
        dest.writeByte((if (cameraAnimated) 1 else 0).toByte())
        dest.writeByte((if (ioErrorShown) 1 else 0).toByte())
        dest.writeByte((if (nonIoErrorShown) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PresenterState> {
            override fun createFromParcel(parcel: Parcel): PresenterState =
                with(parcel) {
                    // Arguments are read in declaration order; e.g. bytes 1,0,0,1 give
                    // cameraInitialized and nonIoErrorShown true.
                    PresenterState(
                        cameraInitialized = readByteAsBoolean(this),
                        cameraAnimated = readByteAsBoolean(this),
                        ioErrorShown = readByteAsBoolean(this),
                        nonIoErrorShown = readByteAsBoolean(this)
                    )
                }

            override fun newArray(size: Int): Array<PresenterState?> = arrayOfNulls(size)
        }
    }

}
