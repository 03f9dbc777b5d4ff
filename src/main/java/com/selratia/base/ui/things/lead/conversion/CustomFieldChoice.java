/*
 * Represents where a lead custom field goes during conversion. It is either a new custom field
 * known only by a name, or an existing custom field known by its name and numeric id. Both
 * variants are immutable values whose equality and hashing use all of their fields, so two choices
 * are equal only when their variant and every field match. The base type implements Serializable.
 */
package com.selratia.base.ui.things.lead.conversion;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class CustomFieldChoice implements Serializable {

    public static final class NewCustomField extends CustomFieldChoice {

        public final String name;

        public NewCustomField(String name) {
            // A null name throws here. After construction name is never null, and hashCode and
            // equals rely on that without checking it.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public final int hashCode() {
            // Uses only the name's hash, which matches equals comparing only the name.
            return this.name.hashCode();
        }

        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("NewCustomField(name="), this.name, ')');
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                // The instanceof test excludes ExistingCustomField, so a new choice and an
                // existing choice with the same name are never equal.
                if (!(obj instanceof NewCustomField)) {
                    return false;
                }
                NewCustomField newCustomField = (NewCustomField) obj;
                if (!Intrinsics.areEqual(this.name, newCustomField.name)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static final class ExistingCustomField extends CustomFieldChoice {

        public final String name;
        public final long customFieldId;

        public ExistingCustomField(String name, long customFieldId) {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.customFieldId = customFieldId;
        }

        public final int hashCode() {
            // Example: name "A" (hash 65) and id 7 give 65*31 + Long.hashCode(7) = 2015 + 7 =
            // 2022.
            return Long.hashCode(this.customFieldId) + (this.name.hashCode() * 31);
        }

        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("ExistingCustomField(name=").append(this.name).append(", customFieldId="), this.customFieldId, ')');
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ExistingCustomField)) {
                    return false;
                }
                ExistingCustomField existingCustomField = (ExistingCustomField) obj;
                if (!Intrinsics.areEqual(this.name, existingCustomField.name)) {
                    return false;
                }
                // Two choices with the same name but different ids are different fields.
                if (this.customFieldId != existingCustomField.customFieldId) {
                    return false;
                }
            }
            return true;
        }
    }
}
