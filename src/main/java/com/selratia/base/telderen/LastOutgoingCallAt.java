/*
 * Defines the date-typed filter attribute last_outgoing_call_at as a shared constant for deals,
 * leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LastOutgoingCallAt extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * The name string is the column key in the SmartFilterAttributes table, so it must equal the
     * name sent in the attribute JSON.
     */
    public static final LastOutgoingCallAt LAST_OUTGOING_CALL_AT =
            new LastOutgoingCallAt("last_outgoing_call_at",
                    AttributeJson.DataType.DATE,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastOutgoingCallAt(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
