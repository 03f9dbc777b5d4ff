package com.selratia.base.engage.enrollment;

import android.content.res.Resources;

import app.mailmerge.tags.MergeTag;

/**
 * Turns a merge tag into its display label, using the resources of the holder's activity.
 */
public final class MergeTagLabelMapper extends fv.l_2 implements ev.l_2 {
    public final EnrollmentItem.EditLeadItem holder;

    public MergeTagLabelMapper(EnrollmentItem.EditLeadItem editLeadItem) {
        super(1);
        this.holder = editLeadItem;
    }

    @Override
    public final Object invoke(Object obj) {
        MergeTag mergeTag = (MergeTag) obj;
        fv.k_2.f(mergeTag, "it");
        Resources resources = this.holder.context.getResources();
        fv.k_2.e(resources, "getResources(...)");
        String strResolve = mergeTag.resolve(resources);
        // A tag with no label shows as an empty string, so the joined list never contains "null".
        if (strResolve == null) {
            return "";
        }
        return strResolve;
    }
}
