/*
 * Declares the shared integer attribute identifier "owner" for deals, leads, contacts, tasks and
 * users.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class Owner extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * Users are in this model set as well. SMART_ATTRIBUTES does not contain this instance, so
     * typeOf reports it as FIELD.
     */
    public static final Owner ATTRIBUTE = new Owner("owner", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT, FilterableModel.TASK, FilterableModel.USER}));

    public Owner(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
