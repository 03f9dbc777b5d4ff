/*
 * Declares the shared string attribute identifier "last_visit_rep_location_verification_status"
 * for leads and contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastVisitRepLocationVerificationStatus extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not contain this instance, so typeOf reports it as FIELD and
     * toAttributeJson writes the STRING data type.
     */
    public static final LastVisitRepLocationVerificationStatus ATTRIBUTE = new LastVisitRepLocationVerificationStatus("last_visit_rep_location_verification_status", AttributeJson.DataType.STRING, SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastVisitRepLocationVerificationStatus(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
