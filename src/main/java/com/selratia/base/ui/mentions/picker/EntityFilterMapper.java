/*
 * Turns an inverse permission query result into the filter of entity ids the picker may list. A
 * failure falls back to its cached ids, and a success uses its fresh ids.
 */
package com.selratia.base.ui.mentions.picker;

import com.selratia.base.permissions.inverse.InverseQueryResult;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntityFilterMapper extends Lambda implements Function1 {
    public final MentionsPickerFragment dialog;

    public EntityFilterMapper(MentionsPickerFragment mentionPickerDialog) {
        super(1);
        this.dialog = mentionPickerDialog;
    }

    @Override
    public final Object invoke(Object o) {
        InverseQueryResult p0 = (InverseQueryResult) o;
        Intrinsics.checkNotNullParameter(p0, "it");
        this.dialog.getClass();
        Set<Long> set;
        if (p0 instanceof InverseQueryResult.Failure) {
            set = ((InverseQueryResult.Failure) p0).cachedIds;
        } else {
            // Any result that is neither Failure nor Success throws, which keeps the two-branch
            // mapping exhaustive.
            if (!(p0 instanceof InverseQueryResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            set = ((InverseQueryResult.Success) p0).ids;
        }
        // A null set means no restriction, so AllEntitiesFilter is returned; for example a Failure
        // with no cached ids lists every user, while a Success with ids {3, 7} yields
        // OnlyEntitiesFilter({3, 7}).
        return set != null ? new EntityIdFilter.OnlyEntitiesFilter(set) : EntityIdFilter.AllEntitiesFilter.INSTANCE;
    }
}
