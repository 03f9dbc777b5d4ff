/*
 * Declares the shared boolean attribute identifier with the key "actionable", which filters can
 * use on deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class Actionable extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * The model set passed to the superclass limits which models can filter on this key.
     */
    public static final Actionable ATTRIBUTE = new Actionable("actionable", AttributeJson.DataType.BOOLEAN, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public Actionable(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
