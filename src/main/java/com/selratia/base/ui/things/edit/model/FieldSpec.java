/*
 * Three nested value kinds describe fields for RequiredFieldsData: a single field, a field paired
 * with a related field, or a set of fields. Each kind takes its equals, hashCode and toString only
 * from its identifiers, so two specs of one kind with the same identifiers are interchangeable as
 * map keys or list entries.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

public abstract class FieldSpec<FieldIdentifier> {

    public static final class InterchangeableFields<FieldIdentifier> extends FieldSpec<FieldIdentifier> {
        public final Set<FieldIdentifier> identifiers;

        public InterchangeableFields(FieldIdentifier... identifiers) {
            // Duplicates collapse, so InterchangeableFields(a, a, b) holds {a, b}; Kotlin toSet
            // keeps first-seen order for iteration.
            Set set = ArraysKt.toSet(identifiers);
            this.identifiers = set;
        }

        // Construction without identifiers is not supported and always fails.
        public InterchangeableFields() {
            throw null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InterchangeableFields)) {
                return false;
            }
            // Set equality ignores order, so (a, b) and (b, a) are equal, and hashCode follows the
            // same set.
            return Intrinsics.areEqual(this.identifiers, ((InterchangeableFields) obj).identifiers);
        }

        @Override
        public final int hashCode() {
            return this.identifiers.hashCode();
        }

        @Override
        public final String toString() {
            return "InterchangeableFields(identifiers=" + this.identifiers + ')';
        }
    }

    public static final class RelatedField<FieldIdentifier> extends FieldSpec<FieldIdentifier> {
        public final FieldIdentifier identifier;
        public final FieldIdentifier relatedFieldIdentifier;

        public RelatedField(FieldIdentifier identifier, FieldIdentifier relatedFieldIdentifier) {
            // Both identifiers are required, and a null fails here with the parameter name in its
            // message.
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(relatedFieldIdentifier, "relatedFieldIdentifier");
            this.identifier = identifier;
            this.relatedFieldIdentifier = relatedFieldIdentifier;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RelatedField)) {
                return false;
            }
            RelatedField relatedField = (RelatedField) obj;
            // Order matters: RelatedField(a, b) and RelatedField(b, a) are unequal unless a equals
            // b.
            return Intrinsics.areEqual(this.identifier, relatedField.identifier) && Intrinsics.areEqual(this.relatedFieldIdentifier, relatedField.relatedFieldIdentifier);
        }

        @Override
        public final int hashCode() {
            // Identifier first, times 31: an identifier hash of 2 and a related hash of 5 give 2 *
            // 31 + 5 = 67.
            return this.relatedFieldIdentifier.hashCode() + (this.identifier.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "RelatedField(identifier=" + this.identifier + ", relatedFieldIdentifier=" + this.relatedFieldIdentifier + ")";
        }
    }

    public static final class SimpleField<FieldIdentifier> extends FieldSpec<FieldIdentifier> {
        public final FieldIdentifier identifier;

        public SimpleField(FieldIdentifier identifier) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            this.identifier = identifier;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SimpleField)) {
                return false;
            }
            // Compares identifiers only within this kind, so SimpleField(a) never equals a
            // RelatedField or InterchangeableFields that holds a.
            return Intrinsics.areEqual(this.identifier, ((SimpleField) obj).identifier);
        }

        @Override
        public final int hashCode() {
            return this.identifier.hashCode();
        }

        @Override
        public final String toString() {
            return "SimpleField(identifier=" + this.identifier + ')';
        }
    }
}
