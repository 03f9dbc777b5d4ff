package com.selratia.base.telderen;

import filtering.FilterableModel;

import java.util.Set;

/**
 * Integer attribute for contacts, deals, leads and tasks; absent from SMART_ATTRIBUTES, so typeOf
 * returns FIELD.
 */
public final class BatchNotifications extends AttributeIdentifier.ModelAttributeIdentifier {
    public static final BatchNotifications ATTRIBUTE = new BatchNotifications("batch_notifications", AttributeJson.DataType.INTEGER, su.b0_2.n(new FilterableModel[]{FilterableModel.CONTACT, FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.TASK}));

    public BatchNotifications(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
