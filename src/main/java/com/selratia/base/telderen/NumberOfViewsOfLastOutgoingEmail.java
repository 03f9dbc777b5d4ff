/*
 * Declares the shared integer attribute identifier "number_of_views_of_last_outgoing_email" for
 * deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class NumberOfViewsOfLastOutgoingEmail extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES contains this instance, so typeOf returns SMART_ATTRIBUTE and
     * toAttributeJson writes the INTEGER data type.
     */
    public static final NumberOfViewsOfLastOutgoingEmail ATTRIBUTE = new NumberOfViewsOfLastOutgoingEmail("number_of_views_of_last_outgoing_email", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public NumberOfViewsOfLastOutgoingEmail(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
