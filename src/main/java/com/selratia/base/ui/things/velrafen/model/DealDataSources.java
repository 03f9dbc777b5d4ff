/*
 * Wraps a content resolver and defines DealValue, a small family of three immutable holders for a
 * boolean, a long or a string. Each holder has value-based equality and matches only an instance
 * of its own subclass, so BooleanValue(true) never equals LongValue(1). Their toString labels use
 * a Data suffix, for example "LongData(value=42)", rather than the class names.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import kotlin.jvm.internal.Intrinsics;

public final class DealDataSources {
    public final ContentResolver contentResolver;

    /**
     * Has no members of its own. It only gives the three holders a common type, and each one's
     * equality rules are independent.
     */
    public abstract static class DealValue {

        public static final class BooleanValue extends DealValue {
            public final boolean value;

            public BooleanValue(boolean value) {
                this.value = value;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The test names the exact subclass, so a value of another DealValue kind is
                // rejected before the cast.
                if (!(obj instanceof BooleanValue)) {
                    return false;
                }
                return this.value == ((BooleanValue) obj).value;
            }

            @Override
            public final int hashCode() {
                // Boolean.hashCode returns 1231 for true and 1237 for false, which matches
                // equality on the single field.
                return Boolean.hashCode(this.value);
            }

            @Override
            public final String toString() {
                return new StringBuilder("BooleanData(value=").append(this.value).append(')').toString();
            }
        }

        public static final class LongValue extends DealValue {
            public final long value;

            public LongValue(long value) {
                this.value = value;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LongValue)) {
                    return false;
                }
                return this.value == ((LongValue) obj).value;
            }

            @Override
            public final int hashCode() {
                // Long.hashCode XORs the high 32 bits with the low 32 bits. Small non-negative
                // values hash to themselves, so 42 gives 42.
                return Long.hashCode(this.value);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder("LongData(value=");
                sb.append(this.value);
                sb.append(')');
                return sb.toString();
            }
        }

        public static final class StringValue extends DealValue {
            public final String value;

            public StringValue(String value) {
                super();
                // A null string is rejected here. That keeps value non-null, so hashCode can call
                // value.hashCode() without a guard.
                Intrinsics.checkNotNullParameter(value, "value");
                this.value = value;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof StringValue)) {
                    return false;
                }
                StringValue stringValue = (StringValue) obj;
                // Compares the string contents, not references.
                if (!Intrinsics.areEqual(this.value, stringValue.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.value.hashCode();
            }

            @Override
            public final String toString() {
                return new StringBuilder("StringData(value=").append(this.value).append(')').toString();
            }
        }
    }

    public DealDataSources(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
