/*
 * Declares the shared integer attribute identifier "days_since_last_communication_account" for
 * deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class DaysSinceLastCommunicationAccount extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * This instance is the only member of ACCOUNT_IDENTIFIERS and is not in SMART_ATTRIBUTES, so
     * typeOf reports it as FIELD.
     */
    public static final DaysSinceLastCommunicationAccount ATTRIBUTE = new DaysSinceLastCommunicationAccount("days_since_last_communication_account", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public DaysSinceLastCommunicationAccount(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
