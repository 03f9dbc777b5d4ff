/*
 * Declares the shared integer attribute identifier "permission_group" for deals, leads, contacts,
 * tasks and users.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class PermissionGroup extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not list this instance, so typeOf returns FIELD and toAttributeJson
     * writes INTEGER.
     */
    public static final PermissionGroup ATTRIBUTE = new PermissionGroup("permission_group", AttributeJson.DataType.INTEGER, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT, FilterableModel.TASK, FilterableModel.USER}));

    public PermissionGroup(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
