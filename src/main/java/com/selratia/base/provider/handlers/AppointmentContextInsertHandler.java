/*
 * Links an appointment to a deal. The appointment id comes from the request URI and the deal from
 * the URI in the contextable_uri query parameter. One appointment-context row is then inserted
 * that carries both server ids and the deal's name.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.UriQueryUtils;

import checks.Preconditions;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

public final class AppointmentContextInsertHandler extends BaseContentProvider.InsertHandler {

    public final BasicResourceHandler dataSource;

    public AppointmentContextInsertHandler(BasicResourceHandler basicResourceHandler) {
        this.dataSource = basicResourceHandler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        BasicResourceHandler dataSource = this.dataSource;
        // The appointment id in the URI is local; the context row stores its server-side
        // counterpart, mapped through the appointments table.
        long j = dataSource.idMapper.toServerId(ProviderContract.AppointmentUris.idFrom(uri), "appointments");
        Uri queryUri = Uri.parse(uri.getQueryParameter("contextable_uri"));
        // Rejects any contextable_uri whose content type is not a single deal item, so the cast to
        // Deal below holds.
        Preconditions.checkArgument(dataSource.contentResolver.getType(queryUri).equals("vnd.android.cursor.item/vnd.pipejump.deals"));
        Deal deal = (Deal) com.selratia.base.util.CursorReader.queryObject(dataSource.contentResolver, Deal.class, queryUri);
        ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.create(UriQueryUtils.withDontSync(ProviderContract.AppointmentContextsUri.CONTENT_URI));
        ContentValues contextValues = contentInsertBuilder.values;
        // Caller values go in first, so the four fixed fields written after them override any the
        // caller supplied under the same keys.
        contextValues.putAll(values);
        ContentValuesHelper.put(contextValues, j, "appointment_id");
        ContentValuesHelper.put(contextValues, "Deal", "contextable_type");
        ContentValuesHelper.put(contextValues, deal.serverId, "contextable_id");
        ContentValuesHelper.put(contextValues, deal.name, "display_name");
        return contentInsertBuilder.execute(dataSource.contentResolver);
    }
}
