package access;

import com.selratia.base.api.model.User;

/**
 * Whether a user may manage a record's collaborators beside the record's own permissions: the
 * record's owner and the account's admins may.
 */
public final class AccessChecks {

    public static boolean hasAccess(User user, Long ownerId) {
        if (user == null) {
            return false;
        }
        return user.admin || (user.id != null && user.id.equals(ownerId));
    }

    private AccessChecks() {
    }
}
