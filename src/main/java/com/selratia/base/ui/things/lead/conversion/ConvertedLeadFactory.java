/*
 * Combines a name and form sections into OwnerFieldExtras, always passing true as the second
 * argument; the shared instance is a two-argument function.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

public final class ConvertedLeadFactory extends Lambda implements Function2 {
    public static final ConvertedLeadFactory instance = new ConvertedLeadFactory(2);

    @Override
    public final Object invoke(Object p1, Object p2) {
        String name = (String) p1;
        FormSection.Sections sections = (FormSection.Sections) p2;
        // A null name or null sections throws a NullPointerException before the extras are built.
        Intrinsics.checkNotNull(name);
        Intrinsics.checkNotNull(sections);
        return new CustomFieldExtras.OwnerFieldExtras(name, true, sections);
    }

    public ConvertedLeadFactory(int i) {
        super(i);
    }
}
