package com.selratia.base.util;

import kotlin.collections.CollectionsKt;
import android.content.SharedPreferences;

import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.sync.SyncTriggerHolder;
import com.selratia.base.ui.emails.MappingFunction;
import com.google.common.base.Supplier;

import kotlin.jvm.internal.Intrinsics;
import checks.Preconditions;
import com.google.common.base.Optional;
import com.google.common.base.Suppliers;

import org.joda.time.DateTimeZone;

/**
 * Holds the per-session trigger id in the given preferences; static helpers read the current
 * account and user from CachedValues.
 */
public final class SessionPreferences implements SyncTriggerHolder {

    public static final class Provider {
        /**
         * Always returns the same instance, since the supplier is memoized and built on first
         * call.
         */
        public static SessionPreferences get() {
            return SessionPreferences.sessionSupplier.get();
        }
    }

    public final SharedPreferences preferences;

    private static final String KEY_CURRENT_SESSION_ID = "key_current_session_id";

    public static final String KEY_LAST_SESSION_TIME = "last_session_time";

    /** When the previous session started (0 before the first one); the startup action records it. */
    public static long lastSessionTime() {
        return Provider.get().preferences.getLong(KEY_LAST_SESSION_TIME, 0L);
    }

    public SessionPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static boolean canCreate(PermissionItemType permissionType) {
        return CollectionsKt.contains(CachedValues.createPermissions.get(), permissionType);
    }

    /**
     * The create actions' name for canCreate.
     */
    public static boolean hasAccess(PermissionItemType permissionType) {
        return canCreate(permissionType);
    }

    public static boolean canUpdate(PermissionItemType permissionType) {
        return CollectionsKt.contains(CachedValues.updatePermissions.get(), permissionType);
    }

    /**
     * Falls back to the device default zone when no account is loaded.
     */
    public static DateTimeZone getCurrentTimeZone() {
        Optional<Account> account = CachedValues.currentAccount.get();
        DateTimeZone timeZone;

        if (account.isPresent()) {
            // Throws if the account's zone id is not recognised; it does not fall back to the
            // default.
            timeZone = DateTimeZone.forID(account.get().timezoneId);
            Intrinsics.checkNotNull(timeZone);
        } else {
            timeZone = DateTimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
        }
        return timeZone;
    }

    /**
     * Returns 0 when no account is loaded, so callers cannot tell that apart from an account with
     * id 0.
     */
    public static long getCurrentAccountId() {
        Account account = CachedValues.currentAccount.get().orNull();
        return account == null ? 0L : account.id.longValue();
    }

    public static long getCurrentUserId() {
        User user = CachedValues.currentUser.get().orNull();
        return user == null ? 0L : user.id.longValue();
    }

    /**
     * The callers' name for getCurrentUserId: the unauthorized-logout event passes it as its user
     * id.
     */
    public static long currentTimestamp() {
        return getCurrentUserId();
    }

    /**
     * A row made by the current user is held, for permissions, by that user (the owner id is
     * read as permissions_holder_id elsewhere).
     */
    public static long getPermissionsHolderId() {
        return getCurrentUserId();
    }

    /**
     * The key of the current user's pipeline: PipelineRepository.getPipeline takes the owner's
     * user id, so this is getCurrentUserId under the call summary's name.
     */
    public static long getPipelineId() {
        return getCurrentUserId();
    }

    /**
     * Returns null when no user is loaded.
     */
    public static String getCurrentUserName() {
        Optional<User> user = CachedValues.currentUser.get();
        return user.isPresent() ? user.get().name : null;
    }

    public static boolean hasCurrentAccountPermissionsTree() {
        Account account = CachedValues.currentAccount.get().orNull();
        return account != null && account.hasPermissionsTree();
    }

    public static boolean isCurrentUserAdmin() {
        User user = CachedValues.currentUser.get().orNull();
        return user != null && user.admin;
    }

    /**
     * The onboarding filter's name for isCurrentUserAdmin: the maps slides are built for admins
     * (SlideFactory's adminSections), who manage the maps consent.
     */
    public static boolean canManageMaps() {
        return isCurrentUserAdmin();
    }

    /**
     * Defaults to true when no account is loaded.
     */
    public static boolean useAmericanDateFormat() {
        Optional<Account> account = CachedValues.currentAccount.get();
        Boolean result = (Boolean) account.transform(fallbackFunction).or(true);
        Intrinsics.checkNotNullExpressionValue(result, "or(...)");
        return result.booleanValue();
    }
    public static final com.google.common.base.Supplier<SessionPreferences> sessionSupplier = Suppliers.memoize(new MappingFunction(26));
    public static final MappingFunction fallbackFunction = new MappingFunction(27);

    @Override
    public String getTriggerUuid() {
        return preferences.getString(KEY_CURRENT_SESSION_ID, null);
    }

    @Override
    public void setTriggerUuid(String sessionUuid) {
        Intrinsics.checkNotNullParameter(sessionUuid, "sessionUuid");
        // Uses a synchronous commit so a failed write throws IllegalStateException at once instead
        // of being lost.
        Preconditions.checkState(preferences.edit().putString(KEY_CURRENT_SESSION_ID, sessionUuid).commit(), "failed to store session uuid");
    }

    /**
     * Whether the current user may see products' unit costs; the account's admins may.
     */
    public static boolean canViewCosts() {
        return isCurrentUserAdmin();
    }
}
