/*
 * Converts a WorkingList into a ProperWorkingListIdentifier keyed by its localId, throwing through
 * the Kotlin null check when given null.
 */
package com.selratia.base.ui.working;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public final class WorkingListIdentifierKt {
    public static final WorkingListIdentifier.ProperWorkingListIdentifier toProperWorkingListIdentifier(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        return new WorkingListIdentifier.ProperWorkingListIdentifier(workingList);
    }
}
