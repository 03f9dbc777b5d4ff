/*
 * Declares the shared date attribute identifier "last_incoming_call_at" for deals, leads and
 * contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastIncomingCallAt extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES lists this instance first, so typeOf maps attributes with it to
     * SMART_ATTRIBUTE.
     */
    public static final LastIncomingCallAt ATTRIBUTE = new LastIncomingCallAt("last_incoming_call_at", AttributeJson.DataType.DATE, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastIncomingCallAt(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
