/*
 * Kotlin one-argument predicate that reports whether a set of permission item types contains the
 * contacts type; DelegatingFunction.apply wraps it for Rx.
 */
package app.settings.phonebook;

import kotlin.jvm.functions.Function1;
import com.selratia.base.permissions.PermissionItemType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class ContactsPermissionChecker extends Lambda implements Function1 {

    public static final ContactsPermissionChecker instance = new ContactsPermissionChecker(1);

    public ContactsPermissionChecker(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Set it = (Set) o;
        // A null set throws here instead of yielding false.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.contains(PermissionItemType.CONTACTS);
    }

}
