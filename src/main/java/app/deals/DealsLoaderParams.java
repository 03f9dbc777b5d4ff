/*
 * Immutable set of inputs for a deals query: base URI, filter text, sort order, permissions, two
 * query parameters, stage ids and whether booking schedules are fetched. Only baseUri is checked
 * for null; every other reference may be null. equals, hashCode and toString all cover the same
 * eight fields. As a result, two instances built from equal inputs compare equal and hash alike,
 * and the printed form lists every field.
 */
package app.deals;

import android.net.Uri;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.util.QueryParam;

import java.util.Set;

import app.adapters.DispatchFunction;
import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class DealsLoaderParams {

    public final Uri baseUri;
    public final String filterValue;
    public final boolean shouldFetchBookingSchedules;
    public final String orderBy;
    public final PermissionsHelper.PermissionPack permissionPack;
    public final QueryParam filteringQueryParam;
    public final QueryParam associationQueryParam;
    public final Set<Long> stagesIds;

    public DealsLoaderParams(Uri baseUri, String filterValue, boolean shouldFetchBookingSchedules, String orderBy, PermissionsHelper.PermissionPack permissionPack, QueryParam filteringQueryParam, QueryParam associationQueryParam, Set<Long> stagesIds) {
        // A null baseUri throws at construction, which lets hashCode use it without a null check.
        Intrinsics.checkNotNullParameter(baseUri, "baseUri");
        this.baseUri = baseUri;
        this.filterValue = filterValue;
        this.shouldFetchBookingSchedules = shouldFetchBookingSchedules;
        this.orderBy = orderBy;
        this.permissionPack = permissionPack;
        this.filteringQueryParam = filteringQueryParam;
        this.associationQueryParam = associationQueryParam;
        this.stagesIds = stagesIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealsLoaderParams)) {
            return false;
        }
        DealsLoaderParams dealsLoaderParams = (DealsLoaderParams) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal; stagesIds
        // compare as sets, ignoring order.
        if (!Intrinsics.areEqual(this.baseUri, dealsLoaderParams.baseUri) || !Intrinsics.areEqual(this.filterValue, dealsLoaderParams.filterValue) || this.shouldFetchBookingSchedules != dealsLoaderParams.shouldFetchBookingSchedules || !Intrinsics.areEqual(this.orderBy, dealsLoaderParams.orderBy) || !Intrinsics.areEqual(this.permissionPack, dealsLoaderParams.permissionPack) || !Intrinsics.areEqual(this.filteringQueryParam, dealsLoaderParams.filteringQueryParam) || !Intrinsics.areEqual(this.associationQueryParam, dealsLoaderParams.associationQueryParam) || !Intrinsics.areEqual(this.stagesIds, dealsLoaderParams.stagesIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order as (fieldHash + running) * 31, with null fields
        // contributing 0; int overflow simply wraps.
        int result = this.baseUri.hashCode() * 31;
        String filterValue = this.filterValue;
        int filterValueHash = filterValue == null ? 0 : filterValue.hashCode();
        // The flag is mixed in through Builders.hashBoolean, and its result is the running value
        // that the orderBy hash joins next.
        int withFlag = Builders.hashBoolean((filterValueHash + result) * 31, 31, this.shouldFetchBookingSchedules);
        String orderBy = this.orderBy;
        int orderByHash = orderBy == null ? 0 : orderBy.hashCode();
        int withOrderBy = (withFlag + orderByHash) * 31;
        PermissionsHelper.PermissionPack permissionPack = this.permissionPack;
        int permissionPackHash = permissionPack == null ? 0 : permissionPack.hashCode();
        int withPermissionPack = (permissionPackHash + withOrderBy) * 31;
        QueryParam filteringQueryParam = this.filteringQueryParam;
        int filteringHash = filteringQueryParam == null ? 0 : filteringQueryParam.hashCode();
        int withFiltering = (filteringHash + withPermissionPack) * 31;
        QueryParam associationQueryParam = this.associationQueryParam;
        int associationHash = associationQueryParam == null ? 0 : associationQueryParam.hashCode();
        int withAssociation = (associationHash + withFiltering) * 31;
        Set<Long> stagesIds = this.stagesIds;
        int stagesIdsHash = 0;
        if (stagesIds != null) {
            stagesIdsHash = stagesIds.hashCode();
        }
        // The last field is added without a final multiply; for example, a running value of 930
        // with null stagesIds gives a hash of 930.
        return withAssociation + stagesIdsHash;
    }

    @Override
    public final String toString() {
        // Produces DealsLoaderParams(baseUri=..., filterValue=..., ...) in field order, printing
        // null for absent values.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DealsLoaderParams(baseUri=");
        stringBuilder.append(this.baseUri);
        stringBuilder.append(", filterValue=");
        stringBuilder.append(this.filterValue);
        stringBuilder.append(", shouldFetchBookingSchedules=");
        stringBuilder.append(this.shouldFetchBookingSchedules);
        stringBuilder.append(", orderBy=");
        stringBuilder.append(this.orderBy);
        stringBuilder.append(", permissionPack=");
        stringBuilder.append(this.permissionPack);
        stringBuilder.append(", filteringQueryParam=");
        stringBuilder.append(this.filteringQueryParam);
        stringBuilder.append(", associationQueryParam=");
        stringBuilder.append(this.associationQueryParam);
        stringBuilder.append(", stagesIds=");
        stringBuilder.append(this.stagesIds);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
