/*
 * Defines the date-typed filter attribute last_incoming_text_at as a shared constant usable for
 * deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LastIncomingTextAt extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * SmartFilterAttributes lists this constant and files it in its table under each of the three
     * models, keyed by this exact name.
     */
    public static final LastIncomingTextAt LAST_INCOMING_TEXT_AT =
            new LastIncomingTextAt("last_incoming_text_at",
                    AttributeJson.DataType.DATE,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastIncomingTextAt(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
