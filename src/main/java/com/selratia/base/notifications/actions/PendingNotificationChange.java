/*
 * Describes one pending change to notifications as an instance of one of five nested variants,
 * each holding the ids of the affected notifications. Only the base variant also carries content
 * values plus an optional interaction id and label, and only it overrides equality, hashing and
 * string form; the other four compare by identity. Callers read the public final fields directly.
 */
package com.selratia.base.notifications.actions;

import android.content.ContentValues;

import com.google.common.collect.ImmutableList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class PendingNotificationChange {

    /**
     * Null checks cover only the id list and content values; interaction id and label may be null,
     * and every member below treats null as an ordinary value.
     */
    public static final class BasePendingNotificationChange extends PendingNotificationChange {

        public final List<Long> affectedIds;
        public final ContentValues contentValues;
        public final String interactionId;
        public final String interactionLabel;

        public BasePendingNotificationChange(final List<Long> affectedIds,
                                             final ContentValues contentValues,
                                             final String interactionId,
                                             final String interactionLabel) {
            Intrinsics.checkNotNullParameter(affectedIds, "affectedIds");
            Intrinsics.checkNotNullParameter(contentValues, "contentValues");

            this.affectedIds = affectedIds;
            this.contentValues = contentValues;
            this.interactionId = interactionId;
            this.interactionLabel = interactionLabel;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BasePendingNotificationChange)) {
                return false;
            }
            final BasePendingNotificationChange rhs = (BasePendingNotificationChange) other;
            // Fields are compared in declaration order with null-safe equality, so two instances
            // with the same ids and values and both strings null are equal.
            if (!Intrinsics.areEqual(this.affectedIds, rhs.affectedIds)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contentValues, rhs.contentValues)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.interactionId, rhs.interactionId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.interactionLabel, rhs.interactionLabel)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Standard 31-based combination, with a null string adding 0; for example id-list hash
            // 1, values hash 2 and both strings null give (1*31+2)*31 = 1023, then 1023*31 =
            // 31713, then 31713 + 0 = 31713.
            int i2 = (this.affectedIds.hashCode() * 31 + this.contentValues.hashCode()) * 31;
            String str = this.interactionId;
            int result = (i2 + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.interactionLabel;
            return result + (str2 == null ? 0 : str2.hashCode());
        }

        @Override
        public final String toString() {
            // Null interaction fields appear as the text null.
            return "BasePendingNotificationChange(affectedIds=" + this.affectedIds + ", contentValues=" + this.contentValues + ", interactionId=" + ((Object) this.interactionId) + ", interactionLabel=" + ((Object) this.interactionLabel) + ')';
        }
    }

    /**
     * Rejects a null list; DeletedChange and UpdatedChange hold the same data and differ only in
     * their type, so callers tell them apart by class.
     */
    public static final class DeletedChange extends PendingNotificationChange {

        public final ImmutableList affectedIds;

        public DeletedChange(final ImmutableList immutableList) {
            Intrinsics.checkNotNullParameter(immutableList, "affectedIds");
            this.affectedIds = immutableList;
        }
    }

    public static final class UpdatedChange extends PendingNotificationChange {

        public final ImmutableList affectedIds;

        public UpdatedChange(final ImmutableList immutableList) {
            Intrinsics.checkNotNullParameter(immutableList, "affectedIds");
            this.affectedIds = immutableList;
        }
    }

    public static final class SeenChange extends PendingNotificationChange {

        public final List<Long> affectedIds;

        /**
         * Unlike the immutable-list variants, SeenChange and ShownChange store the list as given,
         * without a null check.
         */
        public SeenChange(final List<Long> list) {
            this.affectedIds = list;
        }
    }

    public static final class ShownChange extends PendingNotificationChange {

        public final List<Long> affectedIds;

        public ShownChange(final List<Long> list) {
            this.affectedIds = list;
        }
    }
}
