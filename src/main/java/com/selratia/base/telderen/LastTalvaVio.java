/*
 * Declares the shared integer attribute identifier keyed "last_visit_outcome" for leads and
 * contacts only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class LastTalvaVio extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not contain this instance, so typeOf reports it as FIELD.
     */
    public static final LastTalvaVio ATTRIBUTE = new LastTalvaVio("last_visit_outcome", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LastTalvaVio(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
