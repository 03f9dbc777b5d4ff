/*
 * Declares the shared integer attribute identifier "days_since_last_communication" for deals,
 * leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class DaysSinceLastCommunication extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES lists this instance, so typeOf maps it to SMART_ATTRIBUTE rather than
     * FIELD.
     */
    public static final DaysSinceLastCommunication ATTRIBUTE = new DaysSinceLastCommunication("days_since_last_communication", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public DaysSinceLastCommunication(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
