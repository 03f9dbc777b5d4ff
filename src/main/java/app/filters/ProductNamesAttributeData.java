/*
 * Holds a list of product names and whether any associated booking exists, as a filter attribute
 * value that Gson maps to the keys names and hasAssociatedBookings.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductNamesAttributeData extends FilterAttribute.Visitable {

    @SerializedName("names")
    private final List<String> names;

    @SerializedName("hasAssociatedBookings")
    private final boolean hasAssociatedBookings;

    public ProductNamesAttributeData(ArrayList names, boolean hasAssociatedBookings) {
        // The list is kept as passed, not copied, so later changes by the caller show through
        // getNames.
        this.names = names;
        this.hasAssociatedBookings = hasAssociatedBookings;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }

    public final boolean getHasAssociatedBookings() {
        return this.hasAssociatedBookings;
    }

    public final List<String> getNames() {
        return this.names;
    }
}
