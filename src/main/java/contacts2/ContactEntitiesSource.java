/*
 * Turns one ContactParams into a Single of ContactEntitiesResult. With no other-user permission in
 * the pack, it queries at once. Otherwise it fetches that user's direct permissions and maps the
 * result to an Optional map with DirectPermissionsMapper. It then runs ContactEntitiesFunction on
 * that Optional to query with the permissions as a filter.
 */
package contacts2;

import com.selratia.base.permissions.PermissionsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.products.ProductCallbackAdapter;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;

public final class ContactEntitiesSource extends Lambda implements Function1 {

    public final ContactsRepository repository;

    public ContactEntitiesSource(ContactsRepository contactsRepository) {
        super(1);
        this.repository = contactsRepository;
    }

    // Permissions granted by another user are fetched first and applied as a filter.
    @Override
    public final Object invoke(Object obj) {
        ContactsRepository.ContactParams contactParams = (ContactsRepository.ContactParams) obj;
        Intrinsics.checkNotNullParameter(contactParams, "contactParams");
        ContactsRepository contactsRepository = this.repository;
        // Throws NullPointerException if the repository is null.
        contactsRepository.getClass();
        PermissionsHelper.PermissionPack permissionPack = contactParams.permissionPack;
        PermissionsHelper.RequestedPermission otherUserPermission = permissionPack != null ? permissionPack.getOtherUserPermission() : null;
        if (otherUserPermission == null) {
            // The query runs here, while the Single is being built, rather than on subscription.
            // Here the flag is false because no permission map was needed.
            return Single.just(new ContactEntitiesResult(contactsRepository.queryEntities(contactParams, null), false));
        }
        // Fetch keyed by the other user's id. The contact query only runs after this emits.
        SingleSource permissionsSource = contactsRepository.directPermissionsApi.fetchPermissions(otherUserPermission.getUserId());
        SingleMap permissions = new SingleMap<>(permissionsSource, new ProductCallbackAdapter(19, DirectPermissionsMapper.INSTANCE));
        return new SingleMap<>(permissions, new ProductCallbackAdapter(20, new ContactEntitiesFunction(contactsRepository, contactParams, otherUserPermission)));
    }
}
