package app.hilt2;

import android.net.Uri;

import com.selratia.base.util.HasId;

import provider.uris.CurrentUserTable;

/**
 * Decides where a task's owner is picked from: for a task with a related item, the users who may
 * update that item; for a task without one, the active users, the current user always among them.
 */
public final class TaskUsersSourceResolver {
    public final HasId currentUserIdProvider;

    public TaskUsersSourceResolver(HasId currentUserIdProvider) {
        this.currentUserIdProvider = currentUserIdProvider;
    }

    public final TaskTarget resolve(Uri relatedItemUri) {
        if (relatedItemUri != null) {
            return new TaskTarget.EntityTarget(relatedItemUri);
        }
        // Default statuses (active) and actor types (people), no permission filter, the current
        // user forced in.
        return new TaskTarget.FloatingTarget(CurrentUserTable.buildUri(null, null, null, currentUserIdProvider.getId(), 7));
    }
}
