/*
 * Models user input on the sequence picker as value objects: a change of the filter text, or a tap
 * on a sequence identified by its local id.
 */
package com.selratia.base.engage.sequencepicker;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;


public abstract class SequencePickerViewAction {

    public static final class FilterChanged extends SequencePickerViewAction {
        public final String value;

        public FilterChanged(String value) {
            // Rejects a null value at construction, so equals, hashCode and toString can use value
            // without null checks.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterChanged)) {
                return false;
            }
            FilterChanged filterChanged = (FilterChanged) obj;
            // Two FilterChanged actions are equal when their text is equal, whichever instances
            // they are.
            return Intrinsics.areEqual(this.value, filterChanged.value);
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("FilterChanged(value="), this.value, ')');
        }
    }

    public static final class SequenceClicked extends SequencePickerViewAction {
        public final long localSequenceId;

        public SequenceClicked(long localSequenceId) {
            this.localSequenceId = localSequenceId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SequenceClicked)) {
                return false;
            }
            // Equality rests only on the id, which Long.hashCode below matches, so equal actions
            // hash alike in sets and maps.
            return this.localSequenceId == ((SequenceClicked) obj).localSequenceId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localSequenceId);
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("SequenceClicked(localSequenceId="), this.localSequenceId, ')');
        }
    }
}
