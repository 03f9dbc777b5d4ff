/*
 * Row identity in one of two forms: LocalId holds a numeric local row id and ServerId holds a
 * string server id. getValue returns the raw id, which RelationResolver binds as the SQL argument,
 * and each subclass defines equality only within its own kind.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public abstract class EntityId {
    public final Object value;

    public EntityId(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public static final class LocalId extends EntityId {
        public final long id;

        public LocalId(long id) {
            // The base value field is set to the boxed id, while getValue boxes id again on each
            // call.
            super(Long.valueOf(id));
            this.id = id;
        }

        @Override
        public Object getValue() {
            return Long.valueOf(this.id);
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A LocalId is never equal to a ServerId: LocalId(5) and ServerId("5") fail this
            // instanceof check.
            if (!(other instanceof LocalId)) {
                return false;
            }
            if (this.id != ((LocalId) other).id) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Long.hashCode(this.id);
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("LocalId(id="), this.id, ')');
        }
    }

    public static final class ServerId extends EntityId {
        public final String id;

        public ServerId(String id) {
            // The superclass constructor runs first, so value is assigned before the null check on
            // id can throw.
            super(id);
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        @Override
        public Object getValue() {
            return this.id;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ServerId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, ((ServerId) other).id)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.id.hashCode();
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("ServerId(id="), this.id, ')');
        }
    }
}
