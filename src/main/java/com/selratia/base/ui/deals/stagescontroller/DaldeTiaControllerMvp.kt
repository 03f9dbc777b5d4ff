/*
 * Carries two nullable Long values, selectedStage and firstNotFiltered, through a Parcel so they
 * can be saved and restored. The Parcel constructor must read the fields in the order
 * writeToParcel wrote them.
 */
package com.selratia.base.ui.deals.stagescontroller

import android.os.Parcel
import android.os.Parcelable

interface DaldeTiaControllerMvp {

    class DaldeTiaControllerState(var selectedStage: Long?, var firstNotFiltered: Long?) : Parcelable {

        /**
         * writeValue tags each value with its type, so a null is written and read back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(selectedStage)
            dest.writeValue(firstNotFiltered)
        }

        constructor(parcelIn: Parcel) : this(parcelIn.readValue(Long::class.java.classLoader) as Long?,
                parcelIn.readValue(Long::class.java.classLoader) as Long?)

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DaldeTiaControllerState> = object : Parcelable.Creator<DaldeTiaControllerState> {
                override fun createFromParcel(source: Parcel): DaldeTiaControllerState {
                    return DaldeTiaControllerState(source)
                }

                override fun newArray(size: Int): Array<DaldeTiaControllerState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
