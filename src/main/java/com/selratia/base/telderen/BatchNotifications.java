/*
 * Declares the shared integer attribute identifier "batch_notifications" for contacts, deals,
 * leads and tasks.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class BatchNotifications extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * setOf builds a set, so only membership counts here and the order of the listed models has no
     * effect.
     */
    public static final BatchNotifications ATTRIBUTE = new BatchNotifications("batch_notifications", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.CONTACT, FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.TASK}));

    public BatchNotifications(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
