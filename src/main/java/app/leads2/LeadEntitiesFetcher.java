/*
 * Turns lead query parameters into a Single that yields a LeadEntitiesResult. When the permission
 * pack holds another user's permission, that user's direct permissions are fetched and turned into
 * an optional map by PermissionsMapper. LeadEntitiesMapper then runs the query with that map.
 * Otherwise the query runs at once.
 */
package app.leads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.engage.sequencepicker.DispatchingCallback;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import com.selratia.base.permissions.PermissionsHelper;

import kotlin.jvm.functions.Function1;

public final class LeadEntitiesFetcher extends Lambda implements Function1 {
    public final LeadQuery leadQuery;

    public LeadEntitiesFetcher(LeadQuery leadQuery) {
        super(1);
        this.leadQuery = leadQuery;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionsHelper.RequestedPermission otherUserPermission;
        LeadQuery.LeadParams params = (LeadQuery.LeadParams) obj;
        Intrinsics.checkNotNullParameter(params, "params");
        PermissionsHelper.PermissionPack permissionPack = params.permissionPack;
        Single single = null;
        if (permissionPack != null) {
            otherUserPermission = permissionPack.getOtherUserPermission();
        } else {
            otherUserPermission = null;
        }
        LeadQuery leadQuery = this.leadQuery;
        // With no other-user permission, including a null permission pack, the query runs
        // synchronously here, before anyone subscribes, and the result is flagged as not offline
        // fallback.
        if (otherUserPermission == null) {
            single = Single.just(new LeadEntitiesResult(leadQuery.queryLeads(params, null), false));
        } else {
            // Chains two maps on the permissions fetch, so the lead query runs only after the
            // fetch emits.
            SingleMap next = new SingleMap(leadQuery.directPermissionsResolver.fetchPermissions(otherUserPermission.getUserId()), new DispatchingCallback(13, PermissionsMapper.INSTANCE));
            LeadEntitiesMapper leadEntitiesMapper = new LeadEntitiesMapper(leadQuery, params, otherUserPermission);
            single = new SingleMap(next, new DispatchingCallback(14, leadEntitiesMapper));
        }
        return single;
    }
}
