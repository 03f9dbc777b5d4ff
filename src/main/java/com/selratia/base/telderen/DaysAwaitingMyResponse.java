/*
 * Declares the shared integer attribute identifier "days_awaiting_my_response" for deals and
 * contacts only; leads are not in its model set.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class DaysAwaitingMyResponse extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES contains this instance, so typeOf reports it as SMART_ATTRIBUTE.
     */
    public static final DaysAwaitingMyResponse ATTRIBUTE = new DaysAwaitingMyResponse("days_awaiting_my_response", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.CONTACT}));

    public DaysAwaitingMyResponse(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
