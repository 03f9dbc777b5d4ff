/*
 * Second stage of the permission-aware contact load. It receives another user's direct-permission
 * map, wrapped in an Optional, builds a filter value from it and runs the repository query. The
 * query's result is wrapped together with a flag that says whether the map was missing.
 */
package contacts2;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ContactEntitiesFunction extends Lambda implements Function1 {

    public final ContactsRepository repository;

    public final ContactsRepository.ContactParams contactParams;

    /**
     * Its actions are paired with the received map to form the DirectPermissionsValue filter.
     */
    public final PermissionsHelper.RequestedPermission otherUserPermission;

    public ContactEntitiesFunction(ContactsRepository contactsRepository, ContactsRepository.ContactParams contactParams, PermissionsHelper.RequestedPermission requestedPermission) {
        super(1);
        this.repository = contactsRepository;
        this.contactParams = contactParams;
        this.otherUserPermission = requestedPermission;
    }

    // Without a permission map the query runs unfiltered and the result is marked as offline fallback.
    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "directPermissions");
        Map map = (Map) OptionalKt.orNull(optional);
        // A present map is used even when it is empty, and then the offline flag stays false. Only
        // an empty Optional gives null.
        DirectPermissionsValue directPermissionsValue = map != null ? new DirectPermissionsValue(this.otherUserPermission.getActions(), map) : null;
        return new ContactEntitiesResult(this.repository.queryEntities(this.contactParams, directPermissionsValue), directPermissionsValue == null);
    }
}
