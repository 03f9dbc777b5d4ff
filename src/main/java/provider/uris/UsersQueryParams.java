/*
 * Immutable set of filters for querying users, turned into a query URI on CurrentUserTable. toUri
 * writes state and identity type names as comma-joined lists and always adds subordinates_only. It
 * adds the permission filter and forced user ids only when they are present. equals, hashCode and
 * toString cover all five fields. PermissionFilter pairs a permission mask with an intersect flag,
 * and its Factory ORs several permissions into one mask. The three Function1 singletons turn set
 * elements into the strings that are joined into the URI.
 */
package provider.uris;

import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;
import kotlin.collections.ArraysKt;
import android.net.Uri;

import app.agenda.Builders;
import app.enums.ActorType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.permissions.direct.PermissionBitMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class UsersQueryParams {
    /**
     * Allowed user statuses. It must equal exactly {ACTIVE} whenever subordinatesOnly is true.
     */
    public final Set<CurrentUserTable.Status2> state;
    public final Set<ActorType> identityTypes;
    /**
     * Nullable; when null, no user_permissions_filter parameter is written.
     */
    public final PermissionFilter permissions;
    public final boolean subordinatesOnly;
    /**
     * Nullable; null or empty means no forced_user_id parameter.
     */
    public final Set<Long> forcedUserIds;

    public UsersQueryParams(Set<? extends CurrentUserTable.Status2> state, Set<? extends ActorType> identityTypes, PermissionFilter permissions, boolean subordinatesOnly, Set<Long> forcedUserIds) {
        this.state = (Set<CurrentUserTable.Status2>) state;
        this.identityTypes = (Set<ActorType>) identityTypes;
        this.permissions = permissions;
        this.subordinatesOnly = subordinatesOnly;
        this.forcedUserIds = forcedUserIds;
        // Checked at construction, so an invalid combination never reaches toUri. Set equality
        // compares contents, so any set holding only ACTIVE passes, while {ACTIVE, DELETED} or an
        // empty set throws.
        if (subordinatesOnly && !state.equals(SetsKt.setOf(CurrentUserTable.Status2.ACTIVE))) {
            throw new IllegalArgumentException("Fetching deactivated/deleted subordinates is not supported by the underlying data model.");
        }
    }

    public final Uri toUri() {
        // Names are joined with "," and no prefix or postfix. The limit of -1 means no truncation,
        // so "..." is never written. For example, state {ACTIVE} gives user_state=ACTIVE.
        Uri.Builder appendQueryParameter = CurrentUserTable.uri.buildUpon().appendQueryParameter("user_state", CollectionsKt.joinToString(this.state, ",", "", "", -1, "...", UserStateName.instance)).appendQueryParameter("user_identity_type", CollectionsKt.joinToString(this.identityTypes, ",", "", "", -1, "...", IdentityTypeName.instance));
        Intrinsics.checkNotNullExpressionValue(appendQueryParameter, "appendQueryParameter(...)");
        PermissionFilter permissionFilter = this.permissions;
        String forcedUserIdsParam = null;
        String permissionsFilterParam = permissionFilter != null ? permissionFilter.directPermission.getPermissionMask() + "," + permissionFilter.intersect : null;
        if (permissionsFilterParam != null) {
            appendQueryParameter.appendQueryParameter("user_permissions_filter", permissionsFilterParam);
        }
        // Always present, as the text "true" or "false".
        Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter("subordinates_only", String.valueOf(this.subordinatesOnly));
        Intrinsics.checkNotNullExpressionValue(appendQueryParameter2, "appendQueryParameter(...)");
        Set<Long> set = this.forcedUserIds;
        // An empty set is treated like null, so no empty forced_user_id value is sent.
        if (set != null && !set.isEmpty()) {
            forcedUserIdsParam = CollectionsKt.joinToString(set, ",", "", "", -1, "...", ForcedUserIdText.instance);
        }
        if (forcedUserIdsParam != null) {
            appendQueryParameter2.appendQueryParameter("forced_user_id", forcedUserIdsParam);
        }
        Uri build = appendQueryParameter2.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsersQueryParams)) {
            return false;
        }
        UsersQueryParams usersQueryParams = (UsersQueryParams) obj;
        return Intrinsics.areEqual(this.state, usersQueryParams.state) && Intrinsics.areEqual(this.identityTypes, usersQueryParams.identityTypes) && Intrinsics.areEqual(this.permissions, usersQueryParams.permissions) && this.subordinatesOnly == usersQueryParams.subordinatesOnly && Intrinsics.areEqual(this.forcedUserIds, usersQueryParams.forcedUserIds);
    }

    @Override
    public final int hashCode() {
        // Mixes fields in declaration order with multiplier 31, the same fields equals compares.
        // The nullable permissions and forcedUserIds add 0 when null.
        int hashCode = (this.identityTypes.hashCode() + (this.state.hashCode() * 31)) * 31;
        PermissionFilter permissionFilter = this.permissions;
        int hashBoolean = Builders.hashBoolean((hashCode + (permissionFilter == null ? 0 : permissionFilter.hashCode())) * 31, 31, this.subordinatesOnly);
        Set<Long> set = this.forcedUserIds;
        return hashBoolean + (set != null ? set.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UsersQueryParams(state=");
        builder.append(this.state);
        builder.append(", identityTypes=");
        builder.append(this.identityTypes);
        builder.append(", permissions=");
        builder.append(this.permissions);
        builder.append(", subordinatesOnly=");
        builder.append(this.subordinatesOnly);
        builder.append(", forcedUserIds=");
        // The closing parenthesis is appended after the forced ids, matching the data-class style
        // of the other fields.
        return Builders.appendAndClose(builder, this.forcedUserIds, ')');
    }

    /**
     * Value type pairing a DirectPermission with an intersect flag. Both are written together into
     * user_permissions_filter.
     */
    public static final class PermissionFilter {
        public final DirectPermission directPermission;
        public final boolean intersect;

        public PermissionFilter(DirectPermission directPermission, boolean intersect) {
            this.directPermission = directPermission;
            this.intersect = intersect;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PermissionFilter)) {
                return false;
            }
            PermissionFilter permissionFilter = (PermissionFilter) obj;
            return Intrinsics.areEqual(this.directPermission, permissionFilter.directPermission) && this.intersect == permissionFilter.intersect;
        }

        @Override
        public final int hashCode() {
            // Consistent with equals: both fields feed the hash, with the permission weighted by
            // 31.
            return Boolean.hashCode(this.intersect) + (this.directPermission.hashCode() * 31);
        }

        @Override
        public final String toString() {
            // The label printed is PermissionFilterValue, not the class name.
            return Builders.appendAndClose(new StringBuilder("PermissionFilterValue(directPermission=").append(this.directPermission).append(", intersect="), this.intersect, ')');
        }

        public static final class Factory {
            /**
             * Builds a filter with intersect always false. Each pair is mapped to a long by
             * PermissionBitMapper and the results are ORed, so duplicates add nothing. For
             * example, bits 1 and 4 give mask 5, and calling with no arguments gives mask 0.
             */
            public static PermissionFilter of(Pair... permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                DirectPermission.Companion.getClass();
                // Works on a copy of the varargs array, so the caller's array is only read.
                Pair[] copyOf = Arrays.copyOf(permissions, permissions.length);
                Intrinsics.checkNotNullParameter(copyOf, "permissions");
                // Combine the bits of all given permissions into one mask.
                Sequence mapped = SequencesKt.map(CollectionsKt.asSequence((Iterable) ArraysKt.toList(copyOf)), PermissionBitMapper.INSTANCE);
                Iterator it = mapped.iterator();
                long mask = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    // Each mapped element is read through Number, so the mapper's results must be
                    // numeric.
                    mask |= ((Number) next).longValue();
                }
                return new PermissionFilter(new DirectPermission(mask), false);
            }
        }
    }

    public static final class UserStateName extends Lambda implements Function1 {
        /**
         * Stateless and shared; used by toUri to write each status.
         */
        public static final UserStateName instance = new UserStateName(1);

        @Override
        public final Object invoke(Object obj) {
            CurrentUserTable.Status2 status = (CurrentUserTable.Status2) obj;
            Intrinsics.checkNotNullParameter(status, "it");
            // Writes the enum constant name, so renaming a constant changes the user_state value
            // sent.
            return status.name();
        }

        public UserStateName(int arity) {
            super(arity);
        }
    }

    public static final class IdentityTypeName extends Lambda implements Function1 {
        public static final IdentityTypeName instance = new IdentityTypeName(1);

        @Override
        public final Object invoke(Object obj) {
            ActorType actorType = (ActorType) obj;
            Intrinsics.checkNotNullParameter(actorType, "it");
            // Same rule for identity types: the constant name becomes the user_identity_type text.
            return actorType.name();
        }

        public IdentityTypeName(int arity) {
            super(arity);
        }
    }

    public static final class ForcedUserIdText extends Lambda implements Function1 {
        public static final ForcedUserIdText instance = new ForcedUserIdText(1);

        @Override
        public final Object invoke(Object obj) {
            // Writes the decimal text of each id; 42L becomes "42".
            return String.valueOf(((Number) obj).longValue());
        }

        public ForcedUserIdText(int arity) {
            super(arity);
        }
    }
}
