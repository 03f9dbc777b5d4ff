/*
 * Builds user-list URIs. buildUri sets each filter to the given value or its default, as chosen by
 * the bits of defaultMask, and UsersQueryParams renders the URI. Every other method delegates to
 * buildUri. The overloads without an owner id pass mask 8, so only the owner id is defaulted.
 */
package provider.uris;

import android.net.Uri;

import app.enums.ActorType;
import com.selratia.base.provider.ProviderContract;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The users table of the provider, and the URIs that filter it (see UsersQueryParams). */
public final class CurrentUserTable {
    public static final Uri CONTENT_URI = ProviderContract.Users.CONTENT_URI;
    public static final Uri uri = CONTENT_URI;

    private CurrentUserTable() {
    }

    /** User states; the names are the values of the user_state parameter. */
    public enum Status2 {
        ACTIVE,
        DEACTIVATED,
        DELETED
    }

    /**
     * Bits of defaultMask mark the arguments left to their defaults: 1 statuses (active users), 2 actor types
     * (people), 4 permission filter (none), 8 owner id (none). A given owner id is always included.
     */
    public static Uri buildUri(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter, Long ownerId, int defaultMask) {
        // A null collection falls back to the default even when the bit is clear. An empty one
        // stays empty. LinkedHashSet drops duplicates and keeps first-seen order.
        Set<Status2> states = (defaultMask & 1) != 0 || statuses == null
                ? Collections.singleton(Status2.ACTIVE) : new LinkedHashSet<>(statuses);
        Set<ActorType> types = (defaultMask & 2) != 0 || actorTypes == null
                ? Collections.singleton(ActorType.PERSON) : new LinkedHashSet<>(actorTypes);
        // With bit 4 clear the given filter is used, and that filter may itself be null.
        UsersQueryParams.PermissionFilter filter = (defaultMask & 4) != 0 ? null : permissionFilter;
        // For example, mask 5 (bits 1 and 4) with owner id 42 gives statuses {ACTIVE}, no
        // permission filter, the given actor types and forced ids {42}. Mask 8 or a null owner id
        // gives null.
        Set<Long> forcedUserIds = (defaultMask & 8) != 0 || ownerId == null ? null : Collections.singleton(ownerId);
        return new UsersQueryParams(states, types, filter, false, forcedUserIds).toUri();
    }

    public static Uri buildUri(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter) {
        return buildUri(statuses, actorTypes, permissionFilter, null, 8);
    }

    public static Uri buildUriWithDefaults(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter, Long ownerId, int defaultMask) {
        return buildUri(statuses, actorTypes, permissionFilter, ownerId, defaultMask);
    }

    public static Uri uri(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter, Long ownerId, int defaultMask) {
        return buildUri(statuses, actorTypes, permissionFilter, ownerId, defaultMask);
    }

    public static Uri uri(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter) {
        return buildUri(statuses, actorTypes, permissionFilter);
    }

    public static Uri uriFor(Collection<Status2> statuses, Collection<ActorType> actorTypes,
            UsersQueryParams.PermissionFilter permissionFilter) {
        return buildUri(statuses, actorTypes, permissionFilter);
    }
}
