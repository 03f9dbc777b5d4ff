/*
 * Declares the shared integer attribute identifier "collaborators", which filters can use on
 * deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class Collaborators extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * typeOf reports this identifier as FIELD because SMART_ATTRIBUTES does not contain it.
     */
    public static final Collaborators ATTRIBUTE = new Collaborators("collaborators", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public Collaborators(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
