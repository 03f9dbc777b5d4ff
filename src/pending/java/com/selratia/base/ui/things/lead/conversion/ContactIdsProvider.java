package com.selratia.base.ui.things.lead.conversion;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import app.dispatch2.DispatchLambda;
import java.util.List;
import provider.uris.CurrentUserTable;
import provider.UriFilter;
import app.reactive.ContentUriObserver;
import app.shared.DataHolder2;

public final class ContactIdsProvider {
    public final DataHolder2 leadDataSource;
    public final ContentResolver contentResolver;
    public final LeadDataProvider options;
    public final Context context;

    public ContactIdsProvider(DataHolder2 leadDataSource, ContentResolver contentResolver, LeadDataProvider dataProvider, Context context) {
        this.leadDataSource = leadDataSource;
        this.contentResolver = contentResolver;
        this.options = dataProvider;
        this.context = context;
    }

    /**
     * Emits contact ids again each time the current-user query's content changes.
     */
    public final bx.m_2<List<Long>> loadContactIds() {
        // The URI is restricted to contacts the user may both read and create; both permission
        // pairs are required filters.
        ru.g_2[] permissions = new ru.g_2[2];
        PermissionItemType contacts = PermissionItemType.CONTACTS;
        permissions[0] = new ru.g_2<>(PermissionAction.READ, contacts);
        permissions[1] = new ru.g_2<>(PermissionAction.CREATE, contacts);
        Uri uri = CurrentUserTable.buildUri(null, null, UriFilter.PermissionFilter.Factory.of(permissions), null, 11);
        bx.m_2 changes = ContentUriObserver.observeChanges(DataHolder2.createUriQuery(this.leadDataSource, uri));
        bx.m_2 mapped = changes.w(new LambdaWrapper(new DispatchLambda(23, uri, this), 6));
        rx.internal.operators.z0_2 operator = rx.internal.operators.z0_2.a_2.a;
        // The operator is applied twice in a row.
        return mapped.v(operator).v(operator);
    }
}
