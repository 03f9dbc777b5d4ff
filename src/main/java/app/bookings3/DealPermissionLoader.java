/*
 * Reports what the current user may do with a deal. It watches the PermissionsCache action set for
 * the deal's booking uri and reduces each emitted set to a DealActionPermissions that records only
 * whether UPDATE is allowed.
 */
package app.bookings3;

import android.net.Uri;

import rx.Observable;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import bookings.DealActionPermissions;
import app.contacts.importer.FunctionAdapter;

public final class DealPermissionLoader implements DealPermissionSource {
    @Override
    public final Observable<DealActionPermissions> loadDealPermissions(long dealId) {
        Uri forId = ProviderContract.BookingInsertUri.forId(dealId);
        // The uri is the cache key, so a null uri is rejected here before it reaches
        // PermissionsCache.
        Intrinsics.checkNotNull(forId);
        return (rx.Observable) PermissionsCache.createActionsObservable(forId).map(new FunctionAdapter(PermissionMapper.mapper, 13)::map);
    }

    public static final class PermissionMapper extends Lambda implements Function1 {
        public static final PermissionMapper mapper = new PermissionMapper(1);

        public PermissionMapper(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object o) {
            ParcelableActionsSet permissions = (ParcelableActionsSet) o;
            // Only UPDATE is checked; every other action in the set is dropped.
            return new DealActionPermissions(permissions.hasAction(PermissionAction.UPDATE));
        }
    }
}
