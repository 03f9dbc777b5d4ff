/*
 * Joins an optional distribution section and a list of further sections into one
 * FormSection.Sections, with the optional section first. For example, Present of section A with
 * the list B, C gives A, B, C; Absent with the same list gives B, C.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.ui.things.edit.model.FormSection;
import com.selratia.base.ui.things.edit.model.UsersSection;
import com.selratia.base.util.Optional;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class SectionMerger extends Lambda implements Function2 {
    public static final SectionMerger instance = new SectionMerger(2);

    @Override
    public final Object invoke(Object x, Object y) {
        Optional owner = (Optional) x;
        List name = (List) y;
        Intrinsics.checkNotNull(owner);
        List sections = EmptyList.INSTANCE;
        if (!(owner instanceof Optional.Absent)) {
            // The Optional must be Present or Absent; any other subtype throws
            // NoWhenBranchMatchedException.
            if (!(owner instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            sections = CollectionsKt.listOf(
                    (UsersSection) ((Optional.Present) owner).value);
        }
        // A null list throws here even when the optional section is present.
        Intrinsics.checkNotNull(name);

        List all = CollectionsKt.plus((Collection) sections, (Iterable) name);
        return new FormSection.Sections(all);
    }

    public SectionMerger(int i) {
        super(i);
    }
}
