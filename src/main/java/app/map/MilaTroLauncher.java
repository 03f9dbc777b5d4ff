/*
 * Starts MilaTroActivity to log a visit against the lead or contact behind a selected marker.
 * invoke takes the activity from the presenter's zoomHandler and branches on whether the detail's
 * hybrid id is local. A local entity is addressed by the provider URI of its related visits. A
 * remote one is described by a RemoteEntityInfo built from the detail's fields and the marker's
 * coordinates. Unsupported entity types or detail kinds throw IllegalArgumentException before any
 * activity starts.
 */
package app.map;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.google.android.gms.maps.model.LatLng;

import app.geo.map.GeoDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MilaTroLauncher extends Lambda<Unit> implements Function1<MarkerSelection.MarkerDetailInfo, Unit> {
    public final MapPresenter presenter;

    public MilaTroLauncher(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(MarkerSelection.MarkerDetailInfo markerDetail) {
        MapActionsBundle navigator = presenter.zoomHandler;
        GeoDetail detail = markerDetail.detail;
        MapItem.MarkerItem markerItem = markerDetail.markerItem;
        // The local/remote split decides which kind of insert argument the activity receives.
        boolean local = detail.getHybridId().isLocal();
        Context activity = navigator.activity;
        if (local) {
            EntityType type = detail.getEntityType();
            Uri entityUri;
            // Only LEAD and CONTACT can be local here; any other entity type throws.
            switch (type) {
                case LEAD: {
                    Long localId = detail.getHybridId().getLocalId();
                    // A local entity must carry a local id; a null id throws NullPointerException.
                    Intrinsics.checkNotNull(localId);
                    entityUri = ProviderContract.Leads.buildLeadUri(localId);
                    break;
                }
                case CONTACT: {
                    Long localId = detail.getHybridId().getLocalId();
                    Intrinsics.checkNotNull(localId);
                    entityUri = ProviderContract.Contacts.buildContactUri(localId);
                    break;
                }
                default:
                    throw new IllegalArgumentException();
            }
            // The activity receives the URI of the entity's related Visit rows, not the entity URI
            // itself.
            Uri visitsUri = ProviderContract.getRelatedUri(entityUri, Visit.class);
            activity.startActivity(MilaTroActivity.IntentFactory.newIntent(activity,
                    new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(visitsUri)));
        } else {
            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo info;
            // GeoLeadDetail and GeoLeadWithVisitsDetail both become a RemoteLead with the same
            // fields; contacts become a RemoteContact carrying name and organisation flag instead
            // of first and last name.
            if (detail instanceof GeoDetail.GeoLeadDetail) {
                GeoDetail.GeoLeadDetail lead = (GeoDetail.GeoLeadDetail) detail;
                Long remoteId = lead.resourceId.getRemoteId();
                // Remote inserts need the server id; a missing one throws NullPointerException.
                Intrinsics.checkNotNull(remoteId);
                // Position comes from the tapped marker, not from the detail.
                LatLng coordinates = markerItem.getCoordinates();
                info = new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead(remoteId,
                        lead.firstName, lead.lastName, lead.title, lead.companyName, coordinates, lead.ownerId);
            } else if (detail instanceof GeoDetail.GeoContactDetail) {
                GeoDetail.GeoContactDetail contact = (GeoDetail.GeoContactDetail) detail;
                Long remoteId = contact.resourceId.getRemoteId();
                Intrinsics.checkNotNull(remoteId);
                LatLng coordinates = markerItem.getCoordinates();
                info = new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact(remoteId,
                        contact.name, contact.isOrganisation, contact.title, contact.companyName, coordinates, contact.ownerId);
            } else {
                // Any other detail, such as a deal or NoDetail, is rejected with the detail in the
                // message.
                if (!(detail instanceof GeoDetail.GeoLeadWithVisitsDetail)) {
                    throw new IllegalArgumentException("Cant Log a visit for " + detail);
                }
                GeoDetail.GeoLeadWithVisitsDetail lead = (GeoDetail.GeoLeadWithVisitsDetail) detail;
                Long remoteId = lead.resourceId.getRemoteId();
                Intrinsics.checkNotNull(remoteId);
                LatLng coordinates = markerItem.getCoordinates();
                info = new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead(remoteId,
                        lead.firstName, lead.lastName, lead.title, lead.companyName, coordinates, lead.ownerId);
            }
            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert insert = new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert(info);
            activity.startActivity(MilaTroActivity.IntentFactory.newIntent(activity, insert));
        }

        return Unit.INSTANCE;
    }
}
