/*
 * Defines the user events that drive the last-communication filter screen: picking an attribute,
 * choosing the kind of day value, editing an exact count or a range, toggling the with/without
 * mode, and resetting. Each event class carries at most one value and has value-based equals,
 * hashCode and toString, so two events with the same payload compare equal. ResetEvent carries
 * nothing and is used through its INSTANCE.
 */
package app.communication2;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

import app.agenda.Builders;
import communication.DaysValueType;
import communication.LastCommunicationAttribute;

public abstract class LastCommunicationEvent {

    /**
     * Sent when a last-communication attribute is chosen; the attribute is compared with == in
     * equals.
     */
    public static final class AttributeSelection extends LastCommunicationEvent {
        public final LastCommunicationAttribute type;

        public AttributeSelection(LastCommunicationAttribute type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AttributeSelection)) {
                return false;
            }
            return this.type == ((AttributeSelection) obj).type;
        }

        public int hashCode() {
            return this.type.hashCode();
        }

        public String toString() {
            return "AttributeSelection(type=" + this.type + ')';
        }
    }

    /**
     * Carries the new range for the days filter; the constructor rejects null.
     */
    public static final class DaysRangeChanged extends LastCommunicationEvent {
        public final FilterValues.RangeValues<Long> value;

        public DaysRangeChanged(FilterValues.RangeValues<Long> value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DaysRangeChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DaysRangeChanged) obj).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DaysRangeChanged(value=" + this.value + ')';
        }
    }

    /**
     * Carries which kind of day value was selected; the DaysValueType is compared with == in
     * equals.
     */
    public static final class DaysValueTypeSelected extends LastCommunicationEvent {
        public final DaysValueType type;

        public DaysValueTypeSelected(DaysValueType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DaysValueTypeSelected)) {
                return false;
            }
            return this.type == ((DaysValueTypeSelected) obj).type;
        }

        public int hashCode() {
            return this.type.hashCode();
        }

        public String toString() {
            return "DaysValueTypeSelected(type=" + this.type + ')';
        }
    }

    /**
     * Carries the new exact day count. Unlike most payloads here this one may be null, which
     * equals another null and hashes to 0.
     */
    public static final class ExactDaysChanged extends LastCommunicationEvent {
        public final Long value;

        public ExactDaysChanged(Long value) {
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExactDaysChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((ExactDaysChanged) obj).value);
        }

        public int hashCode() {
            Long value = this.value;
            return value == null ? 0 : value.hashCode();
        }

        public String toString() {
            return Builders.finishToString(new StringBuilder("ExactDaysChanged(value="), this.value, ')');
        }
    }

    /**
     * Has no fields and no equals override, so equality is identity; INSTANCE is the only instance
     * this class creates.
     */
    public static final class ResetEvent extends LastCommunicationEvent {
        public static final ResetEvent INSTANCE = new ResetEvent();
    }

    /**
     * Carries the with/without mode; the constructor accepts null, which hashes to 0.
     */
    public static final class WithWithoutChanged extends LastCommunicationEvent {
        public final DateFilterMode value;

        public WithWithoutChanged(DateFilterMode dateFilterMode) {
            this.value = dateFilterMode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithWithoutChanged)) {
                return false;
            }
            return this.value == ((WithWithoutChanged) obj).value;
        }

        public int hashCode() {
            DateFilterMode dateFilterMode = this.value;
            if (dateFilterMode == null) {
                return 0;
            }
            return dateFilterMode.hashCode();
        }

        public String toString() {
            return "WithWithoutChanged(value=" + this.value + ')';
        }
    }
}
