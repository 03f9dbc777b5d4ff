/*
 * Declares the shared date attribute identifier "last_visit_date" for leads and contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastVisitDate extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not list this instance, so toAttributeJson writes it as FIELD with the
     * DATE data type.
     */
    public static final LastVisitDate ATTRIBUTE = new LastVisitDate("last_visit_date", AttributeJson.DataType.DATE, SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastVisitDate(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
