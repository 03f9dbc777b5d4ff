/*
 * A closed set of user intents given to the import presenter. Actions without data are singletons
 * compared by identity. FilterChanged is a value class compared by its text. ContactSelected and
 * ContactDeselected keep default identity equality, so two events for the same id are not equal.
 */
package com.selratia.base.quamelix.mvp;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public abstract class QuameLixAction {

    public static final class ClearSelection extends QuameLixAction {

        public static final ClearSelection INSTANCE = new ClearSelection();
    }

    public static final class NavigateUp extends QuameLixAction {

        public static final NavigateUp INSTANCE = new NavigateUp();
    }

    public static final class KeepState extends QuameLixAction {

        public static final KeepState INSTANCE = new KeepState();
    }

    public static final class FilterChanged extends QuameLixAction {

        /**
         * Never null; an empty string is accepted and stored as is.
         */
        public final String filter;

        public FilterChanged(String str) {
            Intrinsics.checkNotNullParameter(str, "filter");
            this.filter = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterChanged)) {
                return false;
            }
            FilterChanged other = (FilterChanged) obj;
            // Equal text means equal actions, so deduplication by equals treats two FilterChanged
            // with the same filter as one.
            return Intrinsics.areEqual(this.filter, other.filter);
        }

        @Override
        public final int hashCode() {
            return this.filter.hashCode();
        }

        @Override
        public final String toString() {
            // Renders as FilterChanged(filter=abc) for the text abc.
            return Builders.appendAndClose(new StringBuilder("FilterChanged(filter="), this.filter, ')');
        }
    }

    public static final class Import extends QuameLixAction {

        public static final Import INSTANCE = new Import();
    }

    public static final class ContactSelected extends QuameLixAction {

        /**
         * Stored exactly as given, with no range check, so zero or negative ids pass through
         * unchanged.
         */
        public final long contactId;

        public ContactSelected(long contactId) {
            this.contactId = contactId;
        }
    }

    public static final class ContactDeselected extends QuameLixAction {

        /**
         * Like ContactSelected, this has no equals override, so two objects with the same id still
         * differ.
         */
        public final long contactId;

        public ContactDeselected(long contactId) {
            this.contactId = contactId;
        }
    }
}
