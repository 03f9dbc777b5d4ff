package app.permissions;

import rx.Source;

public interface DirectPermissionsApi {
    /**
     * Fetches permissions for the given id.
     */
    Source fetchPermissions(long j);
}
