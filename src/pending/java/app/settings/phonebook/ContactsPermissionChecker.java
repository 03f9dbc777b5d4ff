package app.settings.phonebook;

import com.selratia.base.permissions.PermissionItemType;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import java.util.Set;

/**
 * Stateless predicate that tells whether a set of permissions contains CONTACTS.
 */
public final class ContactsPermissionChecker extends l_2 implements ev.l_2 {

    public static final ContactsPermissionChecker instance = new ContactsPermissionChecker(1);

    public ContactsPermissionChecker(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Set it = (Set) o;
        // A null set fails here before contains is called.
        k_2.f(it, "it");
        return it.contains(PermissionItemType.CONTACTS);
    }

}
