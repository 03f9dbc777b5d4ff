/*
 * Fetches direct permissions for the given long id as a raw Single.
 */
package app.permissions;

import io.reactivex.Single;

public interface DirectPermissionsApi {
    Single fetchPermissions(long j);
}
