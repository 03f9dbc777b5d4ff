/*
 * Defines the integer-typed filter attribute location as a shared constant for deals, leads and
 * contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class LocationAttribute extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * The name holds no dot, so toAttribute looks it up directly and runs no scope search for it.
     */
    public static final LocationAttribute LOCATION = new LocationAttribute("location",
            AttributeJson.DataType.INTEGER,
            SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public LocationAttribute(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
