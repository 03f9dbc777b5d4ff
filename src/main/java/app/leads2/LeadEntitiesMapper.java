/*
 * Second step of the lead fetch: receives the optional direct-permissions map and, when it is
 * present, builds a DirectPermissionsValue from it and the requested permission's actions. It then
 * runs the lead query with that value.
 */
package app.leads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class LeadEntitiesMapper extends Lambda implements Function1 {
    public final LeadQuery leadQuery;
    public final LeadQuery.LeadParams params;
    public final PermissionsHelper.RequestedPermission requestedPermission;

    public LeadEntitiesMapper(LeadQuery leadQuery, LeadQuery.LeadParams leadParams, PermissionsHelper.RequestedPermission requestedPermission) {
        super(1);
        this.leadQuery = leadQuery;
        this.params = leadParams;
        this.requestedPermission = requestedPermission;
    }

    @Override
    public final Object invoke(Object obj) {
        Optional directPermissions = (Optional) obj;
        Intrinsics.checkNotNullParameter(directPermissions, "directPermissions");
        DirectPermissionsValue directPermissionsValue = null;
        Map map = (Map) OptionalKt.orNull(directPermissions);
        // An empty optional leaves directPermissionsValue null. The query then runs without direct
        // permissions, and the result is flagged as offline fallback data.
        if (map != null) {
            directPermissionsValue = new DirectPermissionsValue(this.requestedPermission.getActions(), map);
        }
        return new LeadEntitiesResult(this.leadQuery.queryLeads(this.params, directPermissionsValue), directPermissionsValue == null);
    }
}
