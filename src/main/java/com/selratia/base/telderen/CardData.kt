/*
 * Holds one card's id, its attribute values, an optional permission set and extra filtering data,
 * and moves them through an Android Parcel. The map keys travel as Parcelables and the map values
 * as Serializables. writeToParcel and the Parcel constructor must keep one field order: id, then
 * the data count and its entries, then permissionsPack, then the filtering-data count and its
 * entries. CREATOR sends unparceling into that constructor.
 */
package com.selratia.base.telderen

import android.os.Parcel
import android.os.Parcelable
import app.filters.FilterAttribute.Visitable
import com.selratia.base.permissions.ParcelableActionsSet
import com.selratia.base.util.kotlin.BaseParcelable
import app.attributes3.FilteringData

data class CardData(
        val id: HybridId,
        val data: Map<Attribute, Visitable>,
        val permissionsPack: ParcelableActionsSet? = null,
        val additionalFilteringData: Map<Attribute, FilteringData> = emptyMap()
) : BaseParcelable {

    // Reads the values in the same order as writeToParcel writes them
    constructor(source: Parcel) : this(
            source.readParcelable<HybridId>(HybridId::class.java.classLoader)!!,
            source.readInt().let { (1..it).associate { source.readParcelable<Attribute>(Attribute::class.java.classLoader)!! to source.readSerializable() as Visitable } },
            source.readParcelable<ParcelableActionsSet>(ParcelableActionsSet::class.java.classLoader),
            source.readInt().let { (1..it).associate { source.readParcelable<Attribute>(Attribute::class.java.classLoader)!! to source.readSerializable() as FilteringData } }
    )

    /**
     * Each map is written as its size followed by its key/value pairs, so the reader knows how
     * many pairs to take. With size 0 the reader's 1..0 range is empty and gives an empty map.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(id, flags)
        writeInt(data.size)
        data.forEach {
            writeParcelable(it.key, 0)
            writeSerializable(it.value)
        }
        // A null permissionsPack is written as a null marker and read back as null.
        writeParcelable(permissionsPack, 0)
        writeInt(additionalFilteringData.size)
        additionalFilteringData.forEach {
            writeParcelable(it.key, 0)
            writeSerializable(it.value)
        }
    }

    override fun describeContents(): Int = 0

    // additionalFilteringData is left out of the string form
    override fun toString(): String = "CardData(id=$id, data=$data, permissionsPack=$permissionsPack)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardData> = object : Parcelable.Creator<CardData> {
            override fun createFromParcel(source: Parcel): CardData = CardData(source)

            override fun newArray(size: Int): Array<CardData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
