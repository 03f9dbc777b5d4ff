/*
 * Base type for form sections. Its nested Sections subtype wraps a non-null list of UsersSection
 * and compares by that list.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import app.agenda.Builders;

public abstract class FormSection {

    public static final class Sections extends FormSection {
        public final List<UsersSection> userSection;

        public Sections(List<UsersSection> list) {
            Intrinsics.checkNotNullParameter(list, "userSection");
            this.userSection = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Sections)) {
                return false;
            }
            // Equality and hash rest only on the list, so two Sections with equal lists behave as
            // the same map key.
            return Intrinsics.areEqual(this.userSection, ((Sections) obj).userSection);
        }

        @Override
        public final int hashCode() {
            return this.userSection.hashCode();
        }

        @Override
        public final String toString() {
            // Prints as Sections(userSection=...), with the list text and closing parenthesis
            // appended by Builders.appendClosing.
            StringBuilder sb2 = new StringBuilder("Sections(userSection=");
            return Builders.appendClosing(sb2, this.userSection, ')');
        }
    }
}
