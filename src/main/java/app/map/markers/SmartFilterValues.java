/*
 * Reads typed values from a map of filter values keyed by Attribute, building each lookup key the
 * same way. The location is returned as a Google LatLng and the last visit as LastVisitInfo.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.google.android.gms.maps.model.LatLng;

import app.filters.FilterAttribute;
import filters.LocationAttributeData;
import app.filters.TalvaVioAttributeData;

import java.util.Map;

public final class SmartFilterValues {

    public static final LatLng getLatLng(Map<Attribute, ? extends FilterAttribute.Visitable> filterValues) {
        // A missing entry and an entry of another type are treated alike, and both give a null
        // result.
        Object obj = filterValues.get(new Attribute(LocationAttribute.LOCATION, null, 2, null));
        LatLng latLng = null;
        if (!(obj instanceof LocationAttributeData)) {
            obj = null;
        }
        LocationAttributeData locationValue = (LocationAttributeData) obj;
        if (locationValue != null) {
            // The stored location is converted into the Google maps LatLng type.
            latLng = locationValue.location.toGoogleLatLng();
        }
        return latLng;
    }

    /**
     * Any value that is not TalvaVioAttributeData, including a missing one, maps to NoVisits
     * rather than null.
     */
    public static final LastVisitInfo getLastVisitInfo(Map<Attribute, ? extends FilterAttribute.Visitable> filterValues) {
        LastVisitInfo lastVisit;
        Object obj = filterValues.get(new Attribute(LastTalvaVio.ATTRIBUTE, null, 2, null));
        if (!(obj instanceof TalvaVioAttributeData)) {
            obj = null;
        }
        TalvaVioAttributeData talvaVioAttributeData = (TalvaVioAttributeData) obj;
        if (talvaVioAttributeData != null) {
            // Only the visit id is carried into the LastVisit.
            lastVisit = new LastVisitInfo.LastVisit(talvaVioAttributeData.id);
        } else {
            lastVisit = null;
        }
        return lastVisit == null ? LastVisitInfo.NoVisits.INSTANCE : lastVisit;
    }
}
