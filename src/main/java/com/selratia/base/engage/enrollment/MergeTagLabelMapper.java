/*
 * Turns a merge tag into its label text using the resources of the edit-lead row's activity. A tag
 * that resolves to null becomes an empty string, so the result is never null.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.res.Resources;

import app.mailmerge.tags.MergeTag;

public final class MergeTagLabelMapper extends Lambda<CharSequence> implements Function1<MergeTag, CharSequence> {
    public final EnrollmentItem.EditLeadItem holder;

    public MergeTagLabelMapper(EnrollmentItem.EditLeadItem editLeadItem) {
        super(1);
        this.holder = editLeadItem;
    }

    @Override
    public final CharSequence invoke(MergeTag mergeTag) {
        Intrinsics.checkNotNullParameter(mergeTag, "it");
        // Resources are read from the holder's activity on each call.
        Resources resources = this.holder.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        String strResolve = mergeTag.resolve(resources);
        if (strResolve == null) {
            return "";
        }
        return strResolve;
    }
}
