/*
 * Turns one JSON entity and its parsed attribute values into a map marker. The location is read
 * from the attribute map first; without it the result is a failure and nothing else is read. With
 * a location, the id comes from the JSON and the marker style from the geo entity type fixed at
 * construction, refined for some types by a boolean attribute or by last-visit info.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerInfo;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.remote.LocationMissingError;
import com.google.android.gms.maps.model.LatLng;

import app.filters.FilterAttribute;
import app.filters.BooleanValue;
import app.almetec.Result;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class MapItemMapper implements EntityParser<MapItem.MarkerItem> {
    /**
     * Chosen once per mapper; it decides the marker style of every parsed item and is also stored
     * in each MarkerItem.
     */
    public final HybridGeoDataSource.GeoEntityType geoEntityType;

    public MapItemMapper(HybridGeoDataSource.GeoEntityType geoEntityType) {
        this.geoEntityType = geoEntityType;
    }

    @Override // app.map.markers.EntityParser
    public final Result<MapItem.MarkerItem> parse(com.google.gson.JsonObject json, Map<Attribute, ? extends FilterAttribute.Visitable> attributeValueMap) {
        MarkerInfo markerInfo;
        Result result;
        LatLng latLng = SmartFilterValues.getLatLng(attributeValueMap);
        if (latLng != null) {
            // The id is parsed before the type switch, so an unsupported type still reads the id
            // before it throws.
            HybridId parseHybridId = HybridIdParser.parseHybridId(json);
            HybridGeoDataSource.GeoEntityType geoEntityType = this.geoEntityType;
            switch (geoEntityType) {
                case LEAD:
                    markerInfo = MarkerInfo.Lead.INSTANCE;
                    break;
                case CONTACT: {
                    MarkerInfo.Contact.ContactCompanion contactCompanion = MarkerInfo.Contact.Companion;
                    // The organisation flag counts as true only when the value is a BooleanValue
                    // holding true; a missing entry, another value type or a null value all fall
                    // back to false and give PERSON.
                    FilterAttribute.Visitable organizationValue = attributeValueMap.get(new Attribute(ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null));
                    BooleanValue booleanValue = organizationValue instanceof BooleanValue ? (BooleanValue) organizationValue : null;
                    Boolean bool = booleanValue != null ? booleanValue.value : null;
                    if (bool == null) {
                        bool = Boolean.FALSE;
                    }
                    markerInfo = bool.booleanValue() ? MarkerInfo.Contact.ORGANIZATION : MarkerInfo.Contact.PERSON;
                    break;
                }
                case DEAL: {
                    DealHotAttribute dealHotAttribute = DealHotAttribute.ATTRIBUTE;
                    FilterAttribute.Visitable hotValue = attributeValueMap.get(new Attribute(dealHotAttribute, null, 2, null));
                    // A missing or non-boolean hot value counts as not hot and yields a plain Deal
                    // marker.
                    Boolean isHot = hotValue instanceof BooleanValue ? ((BooleanValue) hotValue).value : Boolean.FALSE;
                    markerInfo = isHot.booleanValue() ? MarkerInfo.HotDeal.INSTANCE : MarkerInfo.Deal.INSTANCE;
                    break;
                }
                case LEAD_WITH_VISIT: {
                    // Visit details come from the same attribute map as the location.
                    LastVisitInfo lastVisitInfo = SmartFilterValues.getLastVisitInfo(attributeValueMap);
                    markerInfo = new MarkerInfo.LeadWithVisit(lastVisitInfo);
                    break;
                }
                case CONTEXT_CONTACT:
                case CONTEXT_LEAD:
                    // Context entity types are rejected with an exception rather than a failure
                    // Result, so the caller gets a throw.
                    throw new UnsupportedOperationException("Not supported geo entity type: " + geoEntityType);
                default:
                    throw new NoWhenBranchMatchedException();
            }
            result = new Result.Success<>(new MapItem.MarkerItem(latLng, geoEntityType, parseHybridId, markerInfo));
        } else {
            // The failure keeps both the JSON and the attribute map, so the missing location can
            // be reported together with its source data.
            result = new Result.Failure<>(Result.Failure.Reason.MISSING_JSON_DATA, new LocationMissingError(json, attributeValueMap));
        }
        return result;
    }
}
