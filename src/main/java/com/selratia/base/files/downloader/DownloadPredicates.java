/*
 * Packs five small one-argument functions into one class, chosen by the id fixed at construction
 * and shared through static instances. Ids 0 and 4 negate a non-null Boolean; ids 1 and 3 read the
 * local_attachment_id column of a Cursor's current row; id 2 reads its cached_already column.
 */
package com.selratia.base.files.downloader;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadPredicates extends Lambda implements Function1 {
    public static final DownloadPredicates notActive = new DownloadPredicates(1, 0);
    public static final DownloadPredicates localAttachmentId = new DownloadPredicates(1, 1);
    public static final DownloadPredicates cachedAlready = new DownloadPredicates(1, 2);
    public static final DownloadPredicates localAttachmentIdAlt = new DownloadPredicates(1, 3);
    public static final DownloadPredicates notIt = new DownloadPredicates(1, 4);
    /**
     * Selects the branch in invoke; any value other than 0 to 3 takes the default branch.
     */
    public final int id;

    public DownloadPredicates(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                Boolean active = (Boolean) obj;
                Intrinsics.checkNotNullParameter(active, "active");
                return !active;
            }
            case 1: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                // The cursor must already sit on a row; a null column value makes the following
                // check throw rather than return null.
                Long nullableLongColumn = CursorHelpers.getNullableLongColumn(cursor, "local_attachment_id");
                Intrinsics.checkNotNull(nullableLongColumn);
                return nullableLongColumn;
            }
            case 2: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                // Same rule as the id column: a null cached_already value throws.
                Boolean nullableBooleanColumn = CursorHelpers.getNullableBooleanColumn(cursor, "cached_already");
                Intrinsics.checkNotNull(nullableBooleanColumn);
                return nullableBooleanColumn;
            }
            case 3: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                Long nullableLongColumn = CursorHelpers.getNullableLongColumn(cursor, "local_attachment_id");
                Intrinsics.checkNotNull(nullableLongColumn);
                return nullableLongColumn;
            }
            default: {
                // Example: true gives false and false gives true, the same result as id 0.
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return !it;
            }
        }
    }
}
