/*
 * Defines the integer-typed filter attribute number_of_link_clicks_of_last_outgoing_email as a
 * shared constant for deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class NumberOfLinkClicksOfLastOutgoingEmail extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * SmartFilterAttributes files this single instance under all three models, so a lookup with
     * DEAL, LEAD or CONTACT and this exact name returns the same object.
     */
    public static final NumberOfLinkClicksOfLastOutgoingEmail NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL =
            new NumberOfLinkClicksOfLastOutgoingEmail(
                    "number_of_link_clicks_of_last_outgoing_email",
                    AttributeJson.DataType.INTEGER,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public NumberOfLinkClicksOfLastOutgoingEmail(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
