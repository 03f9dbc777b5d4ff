/*
 * Two final subclasses model the value side of a field criterion: IdSelector wraps a long id and
 * FlagSelector wraps a boolean. Each gives value equality, a hash code consistent with it, and a
 * readable toString built through Builders, so selectors compare by content and work as keys in
 * hash-based collections.
 */
package app.fields;

import app.agenda.Builders;

public abstract class CriteriaValue {

    public static final class IdSelector extends CriteriaValue {
        public final long id;

        public IdSelector(long id) {
            this.id = id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof check also rejects null and any FlagSelector, so an IdSelector never
            // equals a FlagSelector even when both print alike.
            if (!(other instanceof IdSelector)) {
                return false;
            }
            IdSelector idSelector = (IdSelector) other;
            // Two selectors are equal exactly when their ids match.
            return id == idSelector.id;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so equal ids always give
            // equal hashes.
            return Long.hashCode(id);
        }

        @Override
        public final String toString() {
            // Prints as Id(id=N).
            return Builders.appendLongAndChar(new StringBuilder("Id(id="), id, ')');
        }

    }

    public static final class FlagSelector extends CriteriaValue {
        public final boolean flag;

        public FlagSelector(boolean flag) {
            this.flag = flag;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FlagSelector)) {
                return false;
            }
            FlagSelector flagSelector = (FlagSelector) other;
            // Two selectors are equal exactly when their flags match.
            return flag == flagSelector.flag;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false.
            return Boolean.hashCode(flag);
        }

        @Override
        public final String toString() {
            // Prints as Flag(flag=true) or Flag(flag=false).
            return Builders.appendClosing(new StringBuilder("Flag(flag="), flag, ')');
        }

    }
}
