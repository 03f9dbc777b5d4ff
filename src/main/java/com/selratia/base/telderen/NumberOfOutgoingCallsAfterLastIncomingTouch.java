/*
 * Defines the integer-typed filter attribute number_of_outgoing_calls_after_last_incoming_touch as
 * a shared constant for deals and contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class NumberOfOutgoingCallsAfterLastIncomingTouch extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * LEAD is not in the model set, so this instance gets no LEAD cell in the
     * SmartFilterAttributes table and is never returned for a lead lookup.
     */
    public static final NumberOfOutgoingCallsAfterLastIncomingTouch
            NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH =
            new NumberOfOutgoingCallsAfterLastIncomingTouch(
                    "number_of_outgoing_calls_after_last_incoming_touch",
                    AttributeJson.DataType.INTEGER,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.CONTACT}));

    public NumberOfOutgoingCallsAfterLastIncomingTouch(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
