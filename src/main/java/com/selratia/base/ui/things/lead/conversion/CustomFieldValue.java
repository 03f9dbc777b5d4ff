/*
 * Models the value a custom field can hold as one of three subtypes: free text, a single chosen
 * option, or a list of chosen options. Each subtype compares, hashes and prints by its wrapped
 * content alone. Two instances with the same content therefore behave the same in equality checks
 * and as map keys.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.customfields.CustomFieldChoice;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class CustomFieldValue {

    public static final class TextValue extends CustomFieldValue {
        public final String value;

        /**
         * The text is required: a null value throws before the field is set, which lets hashCode
         * call value.hashCode without a null check.
         */
        public TextValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TextValue)) return false;

            TextValue textValue = (TextValue) o;

            if (!Intrinsics.areEqual(value, textValue.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "TextValue(value=" + this.value + ')';
        }
    }

    /**
     * Holds one chosen option; equality follows the option's own equals.
     */
    public static final class SingleSelectValue extends CustomFieldValue {
        public final CustomFieldChoice value;

        public SingleSelectValue(CustomFieldChoice value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SingleSelectValue)) return false;

            SingleSelectValue that = (SingleSelectValue) o;

            if (!Intrinsics.areEqual(value, that.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "SingleSelectValue(value=" + this.value + ')';
        }
    }

    /**
     * Holds the chosen options in list order, so the same options in a different order are not
     * equal.
     */
    public static final class MultiSelectValues extends CustomFieldValue {
        public final ArrayList<CustomFieldChoice> values;

        /**
         * The list is stored as passed, not copied, so adding to or removing from it later changes
         * this value's equals and hashCode.
         */
        public MultiSelectValues(ArrayList<CustomFieldChoice> values) {
            this.values = values;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MultiSelectValues)) return false;

            MultiSelectValues that = (MultiSelectValues) o;

            if (!Intrinsics.areEqual(values, that.values)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }

        @Override
        public String toString() {
            return "MultiSelectValues(values=" + this.values + ')';
        }
    }
}
