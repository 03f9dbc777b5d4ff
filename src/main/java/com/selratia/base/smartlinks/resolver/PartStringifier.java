/*
 * Turns one ResolverVariable into its text while a part list is joined. It reads from the entity
 * and custom-field value maps and the resolver's lazily loaded account id.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.MapsKt;

public final class PartStringifier extends Lambda implements Function1 {

    public final SmartLinkResolver resolver;
    public final Object resolvedValues;
    public final Object customFieldValues;

    public PartStringifier(Map<ResolverVariable.FieldVariable.EntityField, ? extends Object> map, Map<ResolverVariable.FieldVariable.CustomFieldVariable, ? extends Object> map2, SmartLinkResolver resolver) {
        super(1);
        this.resolvedValues = map;
        this.customFieldValues = map2;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object obj) {
        ResolverVariable part = (ResolverVariable) obj;
        if (part instanceof ResolverVariable.TextVariable) {
            return ((ResolverVariable.TextVariable) part).value;
        }
        if (part instanceof ResolverVariable.FieldVariable.EntityField) {
            return MapsKt.getValue((Map) resolvedValues, part).toString();
        }
        if (part instanceof ResolverVariable.FieldVariable.CustomFieldVariable) {
            return MapsKt.getValue((Map) customFieldValues, part).toString();
        }
        if (part instanceof ResolverVariable.FieldVariable.OtherFieldVariable) {
            return String.valueOf(((Number) resolver.lazyAccountId.getValue()).longValue());
        }
        // Any ResolverVariable outside these four kinds ends here.
        throw new NoWhenBranchMatchedException();
    }
}
