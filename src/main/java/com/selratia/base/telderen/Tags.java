/*
 * Declares the shared string attribute identifier "tags", which filters can use on deals, leads
 * and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class Tags extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * typeOf reports this identifier as FIELD because SMART_ATTRIBUTES does not contain it.
     */
    public static final Tags ATTRIBUTE = new Tags("tags", AttributeJson.DataType.STRING, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public Tags(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
