/*
 * Models a name shown to the user as one of two value types: an integer resource id in ResIdName
 * or a literal string in StringName. Both are final subclasses of an abstract base, so code
 * holding a DisplayName tells them apart with instanceof. Each compares, hashes and prints by its
 * single field.
 */
package app.filter3;

import app.agenda.Builders;

import text.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class DisplayName {

    public static final class ResIdName extends DisplayName {
        public final int resId;

        public ResIdName(int i) {
            this.resId = i;
        }

        /**
         * Equal only to another ResIdName with the same id; a StringName is never equal to it.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResIdName)) {
                return false;
            }
            return this.resId == ((ResIdName) obj).resId;
        }

        public final int hashCode() {
            return Integer.hashCode(this.resId);
        }

        public final String toString() {
            return StringBuilderHelper.joinInt(new StringBuilder("ResIdName(name="), this.resId, ')');
        }
    }

    public static final class StringName extends DisplayName {
        public final String value;

        public StringName(String str) {
            // Rejects a null name at construction, so hashCode below can call value.hashCode()
            // without a null check.
            Intrinsics.checkNotNullParameter(str, "name");
            this.value = str;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringName)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((StringName) obj).value);
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("StringName(name="), this.value, ')');
        }
    }
}
