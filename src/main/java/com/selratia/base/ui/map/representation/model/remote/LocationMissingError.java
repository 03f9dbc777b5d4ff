/*
 * Unchecked error carrying the JSON object and the attribute map involved when a location is
 * missing; equality, hash and message all come from those two values.
 */
package com.selratia.base.ui.map.representation.model.remote;

import com.selratia.base.telderen.Attribute;
import com.google.gson.JsonObject;

import app.filters.FilterAttribute;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMissingError extends RuntimeException {
    public final JsonObject json;
    public final Map<Attribute, FilterAttribute.Visitable> attributes;

    /**
     * Only json is null-checked here; hashCode also dereferences attributes, so callers pass a
     * non-null map.
     */
    public LocationMissingError(JsonObject json, Map <Attribute, ? extends FilterAttribute.Visitable> attributes) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
        this.attributes = (Map <Attribute, FilterAttribute.Visitable>)attributes;
    }

    /**
     * Two errors are equal when both json and attributes are equal, whatever their stack traces or
     * causes.
     */
    @Override
    public final boolean equals(Object other) {
        boolean areEqual;
        LocationMissingError locationMissingError;
        if (this == other) {
            areEqual = true;
        } else {
            if (!(other instanceof LocationMissingError)) {
                return false;
            }
            locationMissingError = (LocationMissingError)other;
            if (!Intrinsics.areEqual(this.json, locationMissingError.json)) {
                return false;
            }
            areEqual = Intrinsics.areEqual(this.attributes, locationMissingError.attributes);
        }
        return areEqual;
    }

    /**
     * The message prints the full JSON and the attribute map on separate lines, so a logged
     * failure shows the data itself.
     */
    @Override
    public final String getMessage() {
        return "Json: " + this.json + "\n" + "Attributes: " + this.attributes;
    }

    @Override
    public final int hashCode() {
        return this.json.hashCode() * 31 + this.attributes.hashCode();
    }

    @Override
    public final String toString() {
        return "LocationMissingError(json=" + this.json + ", attributes=" + this.attributes + ")";
    }
}
