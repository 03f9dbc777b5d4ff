/*
 * Bundles five small conversions into one Function1 type, with caseIndex choosing the branch. Case
 * 0 turns an Address into a PostalAddress, and case 1 applies case 0 inside an Optional. Case 2
 * takes a Lead's id, and case 3 applies case 2 inside an Optional. Any other index reads the
 * nullable "name" column from a Cursor. The four static instances cover cases 0 to 3, and cases 1
 * and 3 delegate to the static instances for cases 0 and 2.
 */
package com.selratia.base.ui.things.utils;

import android.database.Cursor;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldMapper extends Lambda implements Function1 {

    public static final com.selratia.base.ui.things.utils.FieldMapper firstTag;
    public static final com.selratia.base.ui.things.utils.FieldMapper secondTag;
    public static final com.selratia.base.ui.things.utils.FieldMapper thirdTag;
    public static final com.selratia.base.ui.things.utils.FieldMapper fourthTag;
    /**
     * Set once at construction, so an instance always performs the same conversion.
     */
    public final int caseIndex;

    public FieldMapper(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                // The getters are read in a different order from the one PostalAddress takes
                // (street, city, region, zip, country), so match arguments by name when editing.
                Address address = (Address) obj;
                Intrinsics.checkNotNullParameter(address, "address");
                String city = address.getCity();
                String country = address.getCountry();
                String zip = address.getZip();
                String region = address.getRegion();
                String street = address.getStreet();
                return new PostalAddress(street, city, region, zip, country);
            case 1:
                Optional optionalAddress = (Optional) obj;
                Intrinsics.checkNotNullParameter(optionalAddress, "optionalAddress");
                return OptionalKt.map(optionalAddress, firstTag);
            case 2:
                Lead lead = (Lead) obj;
                Intrinsics.checkNotNullParameter(lead, "lead");
                return lead.getId();
            case 3:
                Optional it = (Optional) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return OptionalKt.map(it, thirdTag);
            default:
                Cursor cursor = (Cursor) obj;
                // Unlike the other branches, this one checks for null without a parameter name.
                Intrinsics.checkNotNull(cursor);
                return CursorHelpers.getNullableStringColumn(cursor, "name");
        }
    }

    static {
        firstTag = new FieldMapper(1, 0);
        secondTag = new FieldMapper(1, 1);
        thirdTag = new FieldMapper(1, 2);
        fourthTag = new FieldMapper(1, 3);
    }
}
