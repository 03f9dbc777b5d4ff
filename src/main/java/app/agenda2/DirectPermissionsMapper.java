/*
 * Maps an optional direct-permissions result to an invitables URI through the owning
 * InviteeQuery's buildUri. An absent result gives a URI with no permissions and the offline flag
 * false. A Success uses its live permissions and a Failure its cached ones.
 */
package app.agenda2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.permissions.DirectPermissionsResult;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.Optional;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class DirectPermissionsMapper extends Lambda<InviteeQuery.UriOffline> implements Function1<Optional<DirectPermissionsResult>, InviteeQuery.UriOffline> {

    public final InviteeQuery owner;

    public DirectPermissionsMapper(InviteeQuery inviteeQuery) {
        super(1);
        this.owner = inviteeQuery;
    }

    @Override
    public InviteeQuery.UriOffline invoke(Optional<DirectPermissionsResult> directPermissions) {
        Intrinsics.checkNotNullParameter(directPermissions, "directPermissions");
        // The Absent branch returns this URI; null and false leave out the direct_permissions
        // parameter.
        InviteeQuery.UriOffline uriOffline = this.owner.buildUri(null, false);
        if (directPermissions instanceof Optional.Absent) {
            return uriOffline;
        } else if (!(directPermissions instanceof Optional.Present)) {
            // Thrown for any Optional that is neither Absent nor Present, and below for any result
            // that is neither Success nor Failure.
            throw new NoWhenBranchMatchedException();
        }
        DirectPermissionsResult directPermissionsResult = (DirectPermissionsResult) ((Optional.Present) directPermissions).value;
        Map<Long, DirectPermission> permissions;
        if (directPermissionsResult instanceof DirectPermissionsResult.Success) {
            permissions = ((DirectPermissionsResult.Success) directPermissionsResult).permissions;
        } else if (directPermissionsResult instanceof DirectPermissionsResult.Failure) {
            permissions = ((DirectPermissionsResult.Failure) directPermissionsResult).cachedPermissions;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The offline flag is true only when the chosen map is null. A Failure with no cached map
        // gives a URI without direct_permissions and a true flag, while a Failure with a cached
        // map gives false.
        return this.owner.buildUri(permissions, permissions == null);
    }
}
