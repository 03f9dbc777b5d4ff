/*
 * Parses one lead into a LeadInfo for the map, but only when the attribute values yield a LatLng.
 * With a position, the HybridId comes from the JSON and the last visit from SmartFilterValues.
 * Without one, the call returns a MISSING_JSON_DATA failure carrying a LocationMissingError with
 * the JSON and the values, so a lead with no location is reported rather than thrown.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute;
import com.selratia.base.ui.map.representation.model.remote.LocationMissingError;
import com.selratia.base.ui.map.representation.model.LeadInfoSource;
import com.google.android.gms.maps.model.LatLng;

import app.filters.FilterAttribute;
import app.filters.NumericAttributeData;
import app.almetec.Result;

import java.util.Map;

public final class LocationParser implements EntityParser<LeadInfoSource.LeadInfo> {
    public static final LocationParser INSTANCE = new LocationParser();

    @Override
    public final Result<LeadInfoSource.LeadInfo> parse(final com.google.gson.JsonObject json, final Map<Attribute, ? extends FilterAttribute.Visitable> values) {
        Result<LeadInfoSource.LeadInfo> result;
        Intrinsics.checkNotNullParameter(json, "json");
        final LatLng latLng = SmartFilterValues.getLatLng(values);
        if (latLng != null) {
            final HybridId parseHybridId = HybridIdParser.parseHybridId(json);
            final FilterAttribute.Visitable attribute = values.get(new Attribute(LeadStatusAttribute.ATTRIBUTE, null, 2, null));
            // Lead status is read as a Boolean only from a NumericAttributeData; any other type,
            // no entry or a null value gives false.
            final Boolean leadStatus = attribute instanceof NumericAttributeData ? ((NumericAttributeData) attribute).value : Boolean.FALSE;
            result = new Result.Success<>(new LeadInfoSource.LeadInfo(parseHybridId, latLng, SmartFilterValues.getLastVisitInfo(values), leadStatus != null ? leadStatus.booleanValue() : false));
        }
        else {
            result = new Result.Failure<>(Result.Failure.Reason.MISSING_JSON_DATA, new LocationMissingError(json, values));
        }
        return result;
    }
}
