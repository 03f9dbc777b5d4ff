/*
 * Serializes a nullable FieldValue into an Android Parcel and reads it back. writeFieldValue
 * writes an int tag taken from a ValueType constant, then a payload chosen by the variant;
 * readFieldValue reads the tag, looks it up in ValueType.values() and reads the matching payload.
 * Decimals, dates, times and date-times travel as strings, booleans as one byte, and a null value
 * as the tag alone. Reads must follow the same order as the writes, since the parcel carries no
 * field names.
 */
package com.selratia.base.ui.things.edit.model;

import android.os.Parcel;

import com.selratia.base.util.ParcelExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import parcels.ParcelReader;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;


public final class FieldValueParcelKt {
    // Each value is written as the ordinal of its ValueType, followed by its payload.
    public static final void writeValueType(Parcel parcel, ValueType valueType) {
        // Writing the ordinal ties the stored format to declaration order in ValueType: inserting
        // or moving a constant changes the tags of the ones after it, and parcels written before
        // the change would then be read into the wrong branches.
        parcel.writeInt(valueType.ordinal());
    }

    public static final void writeFieldValue(Parcel parcel, FieldValue fieldValue) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        // The instanceof chain covers each of the nine FieldValue variants plus null; a null value
        // writes only the NULL tag and no payload.
        if (fieldValue instanceof FieldValue.LongValue) {
            writeValueType(parcel, ValueType.LONG);
            parcel.writeLong(((FieldValue.LongValue) fieldValue).value);
        } else if (fieldValue instanceof FieldValue.StringValue) {
            writeValueType(parcel, ValueType.STRING);
            parcel.writeString(((FieldValue.StringValue) fieldValue).value);
        } else if (fieldValue instanceof FieldValue.BooleanValue) {
            writeValueType(parcel, ValueType.BOOLEAN);
            // true is written as byte 1 and false as byte 0.
            parcel.writeByte(((FieldValue.BooleanValue) fieldValue).value ? (byte) 1 : 0);
        } else if (fieldValue instanceof FieldValue.DecimalValue) {
            writeValueType(parcel, ValueType.DECIMAL);
            // BigDecimal.toString keeps the scale and new BigDecimal(String) on the read side
            // restores it, so 1.50 comes back as 1.50, not 1.5.
            parcel.writeString(((FieldValue.DecimalValue) fieldValue).value.toString());
        } else if (fieldValue instanceof FieldValue.DateValue) {
            writeValueType(parcel, ValueType.DATE);
            parcel.writeString(ISODateTimeFormat.LOCAL_DATE_FORMATTER.print(((FieldValue.DateValue) fieldValue).value));
        } else if (fieldValue instanceof FieldValue.TimeValue) {
            writeValueType(parcel, ValueType.TIME);
            parcel.writeString(ISODateTimeFormat.LOCAL_TIME_FORMATTER.print(((FieldValue.TimeValue) fieldValue).value));
        } else if (fieldValue instanceof FieldValue.DateTimeValue) {
            writeValueType(parcel, ValueType.DATE_TIME);
            parcel.writeString(ISODateTimeFormat.LOCAL_DATE_TIME_FORMATTER.print(((FieldValue.DateTimeValue) fieldValue).value));
        } else if (fieldValue instanceof FieldValue.StringCollectionValue) {
            writeValueType(parcel, ValueType.STRING_COLLECTION);
            parcel.writeStringList(((FieldValue.StringCollectionValue) fieldValue).value);
        } else if (fieldValue instanceof FieldValue.ParcelableValue) {
            writeValueType(parcel, ValueType.PARCELABLE);
            // Flags 0 means the object is written without PARCELABLE_WRITE_RETURN_VALUE.
            parcel.writeParcelable(((FieldValue.ParcelableValue) fieldValue).value, 0);
        } else if (fieldValue == null) {
            writeValueType(parcel, ValueType.NULL);
        }
    }

    public static final FieldValue readFieldValue(Parcel parcel) {
        FieldValue fieldValue;
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        // A tag outside the ValueType range makes the array lookup throw
        // ArrayIndexOutOfBoundsException before any case runs.
        switch (ValueType.values()[parcel.readInt()]) {
            case NULL:
                fieldValue = null;
                break;
            case LONG:
                fieldValue = new FieldValue.LongValue(parcel.readLong());
                break;
            case STRING: {
                String string = parcel.readString();
                // A null string read here throws, because StringValue cannot hold null.
                Intrinsics.checkNotNull(string);
                fieldValue = new FieldValue.StringValue(string);
                break;
            }
            case BOOLEAN:
                fieldValue = new FieldValue.BooleanValue(ParcelExtensionsKt.readBoolean(parcel));
                break;
            case DECIMAL:
                fieldValue = new FieldValue.DecimalValue(new BigDecimal(parcel.readString()));
                break;
            case DATE:
                fieldValue = new FieldValue.DateValue(ISODateTimeFormat.LOCAL_DATE_FORMATTER.parseLocalDate(parcel.readString()));
                break;
            case TIME:
                // The time text is parsed as a local date-time and then reduced to its LocalTime,
                // so only the time-of-day fields reach the TimeValue.
                fieldValue = new FieldValue.TimeValue(ISODateTimeFormat.LOCAL_TIME_PARSER.parseLocalDateTime(parcel.readString()).toLocalTime());
                break;
            case DATE_TIME:
                fieldValue = new FieldValue.DateTimeValue(ISODateTimeFormat.LOCAL_DATE_TIME_PARSER.parseLocalDateTime(parcel.readString()));
                break;
            case STRING_COLLECTION: {
                // readStringList fills the list it is given in place, so a fresh empty list is
                // passed in and then wrapped.
                ArrayList<String> strings = new ArrayList<>();
                parcel.readStringList(strings);
                fieldValue = new FieldValue.StringCollectionValue(strings);
                break;
            }
            case PARCELABLE:
                fieldValue = new FieldValue.ParcelableValue(ParcelReader.readParcelable(FieldValue.ParcelableValue.class, parcel));
                break;
            default:
                // Thrown for a ValueType constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }
        return fieldValue;
    }
}
