/*
 * Models the empty screens a list view can show. Four cases carry no data and each has a shared
 * instance; NoListsMatchingFilter carries the filter text. ResourcesEmptyStateMessageProvider
 * branches on these cases to pick a message.
 */
package app.functions;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyState {

    public EmptyState() {
    }

    public static final class NoEmptyState extends EmptyState {

        /**
         * Only this shared instance matches NoEmptyState in ResourcesEmptyStateMessageProvider,
         * because that check uses equals and this class keeps Object's identity equality. A
         * separately constructed NoEmptyState falls through every branch there.
         */
        public static final NoEmptyState instance = new NoEmptyState();

        public NoEmptyState() {
            super();
        }
    }

    public static final class NoLists extends EmptyState {

        public static final NoLists instance = new NoLists();

        public NoLists() {
            super();
        }
    }

    public static final class NoSupportedLists extends EmptyState {

        public static final NoSupportedLists instance = new NoSupportedLists();

        public NoSupportedLists() {
            super();
        }
    }

    public static final class FirstSync extends EmptyState {

        public static final FirstSync instance = new FirstSync();

        public FirstSync() {
            super();
        }
    }

    public static final class NoListsMatchingFilter extends EmptyState {

        public final String filteredName;

        public NoListsMatchingFilter(final String filteredName) {
            super();
            Intrinsics.checkNotNullParameter(filteredName, "filteredName");
            this.filteredName = filteredName;
        }

        /**
         * Equality rests on filteredName alone, so two filters with the same text count as the
         * same state; hashCode agrees by hashing that same field.
         */
        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof NoListsMatchingFilter)) return false;

            final NoListsMatchingFilter o = (NoListsMatchingFilter) other;
            return Intrinsics.areEqual(this.filteredName, o.filteredName);
        }

        @Override
        public int hashCode() {
            return this.filteredName.hashCode();
        }

        @Override
        public String toString() {
            return "NoListsMatchingNameFilter(filteredName=" + this.filteredName + ')';
        }
    }
}
