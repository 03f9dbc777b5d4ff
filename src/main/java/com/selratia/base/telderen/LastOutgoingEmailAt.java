/*
 * Defines the date-typed filter attribute last_outgoing_email_at as a shared constant for deals,
 * leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LastOutgoingEmailAt extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * Filed once per listed model in SmartFilterAttributes, giving three table cells that all
     * point to this one instance.
     */
    public static final LastOutgoingEmailAt LAST_OUTGOING_EMAIL_AT =
            new LastOutgoingEmailAt("last_outgoing_email_at",
                    AttributeJson.DataType.DATE,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastOutgoingEmailAt(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
