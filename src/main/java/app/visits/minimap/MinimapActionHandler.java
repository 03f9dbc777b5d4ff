/*
 * Runs the minimap's reactions as one Function1, with actionIndex picking the reaction at
 * construction. It can hand back the presenter's shared event stream, center the view's camera and
 * marker, show an address label or a set of markers, update or select a place through the map
 * controller, move the controller's camera, or open the visit-logging screen for a lead or
 * contact. All state comes from the presenter, and the click reactions also send an analytics
 * report through the presenter's dependencies.
 */
package app.visits.minimap;

import android.app.Activity;
import android.net.Uri;

import analytics.Features;

import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.LocationCallbacks;

import app.minimap.MiniMapData;
import app.minimap.MiniMapEntityType;
import app.minimap.MiniMapMarkerData;
import app.minimap.MiniMapView;

// One callback type for all minimap actions; actionIndex selects which one.
public final class MinimapActionHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 6 pick a case; any other value reaches the default, which logs a visit.
     */
    public final int actionIndex;
    public final MinimapPresenter presenter;

    public MinimapActionHandler(MinimapPresenter presenter, int actionIndex) {
        super(1);
        this.actionIndex = actionIndex;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (actionIndex) {
            case 0:
                // The first call builds the shared stream through the presenter's Lazy, and every
                // later call returns that same instance.
                return presenter.lazyEvents.getValue();
            case 1: {
                MiniMapData miniMapData = (MiniMapData) obj;
                // CameraPosition takes target, zoom, tilt and bearing, so this centers on the
                // coordinates at zoom 13 with no tilt or rotation.
                CameraPosition cameraPosition = new CameraPosition(miniMapData.coordinates, 13.0f, 0.0f, 0.0f);
                MiniMapView view = presenter.view;
                view.moveCamera(cameraPosition);
                // The marker sits at the same coordinates the camera was just centered on, tagged
                // with the data's entity type.
                view.showMarker(new MiniMapMarkerData(miniMapData.coordinates, miniMapData.entityType));
                return Unit.INSTANCE;
            }
            case 2: {
                MiniMapData miniMapData = (MiniMapData) obj;
                presenter.view.showLabel(miniMapData.address);
                return Unit.INSTANCE;
            }
            case 3: {
                Set set = (Set) obj;
                // A null set throws NullPointerException before the view is touched.
                Intrinsics.checkNotNull(set);
                presenter.view.showMarkers(set);
                return Unit.INSTANCE;
            }
            case 4: {
                MiniMapData miniMapData = (MiniMapData) obj;
                LocationCallbacks mapController = presenter.mapController;
                LatLng coordinates = miniMapData.coordinates;
                // Returns whatever updatePlace returns; every other case returns Unit.
                return mapController.updatePlace(miniMapData.label, coordinates);
            }
            case 5: {
                MiniMapData miniMapData = (MiniMapData) obj;
                LocationCallbacks mapController = presenter.mapController;
                LatLng coordinates = miniMapData.coordinates;
                // Selects the place first, then reports MinimapClickOn for the dependencies'
                // activity.
                mapController.selectPlace(miniMapData.label, coordinates);
                MinimapDependencies minimapDependencies = presenter.dependencies;
                Activity activity = minimapDependencies.activity;
                Features.Name event = Features.Name.MinimapClickOn;
                minimapDependencies.interactions.buildActivityUiReport(activity, event);
                return Unit.INSTANCE;
            }
            case 6: {
                MiniMapData miniMapData = (MiniMapData) obj;
                // Moves the map controller's camera to the coordinates, then reports
                // MinimapDirectionsClick.
                presenter.mapController.moveCamera(miniMapData.coordinates);
                MinimapDependencies minimapDependencies = presenter.dependencies;
                Activity activity = minimapDependencies.activity;
                Features.Name event = Features.Name.MinimapDirectionsClick;
                minimapDependencies.interactions.buildActivityUiReport(activity, event);
                return Unit.INSTANCE;
            }
            default: {
                MiniMapData miniMapData = (MiniMapData) obj;
                // Throws IllegalArgumentException for any entity type other than lead or contact,
                // before any URI is built or any screen opens.
                Preconditions.checkArgument(CollectionsKt.listOf(new MiniMapEntityType[]{MiniMapEntityType.LEAD, MiniMapEntityType.CONTACT}).contains(miniMapData.entityType),
                        "Visits can be only added for leads and contacts!");
                MinimapActivityHolder activityHolder = presenter.eventMapper;
                long objectId = miniMapData.objectId;
                MiniMapEntityType entityType = miniMapData.entityType;
                Intrinsics.checkNotNullParameter(entityType, "entityType");
                Uri uri;
                // Picks the lead or contact content URI for the object id, for example the
                // Contacts URI when a CONTACT carries its id.
                switch (entityType) {
                    case LEAD:
                        uri = ProviderContract.Leads.forId(objectId);
                        break;
                    case CONTACT:
                        uri = ProviderContract.Contacts.forId(objectId);
                        break;
                    default:
                        throw new IllegalArgumentException(entityType.name());
                }
                Intrinsics.checkNotNull(uri);
                Uri contentUri = ProviderContract.Visits.CONTENT_URI;
                // Builds a Visit URI under that entity's URI; LocalInsert passes it to the visit
                // screen as the target of a local insert.
                Uri buildUriFor = ProviderContract.buildUriFor(uri, Visit.class);
                MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert milaTroModelArg = new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(buildUriFor);
                Activity activity = activityHolder.activity;
                // The screen is started from the activity holder's activity, while the report
                // below uses the dependencies' activity.
                activity.startActivity(MilaTroActivity.IntentFactory.newIntent(activity, milaTroModelArg));
                MinimapDependencies minimapDependencies = presenter.dependencies;
                Activity reportActivity = minimapDependencies.activity;
                Features.Name event = Features.Name.MinimapLogAVisitClick;
                minimapDependencies.interactions.buildActivityUiReport(reportActivity, event);
                return Unit.INSTANCE;
            }
        }
    }
}
