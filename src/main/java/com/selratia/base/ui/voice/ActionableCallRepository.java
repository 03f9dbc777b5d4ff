/*
 * Holds the content resolver and the id source that call updates need, plus the ActionableCallInfo
 * row model that MicroOrm fills from a call's user_id, actionable and seen_at columns.
 * ActionableCallUpdater queries through this resolver, maps the row into ActionableCallInfo and
 * compares its user id with clock.getId() before it writes anything.
 */
package com.selratia.base.ui.voice;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;

import com.selratia.base.util.HasId;

import app.clock.Clock;
import app.agenda.Builders;

import org.joda.time.DateTime;

/**
 * The clock argument is accepted but not stored.
 */
public final class ActionableCallRepository {
    public final ContentResolver resolver;
    /**
     * Typed HasId; ActionableCallUpdater compares its getId() result with a call row's user_id,
     * and only a match lets that row be updated.
     */
    public final HasId clock;

    public ActionableCallRepository(final ContentResolver resolver, final Clock config, final HasId clock) {
        this.resolver = resolver;
        this.clock = clock;
    }

    /**
     * Value object for one call row. The Column annotations tie each field to the column MicroOrm
     * reads it from, so renaming a column means changing the annotation, not the field.
     */
    public static final class ActionableCallInfo {
        @org.chalup.microorm.annotations.Column("user_id")
        private final Long userId;

        @org.chalup.microorm.annotations.Column("actionable")
        private final boolean actionable;

        @org.chalup.microorm.annotations.Column("seen_at")
        private final DateTime seenAt;

        public ActionableCallInfo(final Long userId, final boolean actionable, final DateTime seenAt) {
            this.userId = userId;
            this.actionable = actionable;
            this.seenAt = seenAt;
        }

        public final boolean isActionable() {
            return actionable;
        }

        public final DateTime getSeenAt() {
            return seenAt;
        }

        public final Long getUserId() {
            return userId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActionableCallInfo)) {
                return false;
            }
            ActionableCallInfo other = (ActionableCallInfo) o;
            // Nullable fields go through Intrinsics.areEqual, so two nulls count as equal; all
            // three fields take part, the same ones hashCode uses.
            if (!Intrinsics.areEqual(userId, other.userId)) {
                return false;
            }
            if (actionable != other.actionable) {
                return false;
            }
            if (!Intrinsics.areEqual(seenAt, other.seenAt)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Long userId = this.userId;
            // Folds userId (0 when null) and the actionable flag into the hash through the helper,
            // then adds the seenAt hash (0 when null), so objects equal under equals hash alike.
            int result = Builders.hashBoolean((userId == null ? 0 : userId.hashCode()) * 31, 31, this.actionable);
            DateTime seenAt = this.seenAt;
            return result + (seenAt != null ? seenAt.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("ActionableCallInfo(userId=").append(userId)
                    .append(", actionable=").append(actionable)
                    .append(", seenAt="), seenAt, ')');
        }
    }
}
