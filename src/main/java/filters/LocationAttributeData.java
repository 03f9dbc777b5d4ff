package filters;

import app.filters.FilterAttribute;
import com.selratia.base.telderen.sql.BaseLatLng;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value of the location attribute: the point parsed from a filter's "lat" and "lon".
 */
public final class LocationAttributeData extends FilterAttribute.Visitable {

    public final BaseLatLng location;

    public LocationAttributeData(BaseLatLng location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }
}
