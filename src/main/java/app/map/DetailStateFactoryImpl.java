/*
 * Builds the detail card state for the selected marker. It picks an icon from the geo detail
 * subtype, delegates row building to DetailCardFactory, and derives a set of tracking states. That
 * set reflects the owner's visit permission when visits are enabled for the account, and whether
 * the marker's location is valid. When no marker is selected, the result is NoDetails.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import app.geo.map.CardIcon;
import app.geo.map.DetailCardRows;
import app.geo.map.DetailCardState;
import app.geo.map.GeoDetail;
import app.geo.map.MapTrackingState;
import app.maps.consent2.SettingsStream;
import app.permissions.DirectPermissionsSource;
import com.selratia.base.api.model.Label;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.CachedValues;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class DetailStateFactoryImpl implements DetailStateFactory {
    public final DetailCardFactory createDetailState;
    public final DirectPermissionsSource visitPermissions;
    public final LocationCallbacks coordinatesChecker;

    public DetailStateFactoryImpl(DetailCardFactory createDetailState, DirectPermissionsSource visitPermissions, SettingsStream settingsStream, LocationCallbacks coordinatesChecker) {
        this.createDetailState = createDetailState;
        this.visitPermissions = visitPermissions;
        this.coordinatesChecker = coordinatesChecker;

    }

    @Override
    public final DetailCardState createDetailState(MarkerSelection markerDetail,
                                             List<? extends Label> visitOutcomes,
                                             boolean showVisitsFlag) {
        Intrinsics.checkNotNullParameter(markerDetail, "markerDetailState");
        Intrinsics.checkNotNullParameter(visitOutcomes, "visitOutcomes");

        if (markerDetail instanceof MarkerSelection.MarkerDetailInfo) {
            MarkerSelection.MarkerDetailInfo info = (MarkerSelection.MarkerDetailInfo) markerDetail;
            GeoDetail geoEntity = info.detail;

            boolean shouldShowVisits = false;
            CardIcon cardIcon;
            // Context variants and the lead-with-visits variant get no icon.
            if (geoEntity instanceof GeoDetail.GeoContactContextDetail || geoEntity instanceof GeoDetail.GeoLeadContextDetail || geoEntity instanceof GeoDetail.GeoLeadWithVisitsDetail) {
                cardIcon = null;
            } else if (geoEntity instanceof GeoDetail.GeoContactDetail) {
                // Organisation contacts get the building icon; person contacts get the contacts
                // icon.
                cardIcon = ((GeoDetail.GeoContactDetail) geoEntity).isOrganisation ? CardIcon.BuildingIcon.instance : CardIcon.ContactsIcon.instance;
            } else if (geoEntity instanceof GeoDetail.GeoDealDetail) {
                cardIcon = CardIcon.DealsIcon.instance;
            } else if (geoEntity instanceof GeoDetail.GeoLeadDetail) {
                cardIcon = CardIcon.LeadIcon.instance;
            } else if (geoEntity instanceof GeoDetail.NoDetail) {
                    // A NoDetail selection cannot be rendered, so callers must filter it out
                    // before this call.
                    throw new IllegalArgumentException("Cant create detail card for unavailable geoEntity");
            } else {
                throw new NoWhenBranchMatchedException();
            }

            DetailCardRows card = createDetailState.createDetailCard(info.detail, visitOutcomes, showVisitsFlag);
            // Whether the location is valid is decided by LocationCallbacks from the marker
            // coordinates alone.
            boolean canVisit = coordinatesChecker.isValidLocation(info.markerItem.getCoordinates());
            // With visits disabled for the account, shouldShowVisits stays false. Deals never
            // enable it.
            if (CachedValues.visitAccountPreferences.get().visitsEnabled) {
                if (geoEntity instanceof GeoDetail.GeoLeadDetail) {
                    GeoDetail.GeoLeadDetail lead = (GeoDetail.GeoLeadDetail) geoEntity;
                    // The permission is looked up by the entity's owner id; an owner with no
                    // permission entry yields false. Leads are checked against lead update rights.
                    DirectPermission perm = visitPermissions.getDirectPermissions().get(lead.ownerId);
                    shouldShowVisits = perm != null ? perm.can(PermissionAction.UPDATE, PermissionItemType.LEADS) : false;
                } else if (geoEntity instanceof GeoDetail.GeoLeadWithVisitsDetail) {
                    GeoDetail.GeoLeadWithVisitsDetail leadWithVisits = (GeoDetail.GeoLeadWithVisitsDetail) geoEntity;
                    DirectPermission perm = visitPermissions.getDirectPermissions().get(leadWithVisits.ownerId);
                    shouldShowVisits = perm != null ? perm.can(PermissionAction.UPDATE, PermissionItemType.LEADS) : false;
                } else if (geoEntity instanceof GeoDetail.GeoContactDetail) {
                    GeoDetail.GeoContactDetail contact = (GeoDetail.GeoContactDetail) geoEntity;
                    DirectPermission perm = visitPermissions.getDirectPermissions().get(contact.ownerId);
                    // Contacts are checked against contact update rights rather than lead rights.
                    shouldShowVisits = perm != null ? perm.can(PermissionAction.UPDATE, PermissionItemType.CONTACTS) : false;
                }
            }

            // Insertion order is kept, so Enabled precedes Disabled when both apply. Example:
            // update permission granted and a valid location give {Enabled, Disabled}; neither
            // gives an empty set.
            LinkedHashSet states = new LinkedHashSet();
            if (shouldShowVisits) {
                states.add(MapTrackingState.Enabled.INSTANCE);
            }
            if (canVisit) {
                states.add(MapTrackingState.Disabled.INSTANCE);
            }

            return new app.geo.map.DetailCardState.DetailCardData(cardIcon, card, states);
        } else if (Intrinsics.areEqual(markerDetail, MarkerSelection.NoMarkerSelected.INSTANCE)) {
            return DetailCardState.NoDetails.INSTANCE;
        }

        // Any other MarkerSelection subtype is rejected.
        throw new NoWhenBranchMatchedException();
    }
}
