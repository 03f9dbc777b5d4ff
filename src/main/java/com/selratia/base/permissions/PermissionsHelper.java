/*
 * Helpers for carrying permission data between screens and into queries. An IntentBuilder stores a
 * PermissionPack in an intent under the permission_extra key. The pack holds the current user's
 * allowed actions plus an optional request for another user, and getPermissionPack reads it back
 * from an arguments Bundle. withPermissionFilter turns such a pack into a filter appended to a
 * content Uri, and filterUserIdsByActions picks the user ids whose direct permissions allow a list
 * of actions. RequestedPermission and PermissionPack parcel their actions by enum name.
 */
package com.selratia.base.permissions;

import kotlin.collections.ArraysKt;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableSet;
import filters2.SmartFilterCodec;
import app.agenda.Builders;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermissionsHelper {

    /**
     * Only the generic permissions attribute or the contact permissions attribute is accepted;
     * anything else throws IllegalArgumentException. A null pack returns the Uri unchanged.
     * Otherwise the Uri gets an equality filter on that attribute, compared against the pack's
     * current-user actions combined with directPermissionsValue.
     */
    public static Uri withPermissionFilter(Uri uri, PermissionPack permissionPack, Attribute permissionsAttribute, DirectPermissionsValue directPermissionsValue) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Permissions permissionsId = Permissions.ATTRIBUTE;
        Filter filter = null;
        if (!permissionsAttribute.equals(new Attribute(permissionsId, null, 2, null))) {
            ContactAttributeIdentifier.ContactPermissionsAttribute contactPermissionsId =
                    ContactAttributeIdentifier.ContactPermissionsAttribute.ATTRIBUTE;
            if (!permissionsAttribute.equals(new Attribute(contactPermissionsId, null, 2, null))) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        if (permissionPack != null) {
            filter = new Filter(permissionsAttribute, new Equals(new PermissionsMapValue(permissionPack.getCurrentUserPermission(), directPermissionsValue)));
        }
        if (filter != null) {
            Uri uri2 = SmartFilterCodec.appendOperation(uri, filter);
            uri = uri2;
            Intrinsics.checkNotNullExpressionValue(uri, "applyFilters(...)");
        }
        return uri;
    }

    /**
     * Keeps the keys of entries whose DirectPermission allows every listed action for itemsType,
     * and each check stops at the first refused action. An empty action list keeps every key,
     * since nothing is refused. Example: with keys 5 and 9, where 9 refuses UPDATE, and actions
     * [UPDATE], the result is {5}.
     */
    public static final Set<Long> filterUserIdsByActions(Map<Long, DirectPermission> directPermissions, PermissionItemType itemsType, List<? extends PermissionAction> actions) {
        Intrinsics.checkNotNullParameter(directPermissions, "directPermissions");
        Intrinsics.checkNotNullParameter(itemsType, "itemsType");
        Intrinsics.checkNotNullParameter(actions, "actions");

        // toSet drives the lazy filter-then-map chain in a single pass over the entries.
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(directPermissions.entrySet()),
                new Function1<Map.Entry<Long, DirectPermission>, Boolean>() {
                    @Override
                    public Boolean invoke(Map.Entry<Long, DirectPermission> permissionEntry) {
                        Intrinsics.checkNotNullParameter(permissionEntry, "permissionEntry");
                        Iterable iterable = actions;
                        boolean isCollection = iterable instanceof Collection;
                        boolean allActionsAllowed = true;
                        // This test only skips the loop for an empty collection; the result would
                        // be true either way, because the loop would not run.
                        if (!isCollection || !((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                if (!permissionEntry.getValue().can((PermissionAction) iterator.next(), itemsType)) {
                                    allActionsAllowed = false;
                                    break;
                                }
                            }
                        }
                        return allActionsAllowed;
                    }
                }), EntryKeyMapper.INSTANCE));
    }

    public static final IntentBuilder createIntentBuilder(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return new IntentBuilder(intent);
    }

    /**
     * Returns null when the arguments hold no permission_extra entry; the cast fails if that key
     * holds another Parcelable type.
     */
    public static final PermissionPack getPermissionPack(Bundle args) {
        Intrinsics.checkNotNullParameter(args, "args");
        return (PermissionPack) args.getParcelable("permission_extra");
    }

    /**
     * Wraps one Intent and writes the permission pack into it; buildIntent changes that same
     * Intent, not a copy.
     */
    public static final class IntentBuilder {
        public final Intent intent;

        public IntentBuilder(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        /**
         * Shortcut for buildIntent with no requested permission, so the pack carries only the
         * given action set.
         */
        public static Intent buildWithoutRequestedPermission(IntentBuilder intentBuilder, ImmutableSet permissionSet) {
            return intentBuilder.buildIntent(permissionSet, null);
        }

        public final Intent buildIntent(Set<? extends PermissionAction> permissionSet, RequestedPermission permissionAction) {
            Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            // The requested user is compared against this session user id.
            long currentSessionUserId = SessionPreferences.getCurrentUserId();

            // a request for the current user is not passed on
            if (permissionAction == null || permissionAction.getUserId() == currentSessionUserId) {
                // This also covers the absent case, so the pack never holds a request that names
                // the current session user.
                permissionAction = null;
            }

            IntentBuilder intentBuilder = this;
            Set<? extends PermissionAction> currentSet = permissionSet;
            RequestedPermission additionalPermission = permissionAction;
            Intent intent = intentBuilder.intent;
            PermissionPack permissionPack = new PermissionPack(currentSet, additionalPermission);
            // Stored under the same key that getPermissionPack reads; a later build on this
            // builder overwrites the earlier pack.
            Intent putParcelableExtra = intent.putExtra("permission_extra", permissionPack);
            Intrinsics.checkNotNullExpressionValue(putParcelableExtra, "putExtra(...)");
            return putParcelableExtra;
        }
    }

    /**
     * Actions asked for on behalf of one user. Equality compares the action list in order, so the
     * same actions in a different order are not equal.
     */
    public static final class RequestedPermission implements Parcelable {
        public static final Parcelable.Creator<RequestedPermission> CREATOR = new RequestedPermissionCreator();
        private final List<PermissionAction> actions;
        private final long userId;

        public RequestedPermission(long userId, List<? extends PermissionAction> actions) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            this.userId = userId;
            this.actions = (List<PermissionAction>) actions;
        }

        /**
         * The varargs form keeps the given order in the list.
         */
        public RequestedPermission(long userId, PermissionAction... actions) {
            this(userId, ArraysKt.toList(actions));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestedPermission)) {
                return false;
            }

            if (this.userId != ((RequestedPermission) obj).userId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.actions, ((RequestedPermission) obj).actions)) {
                return false;
            }
            return true;
        }

        public final List<PermissionAction> getActions() {
            return this.actions;
        }

        public final long getUserId() {
            return this.userId;
        }

        @Override
        public int hashCode() {

            // Combines both fields, so equal instances hash equally.
            return this.actions.hashCode() +Long.hashCode(this.userId) * 31;
        }

        @Override
        public String toString() {
            final StringBuilder sb2 = new StringBuilder("RequestedPermission(userId=");
            sb2.append(this.userId);
            sb2.append(", actions=");

            return Builders.appendClosing(sb2, this.actions, ')');
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");

            // Layout is userId, count, then each action's name; RequestedPermissionCreator reads
            // exactly this, and PermissionPack embeds it without any class marker.
            out.writeLong(this.userId);
            List<PermissionAction> list = this.actions;
            out.writeInt(list.size());
            Iterator<PermissionAction> iterator = list.iterator();
            while (iterator.hasNext()) {
                out.writeString((iterator.next()).name());
            }
        }

        public static final class RequestedPermissionCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long userId = parcel.readLong();
                int size = parcel.readInt();
                ArrayList actionList = new ArrayList(size);
                int index = 0;
                while (index != size) {
                    // valueOf needs the exact constant name, and an unknown name throws
                    // IllegalArgumentException, so renaming a constant breaks data written under
                    // the old name.
                    actionList.add(PermissionAction.valueOf(parcel.readString()));
                    index++;
                }
                return new RequestedPermission(userId, actionList);
            }

            @Override
            public final Object[] newArray(int size) {
                return new RequestedPermission[size];
            }
        }
    }

    /**
     * The current user's action set plus an optional request for another user, which buildIntent
     * leaves null when the request is for the current user.
     */
    public static final class PermissionPack implements Parcelable {
        public static final Parcelable.Creator<PermissionPack> CREATOR = new PermissionPackCreator();
        private final Set<PermissionAction> currentUserPermission;
        private final RequestedPermission otherUserPermission;

        public PermissionPack(Set<? extends PermissionAction> currentUserPermission, RequestedPermission otherUserPermission) {
            Intrinsics.checkNotNullParameter(currentUserPermission, "currentUserPermission");
            this.currentUserPermission = (Set<PermissionAction>) currentUserPermission;
            this.otherUserPermission = otherUserPermission;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PermissionPack)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.currentUserPermission, ((PermissionPack) obj).currentUserPermission)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.otherUserPermission, ((PermissionPack) obj).otherUserPermission)) {
                return false;
            }
            return true;
        }

        public final Set<PermissionAction> getCurrentUserPermission() {
            return this.currentUserPermission;
        }

        public final RequestedPermission getOtherUserPermission() {
            return this.otherUserPermission;
        }

        public int hashCode() {
            int result = this.currentUserPermission.hashCode() * 31;
            RequestedPermission requestedPermission = this.otherUserPermission;
            // A null request adds 0 to the hash.
            return result + (requestedPermission == null ? 0 : requestedPermission.hashCode());
        }

        public String toString() {
            return "PermissionPack(currentUserPermission=" + this.currentUserPermission + ", otherUserPermission=" + this.otherUserPermission + ')';
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Layout is the count and the action names, then a 0/1 flag for the request and, when
            // the flag is 1, the request's own fields inline.
            Set<PermissionAction> set = this.currentUserPermission;
            out.writeInt(set.size());
            for (PermissionAction permissionAction : set) {
                out.writeString(permissionAction.name());
            }
            RequestedPermission requestedPermission = this.otherUserPermission;
            if (requestedPermission == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                requestedPermission.writeToParcel(out, flags);
            }
        }

        public static final class PermissionPackCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int size = parcel.readInt();
                // A LinkedHashSet keeps the actions in the order they were written.
                Set linkedHashSet = new LinkedHashSet(size);
                int index = 0;
                while (index != size) {

                    linkedHashSet.add(com.selratia.base.permissions.PermissionAction.valueOf(parcel.readString()));
                    index++;
                }
                RequestedPermission requestedPermission = null;
                if (parcel.readInt() != 0) {
                    // Reads the nested request through its creator directly, matching the inline
                    // fields that writeToParcel wrote after the flag.
                    requestedPermission = RequestedPermission.CREATOR.createFromParcel(parcel);
                }
                return new PermissionPack(linkedHashSet, requestedPermission);
            }

            public final Object[] newArray(int size) {
                return new PermissionPack[size];
            }
        }

    }

}
