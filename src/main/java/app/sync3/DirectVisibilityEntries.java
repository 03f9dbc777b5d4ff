/*
 * Turns one direct-visibility record into permission grants. A map from user id to permission mask
 * is built from the record's encoded user ids and permission sets. One grant is then emitted per
 * map entry, carrying the record's server id, that user id and that mask.
 */
package app.sync3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.permissions.PermissionMasks;
import app.permissions3.DirectVisibility;
import app.permissions3.PermissionGrant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DirectVisibilityEntries extends Lambda<List<PermissionGrant>> implements Function1<DirectVisibility, List<PermissionGrant>> {
    public DirectVisibilityEntries(int arity) {
        super(arity);
    }

    @Override
    public final List<PermissionGrant> invoke(DirectVisibility dv) {
        // Only the values of the encoded user id map are used; its keys play no part.
        Map<Long, Long> masks = PermissionMasks.buildPermissionMasks(dv.getEncodedUserIds().values(), dv.getEncodedPermissionSets());
        // The list is presized to the mask count, and an empty map yields an empty list.
        ArrayList permissionGrants = new ArrayList(masks.size());
        Iterator<Map.Entry<Long, Long>> it = masks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, Long> next = it.next();
            // dv.serverId is unboxed, so a visibility without an id throws NullPointerException here.
            permissionGrants.add(new PermissionGrant(dv.serverId.longValue(), next.getKey().longValue(), next.getValue().longValue()));
        }
        return permissionGrants;
    }
}
