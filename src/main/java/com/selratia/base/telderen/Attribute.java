/*
 * Names a filterable attribute by its identifier and an optional nested scope, and caches the
 * identifier's name at construction. For parceling it converts itself to an AttributeJson and
 * writes the ordinal of the identifier's first model. CREATOR reads those two back and rebuilds
 * the attribute through attributeFromJson, so nestedScope is not written directly. getFullName
 * prefixes the name with the scope's name when a scope is present.
 */
package com.selratia.base.telderen;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import filters.NestedScope;
import app.filters.FilterableModel;
import parcels.ParcelReader;

import java.util.Objects;

public final class Attribute implements BaseParcelable {
    public static final AttributeCompanion Companion;
    public static final Parcelable.Creator<Attribute> CREATOR;

    private final AttributeIdentifier identifier;
    private final NestedScope nestedScope;
    private final String name;

    public final AttributeIdentifier getIdentifier() {
        return identifier;
    }

    public Attribute(AttributeIdentifier identifier) {
        this(identifier, null);
    }

    public Attribute(AttributeIdentifier identifier, NestedScope nestedScope) {
        this.identifier = identifier;
        this.nestedScope = nestedScope;
        // The name is read once here, so the identifier must be non-null.
        this.name = identifier.getName();
    }

    public Attribute(AttributeIdentifier identifier, NestedScope nestedScope, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: when bit 2 of mask is set, the nestedScope argument is
        // ignored and null is used. For example, mask 2 gives an unscoped attribute and mask 0
        // keeps the passed scope.
        this(identifier, (mask & 2) != 0 ? null : nestedScope);
    }

    public final String getName() {
        return this.name;
    }

    public static final class AttributeCompanion {
    }

    static {
        Companion = new AttributeCompanion();
        CREATOR = new Parcelable.Creator<Attribute>() {
            @Override
            public Attribute createFromParcel(Parcel source) {
                // Reads in the same order writeToParcel writes: the AttributeJson first, then the
                // model ordinal that indexes FilterableModel.values().
                return SmartAttributesKt.attributeFromJson(
                        (AttributeJson) ParcelReader.readParcelable(AttributeJson.class, source),
                        FilterableModel.values()[source.readInt()]);
            }

            @Override
            public Attribute[] newArray(int size) {
                return new Attribute[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(SmartAttributesKt.toAttributeJson(this), flags);
        // Only the first model is kept, and only by ordinal, so reordering FilterableModel
        // constants changes what an existing parcel decodes to. first throws if getModels is
        // empty.
        dest.writeInt(((Enum<FilterableModel>) CollectionsKt.first(identifier.getModels())).ordinal());
    }

    @Override
    public String toString() {
        return "Attribute(identifier=" + identifier + ", nestedScope=" + nestedScope + ')';
    }

    @Override
    public int hashCode() {
        int result = identifier.hashCode();
        result = result * 31 + (nestedScope == null ? 0 : nestedScope.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Attribute)) {
            return false;
        }
        Attribute attribute = (Attribute) obj;
        if (!Objects.equals(identifier, attribute.identifier)) {
            return false;
        }
        // nestedScope is compared by reference, while identifier uses equals.
        return nestedScope == attribute.nestedScope;
    }

    public final String getFullName() {
        // Example: a scope named deal and an attribute named value give deal.value, and without a
        // scope the result is just value.
        return nestedScope == null ? getName() : nestedScope.getScopeName() + '.' + getName();
    }
}
