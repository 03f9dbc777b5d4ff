/*
 * Declares the shared string attribute identifier "sync_status" for deals, leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class SyncStatus extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not list this instance, so typeOf reports it as FIELD with the STRING
     * data type.
     */
    public static final SyncStatus ATTRIBUTE = new SyncStatus("sync_status", AttributeJson.DataType.STRING, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public SyncStatus(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
