/*
 * Runs one map-screen callback, chosen by kind, against a shared MapPresenter. Branches push
 * changes to the presenter's view, replace its state with copies, send viewport analytics, or save
 * and load the camera position for the working list. Side-effect branches return Unit. The rest
 * return a Boolean, an Observable, or the result of a model or permission call to the caller.
 */
package app.map

import app.analytics.events.GeolocationMapEvent
import app.analytics.events.GeolocationCompanyMapEvent
import kotlin.jvm.internal.Lambda
import app.geo.map.StatisticsData
import app.geo.map.DetailCardState
import app.geo.map.ViewPortInfo
import app.locationpicker.CameraEvent
import rx.Observable
import com.selratia.base.ui.list.CreateEntityAction
import com.selratia.base.ui.map.representation.MarkerData
import com.google.android.gms.maps.model.CameraPosition
import fab.AddAction

class MapEventHandler(@JvmField val presenter: MapPresenter, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 emits a combined result whenever either the visit outcomes or the statistics
        // filters change, built by VisitResultBuilder around the given data. The outcomes value
        // must already be an Observable.
        0 -> (p1 as StatisticsData).let { data ->
                presenter.stateHolder.let { stateHolder -> Observable.combineLatest(stateHolder.visitOutcomes.value as Observable<*>, stateHolder.statistics.observeFilters(), RxFunctionWrapper(VisitResultBuilder(data, stateHolder), 8)) }
            }
        // A null marker is allowed, and it clears both the shown marker and the stored selection.
        1 -> (p1 as MarkerData?).let { marker ->
                presenter.view.showMarker(marker)
                presenter.state = presenter.state.copy(selectedMarker = marker)
                Unit
            }
        2 -> MapViewportLogger.toVisibleAreaData(p1 as ViewPortInfo).let { data ->
                presenter.trackingHelper.run { interactions.buildUiReport(GeolocationMapEvent(data, identifier, 1)) }
                Unit
            }
        3 -> (p1 as DetailCardState).let { detailCard ->
                presenter.view.setMapEventHandler(detailCard)
                Unit
            }
        // Stays true until kind 10 has moved the camera and set cameraInitialized.
        4 -> !presenter.state.cameraInitialized
        5 -> (p1 as Set<AddAction>).let { items ->
                presenter.view.setSelectedItems(items)
                Unit
            }
        6 -> presenter.run { model.getCameraPosition(workingListIdentifier) }
        7 -> {
                presenter.zoomHandler.cameraStore.setActivityResultListener(CreateEntityAction.Empty.INSTANCE)
                Unit
            }
        8 -> {
                presenter.view.clearSelection()
                Unit
            }
        9 -> (p1 as ViewPortInfo).let { info ->
                presenter.trackingHelper.logVisibleArea(presenter.model.entityType, info)
                Unit
            }
        10 -> (p1 as CameraPosition).let { cameraPosition ->
                presenter.view.moveCamera(cameraPosition)
                presenter.state = presenter.state.copy(cameraInitialized = true)
                Unit
            }
        11 -> {
                presenter.view.refreshMap()
                Unit
            }
        // Besides logging, this saves the camera position under the working list identifier, where
        // kind 6 reads it back.
        12 -> (p1 as ViewPortInfo).let { info ->
                presenter.run {
                    val mapViewportLogger = trackingHelper
                    mapViewportLogger.interactions.buildUiReport(GeolocationCompanyMapEvent(MapViewportLogger.toVisibleAreaData(info), mapViewportLogger.identifier, 1))
                    model.saveCameraPosition(workingListIdentifier, info.cameraPosition)
                }
                Unit
            }
        // True only for a true flag while the network is down. A false flag returns false without
        // checking connectivity, and a null flag throws on the cast.
        13 -> p1.takeIf { it as Boolean }?.run { !presenter.networkInfoProvider.isConnected } ?: false
        14 -> {
                presenter.view.dismissInfoWindow()
                Unit
            }
        15 -> presenter.locationPermissions.request()
        else -> (p1 as CameraEvent).viewPortInfo.visibleRegion.latLngBounds.let { bounds -> !(presenter.state.selectedMarker?.item?.latLon?.let { bounds.contains(it) } ?: false) }
    }

}
