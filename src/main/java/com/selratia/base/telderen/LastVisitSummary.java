/*
 * Declares the shared string attribute identifier "last_visit_summary" for leads and contacts
 * only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastVisitSummary extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * Not part of SMART_ATTRIBUTES, so typeOf returns FIELD for attributes that use this
     * identifier.
     */
    public static final LastVisitSummary ATTRIBUTE = new LastVisitSummary("last_visit_summary", AttributeJson.DataType.STRING, SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastVisitSummary(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
