/*
 * Builds a ContentUpdate whose target table is the URI's last path segment, leaving values and
 * selection to the caller.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.ContentUpdate;

import java.util.Objects;

public final class LastSegmentValuesHandler extends BaseContentProvider<ProviderTables.ProviderTable>.TableValuesHandler {

    public LastSegmentValuesHandler(BaseTableHandler tableHandler, Uri[] uris) {
        tableHandler.super(uris);
    }

    @Override
    public final ContentUpdate getValues(Uri uri) {
        final String table = uri.getLastPathSegment();
        ContentUpdate contentUpdate = new ContentUpdate();
        // A URI without path segments gives a null last segment, and this throws
        // NullPointerException.
        Objects.requireNonNull(table);
        contentUpdate.table = table;
        return contentUpdate;
    }

}
