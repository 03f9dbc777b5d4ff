/*
 * Takes the name of a UserAttributeData as the sort key. Unlike the other name selectors it adds
 * no null check, so a null name goes on to the comparison as a null key.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.UserAttributeData;

import kotlin.jvm.functions.Function1;

public final class EntityNameSelector implements Function1 {
    public static final EntityNameSelector INSTANCE = new EntityNameSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        return ((UserAttributeData) visitable).getName();
    }
}
