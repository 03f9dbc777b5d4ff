/*
 * Maps an Email to its associations. EmailSync passes INSTANCE to a NestedObjectsWriter along with
 * the email associations URI and the email_id column.
 */
package app.sync3;

import com.selratia.base.api.model.Email;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailItems extends Lambda<Iterable<?>> implements Function1<Email, Iterable<?>> {

    public static final EmailItems INSTANCE = new EmailItems(1);

    public EmailItems(int arity) {
        super(arity);
    }

    @Override
    public final Iterable<?> invoke(Email email) {
        Email email2 = email;
        // A null email throws here, before getAssociations is called.
        Intrinsics.checkNotNullParameter(email2, "email");
        return email2.getAssociations();
    }
}
