/*
 * Turns the list of ids from a child-company picker into a company-tree filter. The single id in
 * the list is passed to ChildCompanyDataSetProvider.buildCompanyTreeFilter.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ChildCompanyIdLambda extends Lambda<Object> implements Function1<List<? extends Long>, Object> {
    public final ChildCompanyPickerBlueprint.ChildCompanyDataSetProvider picker;

    public ChildCompanyIdLambda(ChildCompanyPickerBlueprint.ChildCompanyDataSetProvider childCompanyDataSetProvider) {
        super(1);
        this.picker = childCompanyDataSetProvider;
    }

    @Override // Function1
    public final Object invoke(List<? extends Long> list) {
        List<? extends Long> list2 = list;
        Intrinsics.checkNotNull(list2);
        // single throws when the list is empty or holds more than one id, so callers must pass
        // exactly one. For example, [42] builds the filter for 42, and [] or [1, 2] throws.
        Long single = CollectionsKt.single(list2);
        Intrinsics.checkNotNullExpressionValue(single, "single(...)");
        return ChildCompanyPickerBlueprint.ChildCompanyDataSetProvider.buildCompanyTreeFilter(single.longValue());
    }
}
