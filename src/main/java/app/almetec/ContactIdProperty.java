package app.almetec;

import com.selratia.base.api.model.User;

/**
 * Key property for User records, read from the id field of the current user.
 */
public final class ContactIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final ContactIdProperty CONTACT_ID = new ContactIdProperty(User.class, "id", "getId()Ljava/lang/Long;");

    public ContactIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        // The value is the record's own id, declared as a Long.
        return ((User) object).id;
    }
}
