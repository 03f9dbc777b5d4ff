/*
 * Defines the date-typed filter attribute last_outgoing_text_at as a shared constant for deals,
 * leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LastOutgoingTextAt extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * The class adds nothing to its parent beyond fixing the name, the DATE type and this
     * three-model set.
     */
    public static final LastOutgoingTextAt LAST_OUTGOING_TEXT_AT =
            new LastOutgoingTextAt("last_outgoing_text_at",
                    AttributeJson.DataType.DATE,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastOutgoingTextAt(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
