/*
 * Handles a go-to-add-from-map event. It first records an analytics event for the visible
 * viewport, choosing the event factory by the target entity type. It then builds an intent for the
 * location picker activity. The intent carries the working list, the content URI, the picker
 * target, the initial camera position, the map settings and the settings identifiers. It starts
 * the activity with a fade transition and returns Unit.
 */
package app.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.analytics.events.NamedEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.deals.stages.WorkingListSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.geo.map.ViewPortInfo;
import app.locationpicker2.DistanceCalculator;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.location_picker.LocationPickerActivity;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier;
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers;
import com.selratia.base.ui.working.WorkingListIdentifier;
import kotlin.NoWhenBranchMatchedException;

public final class LocationPickerLauncher extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public LocationPickerLauncher(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object event) {
        MapPresenter.GoToAddFromMapEvent action = (MapPresenter.GoToAddFromMapEvent) event;

        // The presenter's zoomHandler bundle supplies both the activity and the working list
        // source used below.
        MapActionsBundle bundle = presenter.zoomHandler;
        // This local variable shadows the field but refers to the same presenter.
        MapPresenter presenter = this.presenter;
        MapViewportLogger vpLogger = presenter.trackingHelper;
        LocationPickerTarget s = action.target;
        ViewPortInfo v = action.viewPort;

        Intrinsics.checkNotNullParameter(v, "viewPortInfo");
        Object visibleAreaData = MapViewportLogger.toVisibleAreaData(v);
        LocationPickerTarget.Entity entityType = s.getEntity();
        // The entity type picks the factory; the factory is then invoked with the visible area
        // data and the logger identifier to build the tracked event.
        Function2 data = switch (entityType) {
            case LEAD -> VisibleAreaRequestFactory.INSTANCE;
            case COMPANY -> VisibleAreaSnapshotFactory.INSTANCE;
            case PERSON -> AddFromMapFactory.INSTANCE;
            // Any entity value other than the three handled fails instead of tracking a default
            // event.
            default -> throw new NoWhenBranchMatchedException();
        };
        vpLogger.interactions.track((NamedEvent) data.invoke(visibleAreaData, vpLogger.identifier));

        MapActionsBundle.AddFromMapInitialData initialData = action.initialData;
        Activity activity = bundle.activity;

        LocationPickerTarget.Entity entityType2 = s.getEntity();
        // Leads open the lead URI; companies and persons both use the contacts URI, so the target
        // set below is what tells them apart.
        Uri uri = switch (entityType2) {
            case LEAD -> ProviderContract.LeadUris2.CONTENT_URI;
            case COMPANY -> ProviderContract.ContactUris.CONTENT_URI;
            case PERSON -> ProviderContract.ContactUris.CONTENT_URI;
            default -> throw new NoWhenBranchMatchedException();
        };

        WorkingListSource workingListSource = bundle.permissionsChecker;

        WorkingListIdentifier workingListIdentifier = workingListSource.getWorkingListIdentifier();
        int requestCode = LocationPickerActivity.DEFAULT_VALUE;

        Intent intent = LocationPickerActivity.IntentFactory.createIntent(activity, workingListIdentifier);
        intent.setData(uri);
        // The target carries the entity type and mode into the picker.
        LocationPickerActivity.IntentFactory.putTarget(intent, s);

        // The picker opens at the camera position captured in the event's initial data.
        DistanceCalculator.putInitialCameraPosition(intent, initialData.cameraPosition);

        MapSettingsMvp$MapSettings mapSettings = initialData.mapSettings;

        Intrinsics.checkNotNullParameter(mapSettings, "mapSettings");
        // The settings go under a fully qualified key; putExtra returns the same intent, which is
        // null-checked here.
        Intent intent2 = intent.putExtra("com.selratia.base.ui.map.settings.model.InitialMapSettingsProvider.arg_initial_map_settings", mapSettings);
        Intrinsics.checkNotNullExpressionValue(intent2, "putExtra(...)");

        // Pairs the working list's own map settings identifier with the picker's identifier.
        MapSettingsIdentifiers identifiers = new MapSettingsIdentifiers(
                new MapSettingsIdentifier.WorkingListMapSettings(
                        workingListSource.getWorkingListIdentifier()
                ),
                MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE
        );
        intent.putExtra("com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers", identifiers);

        // The activity is started without a request code, so no result comes back to this handler.
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        return Unit.INSTANCE;
    }
}
