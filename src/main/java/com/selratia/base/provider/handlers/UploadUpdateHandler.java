/*
 * Builds an update on the uploads table that targets the row whose uuid equals the URI's last path
 * segment. No column values are set here.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

public final class UploadUpdateHandler extends BaseContentProvider<ProviderTables.ProviderTable>.ContentUpdateHandler {

    public UploadUpdateHandler(BaseTableHandler helper, Uri[] uriContracts) {
        // The URIs are passed to the base handler bound to the given helper.
        helper.super(uriContracts);
    }

    @Override
    public final sql.ContentUpdate createQuery(Uri uri) {
        final sql.ContentUpdate uploads = new sql.ContentUpdate();
        uploads.table = "uploads";

        sql.WhereClauses.Condition condition = EngageValueFunction.condition("uuid", "==");
        Uri contentUri = ProviderContract.Uploads.CONTENT_URI;
        // The segment is bound as an argument: a URI ending in abc-123 gives uuid = ? with
        // abc-123; if no row has that uuid, nothing is updated.
        uploads.where(condition.toSql(), condition.toArgs(new String[]{uri.getLastPathSegment()}));

        return uploads;
    }
}
