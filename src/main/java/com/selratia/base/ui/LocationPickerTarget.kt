/*
 * Parcels which record kind a location is picked for and whether that record is created or its
 * primary address edited.
 */
package com.selratia.base.ui

import android.os.Parcel
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.kotlin.createParcel

data class LocationPickerTarget(val entity: Entity, val mode: Mode) : BaseParcelable {

    enum class Entity {
        LEAD,
        PERSON,
        COMPANY
    }

    enum class Mode {
        CREATE,
        EDIT_PRIMARY_ADDRESS
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as ordinals, entity then mode; CREATOR reads them back in that order, so
        // reordering constants changes decoded values.
        dest.writeInt(entity.ordinal)
        dest.writeInt(mode.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = createParcel { LocationPickerTarget(Entity.values()[it.readInt()], Mode.values()[it.readInt()]) }
    }
}
