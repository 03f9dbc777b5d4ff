/*
 * Declares the shared date attribute identifier "last_incoming_email_at" for deals, leads and
 * contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastIncomingEmailAt extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES contains this instance, so toAttributeJson writes it with the
     * SMART_ATTRIBUTE type and the DATE data type.
     */
    public static final LastIncomingEmailAt ATTRIBUTE = new LastIncomingEmailAt("last_incoming_email_at", AttributeJson.DataType.DATE, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastIncomingEmailAt(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
