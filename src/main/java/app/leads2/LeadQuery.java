/*
 * Runs the lead list query against the content provider and maps each row to a LeadEntity.
 * LeadParams carries the base URI, an optional permission pack and an optional name filter.
 * queryLeads adds a permission filter to the URI, applies projection, sort and filter, reads every
 * row and returns an immutable list. LeadEntitiesFetcher uses the permissions API held here to
 * fetch another user's permissions before the query runs.
 */
package app.leads2;

import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.net.Uri;

import app.permissions.DirectPermissionsApi;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import query.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;


import app.database2.DispatchAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public final class LeadQuery {
    /**
     * Columns mapped into LeadEntity; header is also the column sorted and filtered on.
     */
    public static final String[] PROJECTION = {"_id", "header", "subheader"};
    public final ContentChangeSource accountStore;
    public final ContentResolver contentResolver;
    public final MicroOrm dataStore;
    public final DirectPermissionsApi directPermissionsResolver;
    public final DataSourceProvider userStore;

    /**
     * Query input: baseUri is required, while the permission pack and the filter may be null.
     * Equality covers all three fields.
     */
    public static final class LeadParams {
        public final String filterValue;
        public final PermissionsHelper.PermissionPack permissionPack;
        public final Uri baseUri;

        public LeadParams(Uri baseUri, PermissionsHelper.PermissionPack permissionPack, String filterValue) {
            Intrinsics.checkNotNullParameter(baseUri, "baseUri");
            this.baseUri = baseUri;
            this.permissionPack = permissionPack;
            this.filterValue = filterValue;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LeadParams)) {
                return false;
            }
            LeadParams leadParams = (LeadParams) obj;
            if (!Intrinsics.areEqual(this.baseUri, leadParams.baseUri) || !Intrinsics.areEqual(this.permissionPack, leadParams.permissionPack) || !Intrinsics.areEqual(this.filterValue, leadParams.filterValue)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hashCode = this.baseUri.hashCode() * 31;
            PermissionsHelper.PermissionPack permissionPack = this.permissionPack;
            int filterHash = 0;
            // Builds (baseUri * 31 + pack) * 31 + filter, with each null field adding 0.
            int hashCode2 = (hashCode + (permissionPack == null ? 0 : permissionPack.hashCode())) * 31;
            String str = this.filterValue;
            if (str != null) {
                filterHash = str.hashCode();
            }
            return hashCode2 + filterHash;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("LeadParams(baseUri=");
            builder.append(this.baseUri);
            builder.append(", permissionPack=");
            builder.append(this.permissionPack);
            builder.append(", filterValue=");
            return DispatchAdapter.appendStringAndChar(builder, this.filterValue, ')');
        }
    }

    public LeadQuery(ContentResolver contentResolver, DirectPermissionsApi directPermissionsResolver, MicroOrm dataStore, ContentChangeSource accountStore, DataSourceProvider userStore) {
        Intrinsics.checkNotNullParameter(directPermissionsResolver, "directPermissionsResolver");
        this.dataStore = dataStore;
        this.userStore = userStore;
        this.contentResolver = contentResolver;
        this.accountStore = accountStore;
        this.directPermissionsResolver = directPermissionsResolver;
    }

    public final ImmutableList queryLeads(LeadParams params, DirectPermissionsValue directPermissionsValue) {
        // The permission filter is applied to the URI before the QueryBuilder is built, so the
        // query is limited by the pack and, when present, by the direct permissions value.
        Uri withPermissionFilter = PermissionsHelper.withPermissionFilter(params.baseUri, params.permissionPack, new Attribute(Permissions.ATTRIBUTE, null, 2, null), directPermissionsValue);
        QueryBuilder queryBuilder = new QueryBuilder(withPermissionFilter);
        queryBuilder.projection(Arrays.copyOf(PROJECTION, 3));
        // Orders rows by header using localized collation.
        queryBuilder.sortOrder = "header COLLATE LOCALIZED ";
        if (params.filterValue != null) {
            // Matches the filter anywhere in the header: filterValue "ann" becomes the argument
            // "%ann%" and is ANDed into the selection. A null filter adds no condition.
            queryBuilder.selection.and("header LIKE ?", new String[]{'%' + params.filterValue + '%'});
        }
        CursorWrapper cursor = queryBuilder.query(this.contentResolver);
        int position = 0;
        try {
            ArrayList arrayList = new ArrayList();
            // Walks rows by absolute position from 0 until moveToPosition fails, so an empty
            // cursor yields an empty list.
            while (cursor.moveToPosition(position)) {
                arrayList.add(this.dataStore.fromCursor(cursor, LeadEntity.class));
                position++;
            }
            return FluentIterable.from(arrayList).toList();
        } finally {
            cursor.close();
        }
    }
}
