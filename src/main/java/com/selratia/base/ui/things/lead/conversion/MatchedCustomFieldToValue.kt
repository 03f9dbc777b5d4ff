/*
 * Pairs a custom field choice with its optional edited value so that the pair can be passed
 * through an Android Parcel. The choice is written as a Serializable, and the value is written
 * with the shared field-value parcel helpers, which accept null.
 */
package com.selratia.base.ui.things.lead.conversion

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt.readFieldValue
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt.writeFieldValue
import com.selratia.base.ui.things.lead.conversion.CustomFieldChoice as MappedTo
import com.selratia.base.util.kotlin.BaseParcelable

data class MatchedCustomFieldToValue(val mappedTo: MappedTo, val value: Value?) : BaseParcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them: the serialized choice
     * first, then the value. If the two methods disagree on order, unparceling breaks.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as MappedTo,
            readFieldValue(parcel))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(mappedTo)
        writeFieldValue(dest, value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchedCustomFieldToValue> {
            override fun createFromParcel(source: Parcel): MatchedCustomFieldToValue {
                return MatchedCustomFieldToValue(source)
            }

            override fun newArray(size: Int): Array<MatchedCustomFieldToValue?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
