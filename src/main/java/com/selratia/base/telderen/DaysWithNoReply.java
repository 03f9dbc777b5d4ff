/*
 * Declares the shared integer attribute identifier "days_with_no_reply" for deals and contacts
 * only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class DaysWithNoReply extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES contains this instance, so typeOf returns SMART_ATTRIBUTE for attributes
     * that use it.
     */
    public static final DaysWithNoReply ATTRIBUTE = new DaysWithNoReply("days_with_no_reply", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.CONTACT}));

    public DaysWithNoReply(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
