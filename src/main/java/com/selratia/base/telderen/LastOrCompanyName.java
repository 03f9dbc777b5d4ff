/*
 * Defines the string-typed filter attribute last_or_company_name as a shared constant for leads
 * and contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LastOrCompanyName extends AttributeIdentifier.ModelAttributeIdentifier {

    /**
     * Deals are left out of the model set, so this constant is never returned by a table lookup
     * made for DEAL.
     */
    public static final LastOrCompanyName LAST_OR_COMPANY_NAME =
            new LastOrCompanyName("last_or_company_name",
                    AttributeJson.DataType.STRING,
                    SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastOrCompanyName(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
