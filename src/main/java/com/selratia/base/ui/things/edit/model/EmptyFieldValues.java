/*
 * Field data source whose getData always returns an empty map, giving no field any value.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyFieldValues<FieldIdentifier> implements FieldDataSource<FieldIdentifier> {

    @Override
    public final Map<FieldIdentifier, FieldValue> getData() {
        return MapsKt.emptyMap();
    }
}
