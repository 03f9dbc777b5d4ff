/*
 * BiFunction used with combineLatest. It turns a change signal (a Unit, which it ignores) and an
 * Optional name filter into query parameters for one list screen. The kind fixed at construction
 * decides which parameter type is built. The uri and permission pack are also fixed per instance,
 * so only the filter differs between emissions.
 */
package contacts2;

import android.net.Uri;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import app.leads2.LeadQuery;
import kotlin.Unit;
import io.reactivex.functions.BiFunction;

public final class ContactQueryFunction implements BiFunction {

    /**
     * ContactsRepository.observeContacts always passes 0.
     */
    public final int kind;

    public final Uri uri;

    public final PermissionsHelper.PermissionPack permissionPack;

    public ContactQueryFunction(Uri uri, PermissionsHelper.PermissionPack permissionPack, int kind) {
        this.kind = kind;
        this.uri = uri;
        this.permissionPack = permissionPack;
    }

    // Kind 0 builds contact query parameters, any other kind lead query parameters.
    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) obj;
                Optional optional = (Optional) obj2;
                Uri uri = this.uri;
                Intrinsics.checkNotNullParameter(uri, "$uri");
                Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(optional, "nameFilter");
                // An empty Optional becomes a null filter, which queryEntities treats like an
                // empty string: no name restriction is applied.
                String contactNameFilter = (String) OptionalKt.orNull(optional);
                PermissionsHelper.PermissionPack permissionPack = this.permissionPack;
                // A new instance is created on every emission. That lets each one pass the
                // identity comparison downstream, even when its values equal the previous ones.
                return new ContactsRepository.ContactParams(uri, permissionPack, contactNameFilter);
            default:
                Unit unit2 = (Unit) obj;
                Optional optional2 = (Optional) obj2;
                Uri uri2 = this.uri;
                Intrinsics.checkNotNullParameter(uri2, "$uri");
                Intrinsics.checkNotNullParameter(unit2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(optional2, "nameFilter");
                String leadNameFilter = (String) OptionalKt.orNull(optional2);
                PermissionsHelper.PermissionPack permissionPack2 = this.permissionPack;
                return new LeadQuery.LeadParams(uri2, permissionPack2, leadNameFilter);
        }
    }
}
