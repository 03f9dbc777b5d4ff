/*
 * Models a carried-over value as one of three final subclasses. Each holds one non-null payload,
 * which its constructor checks. Equality needs the same subclass and an equal payload, while
 * hashCode uses the payload alone. So a text value and a single selection never compare equal,
 * even if their hashes collide.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.customfields.CustomFieldChoice;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The value of a lead custom field as it is carried over on conversion: plain text, one list
 * choice, or several list choices.
 */
public abstract class LeadFieldValue {

    public static final class TextValue extends LeadFieldValue {

        public final String value;

        public TextValue(String value) {
            // checkNotNullParameter throws when value is null, so hashCode can call
            // value.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof TextValue && Intrinsics.areEqual(this.value, ((TextValue) obj).value));
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return "TextValue(value=" + this.value + ")";
        }
    }

    public static final class SingleSelectValue extends LeadFieldValue {

        public final CustomFieldChoice selection;

        public SingleSelectValue(CustomFieldChoice selection) {
            Intrinsics.checkNotNullParameter(selection, "selection");
            this.selection = selection;
        }

        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof SingleSelectValue && Intrinsics.areEqual(this.selection, ((SingleSelectValue) obj).selection));
        }

        public final int hashCode() {
            return this.selection.hashCode();
        }

        public final String toString() {
            return "SingleSelectValue(selection=" + this.selection + ")";
        }
    }

    public static final class MultiSelectValues extends LeadFieldValue {

        public final List<CustomFieldChoice> value;

        public MultiSelectValues(List<CustomFieldChoice> value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final boolean equals(Object obj) {
            // List equality compares elements in order, so the same choices in a different order
            // are not equal values.
            return this == obj || (obj instanceof MultiSelectValues && Intrinsics.areEqual(this.value, ((MultiSelectValues) obj).value));
        }

        public final int hashCode() {
            // The list hash also depends on element order, which keeps it consistent with equals.
            return this.value.hashCode();
        }

        public final String toString() {
            return "MultiSelectValues(value=" + this.value + ")";
        }
    }
}
