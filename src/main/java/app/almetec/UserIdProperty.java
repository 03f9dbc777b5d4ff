/*
 * Boxes a FileUpload's primitive userId with Long.valueOf; SmartFilterFactory gives USER_ID to its
 * file upload provider, so one user's uploads share a value.
 */
package app.almetec;

import com.selratia.base.api.model.FileUpload;

public final class UserIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final UserIdProperty USER_ID = new UserIdProperty(FileUpload.class, "userId", "getUserId()J");

    public UserIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        return Long.valueOf(((FileUpload) object).userId);
    }
}
