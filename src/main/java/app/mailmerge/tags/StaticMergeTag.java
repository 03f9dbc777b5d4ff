/*
 * A merge tag backed by a custom field id, keeping its display representation and a resource name.
 */
package app.mailmerge.tags;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class StaticMergeTag implements MergeTag {
    public final long id;
    public final String representation;
    /**
     * May be null, since only representation is null-checked.
     */
    public final String resourceName;

    public StaticMergeTag(long id, String representation, String resourceName) {
        Intrinsics.checkNotNullParameter(representation, "representation");
        this.id = id;
        this.representation = representation;
        this.resourceName = resourceName;
    }

    @Override // app.mailmerge.tags.MergeTag
    public final String resolve(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The resources argument is null-checked but not read; the stored resource name is
        // returned as is, possibly null.
        return resourceName;
    }

    @Override // app.mailmerge.tags.MergeTag
    public final String getRepresentation() {
        return this.representation;
    }
}
