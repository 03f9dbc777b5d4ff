/*
 * Lists an appointment's deal contexts with one raw SQL query, after converting the appointment id
 * in the URI to its server id.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class AppointmentDealContextsQueryHandler extends BaseContentProvider.QueryHandler {
    public final BasicResourceHandler dataSource;

    public AppointmentDealContextsQueryHandler(BasicResourceHandler basicResourceHandler) {
        this.dataSource = basicResourceHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        BaseContentProvider dataSource = this.dataSource;
        // The LEFT JOIN keeps contexts whose deal row is absent, where deleted_flag reads NULL,
        // and drops only those tied to a deal flagged deleted. The id is a long, so concatenating
        // it yields plain digits.
        return dataSource.rawQuery("SELECT appointment_contexts.* FROM appointment_contexts LEFT JOIN deals ON appointment_contexts.contextable_id = deals.id WHERE appointment_contexts.contextable_type = 'Deal' AND appointment_contexts.appointment_id = " + dataSource.idMapper.toServerId(ProviderContract.AppointmentUris.idFrom(uri), "appointments") + " AND (deals.deleted_flag IS NULL OR deals.deleted_flag = 0)");
    }
}
