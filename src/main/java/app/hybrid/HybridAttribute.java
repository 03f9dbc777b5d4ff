/*
 * Holds a pair of an attribute type and a name, and both must be non-null. Gson writes them under
 * the keys "type" and "name". Equality and hashing use both fields, so instances built from the
 * same type and name are interchangeable.
 */
package app.hybrid;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import com.selratia.base.telderen.AttributeJson;

public final class HybridAttribute {
    @SerializedName("type")
    private final AttributeJson.Type type;
    @SerializedName("name")
    private final String name;

    public HybridAttribute(AttributeJson.Type type, String name) {
        // Both arguments are checked before they are assigned, so a null type or name fails here
        // instead of later in hashCode.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HybridAttribute)) {
            return false;
        } else {
            HybridAttribute attribute = (HybridAttribute) other;
            if (type != attribute.type) {
                return false;
            } else {
                return Intrinsics.areEqual(name, attribute.name);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = type.hashCode();
        // For example, a type hash of 2 and a name hash of 5 give 2 * 31 + 5 = 67.
        return name.hashCode() + result * 31;
    }

    @Override
    public final String toString() {
        return "HybridAttribute(type=" + type + ", name=" + name + ')';
    }
}
