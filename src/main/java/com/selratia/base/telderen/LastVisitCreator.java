/*
 * Declares the shared integer attribute identifier "last_visit_creator", which filters can use on
 * leads and contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastVisitCreator extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * This instance is not in SMART_ATTRIBUTES, so typeOf maps it to FIELD.
     */
    public static final LastVisitCreator ATTRIBUTE = new LastVisitCreator("last_visit_creator", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastVisitCreator(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
