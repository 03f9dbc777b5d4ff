/*
 * Opens the record behind a tapped map marker. invoke maps the marker's geo entity type to a
 * SearchableDataType and combines it with the marker's hybrid id in a HybridUri. It then starts an
 * Intent with that URI's action and data through the activity held by the presenter's zoomHandler.
 */
package app.map;

import android.content.Intent;
import android.net.Uri;

import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenMarkerItemHandler extends Lambda<Unit> implements Function1<MapItem.MarkerItem, Unit> {
    public final MapPresenter presenter;

    public OpenMarkerItemHandler(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(MapItem.MarkerItem markerItem) {
        MapActionsBundle navigator = presenter.zoomHandler;
        // A null marker throws NullPointerException before anything is opened.
        Intrinsics.checkNotNull(markerItem);
        HybridId resourceId = markerItem.getResourceId();
        HybridGeoDataSource.GeoEntityType resourceType = markerItem.getResourceType();
        SearchableDataType type;
        // Both contact kinds open as CONTACT, all three lead kinds as LEAD and deals as DEAL; any
        // other type throws.
        switch (resourceType) {
            case CONTACT:
            case CONTEXT_CONTACT:
                type = SearchableDataType.CONTACT;
                break;
            case LEAD:
            case CONTEXT_LEAD:
            case LEAD_WITH_VISIT:
                type = SearchableDataType.LEAD;
                break;
            case DEAL:
                type = SearchableDataType.DEAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        HybridUri uri = new HybridUri(resourceId, type);
        String action = uri.getAction();
        Uri dataUri = uri.getUri();
        Intent intent = new Intent(action, dataUri);
        // setPackage restricts resolution of the Intent to components in that package.
        intent.setPackage("com.selratia.base");
        navigator.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
