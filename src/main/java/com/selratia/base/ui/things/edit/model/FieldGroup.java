/*
 * A sealed family of field groups that a form lays out. Each variant carries a field-key
 * identifier and a string-resource label, plus its own content. The variant constructor fills the
 * base list of fields: regular and optional groups pass their field data through, while
 * description and read-only info groups pass an empty list, so their field list is always empty.
 * Each variant defines value equality and a 31-based hash over its own fields.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract sealed class FieldGroup {
    /**
     * Shared view of the group's fields. For regular and optional groups, it is the same list
     * object as their fieldsData.
     */
    public final List<FormFieldData> fields;

    public FieldGroup(List fields) {
        this.fields = fields;
    }

    /**
     * A group of ordinary fields. Its label may be null, unlike in the optional and description
     * groups, whose constructors check it.
     */
    public final static class RegularFieldGroup<T> extends FieldGroup {
        public final ViewIdentifier.FieldKey viewIdentifier;
        public final FieldLabel.StringResourceLabel label;
        public final List<FormFieldData> fieldsData;

        public RegularFieldGroup(ViewIdentifier.FieldKey<T> viewIdentifier, FieldLabel.StringResourceLabel label, List<FormFieldData> fieldsData) {
            super(fieldsData);
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.fieldsData = fieldsData;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RegularFieldGroup)) {
                return false;
            }
            RegularFieldGroup other = (RegularFieldGroup) o;
            // The identifier must be non-null, because it is dereferenced here and in hashCode.
            if (!viewIdentifier.equals(other.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, other.label)) {
                return false;
            }
            if (!fieldsData.equals(other.fieldsData)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hashes the key inside the identifier and only the label's resource id, using 0 for a
            // null label. For example, key hash 7, resource id 3 and list hash 0 give (7*31+3)*31
            // = 6820.
            int result = viewIdentifier.key.hashCode() * 31;
            result = (result + (label == null ? 0 : Integer.hashCode(label.labelResId))) * 31;
            return fieldsData.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "RegularFieldGroup(viewIdentifier=" + viewIdentifier + ", label=" + label + ", fieldsData=" + fieldsData + ')';
        }
    }

    /**
     * A group whose label is required. Its data is kept typed as Object, but it is the same list
     * that is handed to the base class.
     */
    public final static class OptionalFieldGroup<T> extends FieldGroup {
        public final ViewIdentifier.FieldKey viewIdentifier;
        public final FieldLabel.StringResourceLabel label;
        public final Object fieldsData;

        public OptionalFieldGroup(ViewIdentifier.FieldKey<T> viewIdentifier,
                                  FieldLabel.StringResourceLabel label,
                                  List fieldsData) {
            super(fieldsData);
            Intrinsics.checkNotNullParameter(label, "label");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.fieldsData = fieldsData;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OptionalFieldGroup)) {
                return false;
            }
            OptionalFieldGroup other = (OptionalFieldGroup) o;
            if (!viewIdentifier.equals(other.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, other.label)) {
                return false;
            }
            // Uses the list's own equals, so two groups match only when they hold equal items in
            // the same order; a null list would throw here.
            if (!fieldsData.equals(other.fieldsData)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = viewIdentifier.key.hashCode() * 31;
            result = (Integer.hashCode(label.labelResId) + result) * 31;
            return fieldsData.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "OptionalFieldGroup(viewIdentifier=" + viewIdentifier + ", label=" + label + ", fieldsData=" + fieldsData + ')';
        }
    }

    /**
     * A group that holds only an identifier and a label and contributes no fields.
     */
    public final static class DescriptionFieldGroup<T> extends FieldGroup {
        public final ViewIdentifier.FieldKey viewIdentifier;
        public final FieldLabel.StringResourceLabel label;

        public DescriptionFieldGroup(ViewIdentifier.FieldKey<T> viewIdentifier, FieldLabel.StringResourceLabel label) {
            super(EmptyList.INSTANCE);
            Intrinsics.checkNotNullParameter(label, "label");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DescriptionFieldGroup)) {
                return false;
            }
            DescriptionFieldGroup other = (DescriptionFieldGroup) o;
            if (!viewIdentifier.equals(other.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash is 31 times the key hash plus the label resource id. For example, key hash 2
            // and resource id 5 give 67.
            int result = viewIdentifier.key.hashCode() * 31;
            return Integer.hashCode(label.labelResId) + result;
        }

        @Override
        public final String toString() {
            return "DescriptionFieldGroup(viewIdentifier=" + viewIdentifier + ", label=" + label + ")";
        }
    }

    /**
     * A labelled read-only text value. The constructor checks only value, yet equals and hashCode
     * dereference the label, so the label must also be non-null.
     */
    public final static class ReadonlyInfoFieldGroup<T> extends FieldGroup {
        public final ViewIdentifier.FieldKey viewIdentifier;
        public final FieldLabel.StringResourceLabel label;
        public final String value;

        public ReadonlyInfoFieldGroup(ViewIdentifier.FieldKey<T> viewIdentifier, FieldLabel.StringResourceLabel label, String value) {
            super(EmptyList.INSTANCE);
            Intrinsics.checkNotNullParameter(value, "value");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReadonlyInfoFieldGroup)) {
                return false;
            }
            ReadonlyInfoFieldGroup other = (ReadonlyInfoFieldGroup) o;
            if (!viewIdentifier.equals(other.viewIdentifier)) {
                return false;
            }
            if (!label.equals(other.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = viewIdentifier.key.hashCode() * 31;
            result = (Integer.hashCode(label.labelResId) + result) * 31;
            return value.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "ReadonlyInfoFieldGroup(viewIdentifier=" + viewIdentifier + ", label=" + label + ", value=" + value + ')';
        }
    }
}
