/*
 * Declares the shared attribute identifier "permissions" with the PERMISSION data type, for deals
 * and leads only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class Permissions extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * toAttributeJson writes this identifier as FIELD with the PERMISSION data type.
     */
    public static final Permissions ATTRIBUTE = new Permissions("permissions", AttributeJson.DataType.PERMISSION, SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD}));

    public Permissions(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
