/*
 * Holds one URL part as a type and value pair, read from the JSON keys "type" and "value" through
 * Gson's SerializedName. The class has only getters, and value-based equality, hashing and
 * toString.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import text.StringBuilderHelper;

public final class UrlPart {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    public final String type() {
        return this.type;
    }

    public final String value() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlPart)) {
            return false;
        }
        UrlPart urlPart = (UrlPart) obj;
        // Both fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.type, urlPart.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, urlPart.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as value.hashCode() + 31 * type.hashCode(), so the type is weighted higher than
        // the value.
        return this.value.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Produces text like UrlPart(type=x, value=y).
        return StringBuilderHelper.appendClosing(new StringBuilder("UrlPart(type=").append(this.type).append(", value="), this.value, ')');
    }
}
