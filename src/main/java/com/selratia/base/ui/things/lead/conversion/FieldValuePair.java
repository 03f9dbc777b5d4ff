/*
 * Pairs a SeldeVanField identifier with its FieldValue and carries the pair through an Android
 * Parcel. writeToParcel writes an int code for the identifier, then a payload for the three
 * data-carrying kinds (Person, Company and Deal fields), then the value. CREATOR reads back in
 * that same order and rebuilds the identifier from the code. The code tables in writeToParcel and
 * createFromParcel must map each identifier to the same number, or a round trip yields a different
 * field or throws. equals and hashCode use both members.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.things.contactedit.model.ParcelHelpersKt;
import com.selratia.base.ui.things.velrafen.model.DealFieldParcelHelper;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

final class FieldValuePair implements BaseParcelable {

    public static final class Companion {
    }

    public static final Parcelable.Creator<FieldValuePair> CREATOR = new Parcelable.Creator<FieldValuePair>() {
        @Override
        public FieldValuePair createFromParcel(Parcel source) {
            // The identifier code comes first because writeToParcel writes it before anything
            // else. A code with no case below leaves identifier null.
            int fieldIdentifierCode = source.readInt();
            SeldeVanField identifier = null;
            switch (fieldIdentifierCode) {
                case 1:
                    identifier = SeldeVanField.ProbabilityField.INSTANCE;
                    break;
                case 2:
                    identifier = SeldeVanField.CloseDateField.INSTANCE;
                    break;
                case 3:
                    identifier = SeldeVanField.PipelineField.INSTANCE;
                    break;
                case 4:
                    identifier = SeldeVanField.AmountField.INSTANCE;
                    break;
                case 5:
                    identifier = SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE;
                    break;
                case 6:
                    identifier = SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE;
                    break;
                case 8:
                    identifier = SeldeVanField.SpecialField.SpecialFieldThree.INSTANCE;
                    break;
                case 9:
                    identifier = SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE;
                    break;
                case 10:
                    identifier = SeldeVanField.SpecialField.SpecialFieldSeven.INSTANCE;
                    break;
                case 11:
                    identifier = SeldeVanField.ContactNameField.INSTANCE;
                    break;
                case 12:
                    identifier = SeldeVanField.SpecialField.SpecialFieldFive.INSTANCE;
                    break;
                case 13:
                    identifier = SeldeVanField.SpecialField.SpecialFieldFour.INSTANCE;
                    break;
                // Codes 14 to 16 are followed by an identifier payload, which is read here before
                // the FieldValue to match the write order. Person and Company fields use
                // ParcelHelpersKt, and Deal fields use DealFieldParcelHelper.
                case 14:
                    identifier = new SeldeVanField.PersonField(
                            ParcelHelpersKt.readIdentifier(source));
                    break;
                case 15:
                    identifier = new SeldeVanField.CompanyField(
                            ParcelHelpersKt.readIdentifier(source));
                    break;
                case 16:
                    identifier = new SeldeVanField.DealField(
                            DealFieldParcelHelper.readIdentifier(source));
                    break;
                case 17:
                    identifier = SeldeVanField.PrimaryNameField.INSTANCE;
                    break;
            }

            // An unmapped code stops the read with the code in the message, for example 7 gives
            // "Unexpected field identifier code 7", rather than building a pair with no
            // identifier.
            if (identifier == null) {
                throw new IllegalStateException("Unexpected field identifier code " + fieldIdentifierCode);
            }
            // The value is read last, after any identifier payload, so it lines up with
            // writeFieldValue at the end of writeToParcel.
            FieldValue value = FieldValueParcelKt.readFieldValue(source);
            return new FieldValuePair(identifier, value);
        }

        @Override
        public FieldValuePair[] newArray(int size) {
            return new FieldValuePair[size];
        }
    };

    public static final Companion Companion = new Companion();

    private final SeldeVanField identifier;
    private final FieldValue value;

    /**
     * Neither argument is checked. A null identifier later fails in hashCode, and in writeToParcel
     * it matches no branch and throws NoWhenBranchMatchedException.
     */
    public FieldValuePair(final SeldeVanField identifier, final FieldValue value) {
        this.identifier = identifier;
        this.value = value;
    }

    public final FieldValue getValue() {
        return value;
    }

    public final SeldeVanField getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SeldeVanField id = identifier;

        final int fieldIdentifierCode;
        // Data-carrying fields are matched by type, and singletons by equality with their
        // INSTANCE. Adding a new SeldeVanField needs a code here and in createFromParcel, or
        // writing throws NoWhenBranchMatchedException.
        if (id instanceof SeldeVanField.PersonField) {
            fieldIdentifierCode = 14;
        } else if (id instanceof SeldeVanField.CompanyField) {
            fieldIdentifierCode = 15;
        } else if (id instanceof SeldeVanField.DealField) {
            fieldIdentifierCode = 16;
        } else if (Objects.equals(id, SeldeVanField.ProbabilityField.INSTANCE)) {
            fieldIdentifierCode = 1;
        } else if (Objects.equals(id, SeldeVanField.CloseDateField.INSTANCE)) {
            fieldIdentifierCode = 2;
        } else if (Objects.equals(id, SeldeVanField.PipelineField.INSTANCE)) {
            fieldIdentifierCode = 3;
        } else if (Objects.equals(id, SeldeVanField.AmountField.INSTANCE)) {
            fieldIdentifierCode = 4;
        } else if (Objects.equals(id, SeldeVanField.ContactNameField.INSTANCE)) {
            fieldIdentifierCode = 11;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldThree.INSTANCE)) {
            fieldIdentifierCode = 8;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE)) {
            fieldIdentifierCode = 5;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE)) {
            fieldIdentifierCode = 6;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE)) {
            fieldIdentifierCode = 9;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldSeven.INSTANCE)) {
            fieldIdentifierCode = 10;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldFive.INSTANCE)) {
            fieldIdentifierCode = 12;
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldFour.INSTANCE)) {
            fieldIdentifierCode = 13;
        } else if (Objects.equals(id, SeldeVanField.PrimaryNameField.INSTANCE)) {
            fieldIdentifierCode = 17;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        dest.writeInt(fieldIdentifierCode);

        // Only Deal, Person and Company fields write extra data after the code. For a PersonField
        // the parcel holds 14, then its identifier written by ParcelHelpersKt, then the value. The
        // long equality branch writes nothing and only confirms that singletons need no payload.
        if (id instanceof SeldeVanField.DealField) {
            DealFieldParcelHelper.writeIdentifier(dest, ((SeldeVanField.DealField) id).identifier);
        } else if (id instanceof SeldeVanField.PersonField) {
            ParcelHelpersKt.writeIdentifier(dest, ((SeldeVanField.PersonField) id).identifier);
        } else if (id instanceof SeldeVanField.CompanyField) {
            ParcelHelpersKt.writeIdentifier(dest, ((SeldeVanField.CompanyField) id).identifier);
        } else if (Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldThree.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldFour.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldFive.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE) ||
                Objects.equals(id, SeldeVanField.SpecialField.SpecialFieldSeven.INSTANCE) ||
                Objects.equals(id, SeldeVanField.PrimaryNameField.INSTANCE) ||
                Objects.equals(id, SeldeVanField.ContactNameField.INSTANCE) ||
                Objects.equals(id, SeldeVanField.AmountField.INSTANCE) ||
                Objects.equals(id, SeldeVanField.ProbabilityField.INSTANCE) ||
                Objects.equals(id, SeldeVanField.CloseDateField.INSTANCE) ||
                Objects.equals(id, SeldeVanField.PipelineField.INSTANCE)) {
            // Singleton identifiers carry no extra data.
        }
        // Written for every identifier kind, always after the code and any payload.
        FieldValueParcelKt.writeFieldValue(dest, value);
    }

    @Override
    public int hashCode() {
        // Combines both members in the 31-multiplier form, so the result equals 31 times the
        // identifier's hash plus the value's hash. A null value contributes 0, while the
        // identifier must be non-null.
        int result = identifier.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FieldValuePair(identifier=")
                .append(identifier)
                .append(", value=")
                .append(value)
                .append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldValuePair)) {
            return false;
        }
        final FieldValuePair that = (FieldValuePair) obj;
        // Uses Objects.equals, so singleton identifiers compare through their own equals and
        // data-carrying ones through theirs. Two pairs with null values are equal when their
        // identifiers match.
        if (!Objects.equals(identifier, that.identifier)) {
            return false;
        }
        if (!Objects.equals(value, that.value)) {
            return false;
        }
        return true;
    }
}
