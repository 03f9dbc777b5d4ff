/*
 * Holds the collaborators and mutable state of the map screen, which callback classes such as
 * MapEventHandler read and write directly through public fields. Code here changes state by
 * assigning a copy() with one field altered rather than editing it in place. Nested value classes
 * carry cluster clicks, post-click zoom changes, add-from-map navigation and selected-marker
 * details. Each has field-wise equality, matching hash codes and readable text.
 */
package app.map

import app.dashboard.ItemCountRelay
import app.deals.stages.WorkingListSource
import app.geo.map.ViewPortInfo
import app.reactive.RxSchedulers
import agenda.map.RuntimePermissions
import com.selratia.base.api.model.Label
import com.selratia.base.ui.LocationPickerTarget
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.ui.map.representation.MapView2
import com.selratia.base.ui.map.representation.MapViewModel
import com.selratia.base.ui.map.representation.StatisticsVisibility
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource
import com.selratia.base.ui.map.representation.presenter.PresenterState
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.ConnectivityMonitor
import maps.settings.ClusterClickBehavior
import rx.subscriptions.CompositeSubscription

class MapPresenter(state: PresenterState, view: MapView2, model: MapViewModel, dataLoader: RxSchedulers, presets: MarkerFlowFactory, detailStateFactory: DetailStateFactory, stateHolder: MapVisitStatsHolder, zoomHandler: MapActionsBundle, trackingHelper: MapViewportLogger, workingListSource: WorkingListSource, itemCountsReporter: ItemCountRelay, locationPermissions: RuntimePermissions, networkInfoProvider: ConnectivityMonitor, clusterClickBehavior: MapBindings) {
    /**
     * Handlers check selectedMarker and cameraInitialized here and write back a copy with only the
     * changed field.
     */
    @JvmField
    var state = state
    @JvmField
    val view = view
    @JvmField
    val model = model
    @JvmField
    val dataLoader = dataLoader
    @JvmField
    val presets = presets
    @JvmField
    val detailStateFactory = detailStateFactory
    @JvmField
    val stateHolder = stateHolder
    @JvmField
    val zoomHandler = zoomHandler
    @JvmField
    val trackingHelper = trackingHelper
    @JvmField
    val itemCountsReporter = itemCountsReporter
    @JvmField
    val locationPermissions = locationPermissions
    @JvmField
    val networkInfoProvider = networkInfoProvider
    /**
     * The clusterClickBehavior constructor argument, of type MapBindings, is stored under the name
     * cameraController.
     */
    @JvmField
    val cameraController = clusterClickBehavior
    /**
     * Subscriptions added here can be cancelled together by one unsubscribe call. Once it is
     * unsubscribed, anything added later is cancelled right away.
     */
    @JvmField
    val disposables = CompositeSubscription()
    /**
     * Taken once from the source at construction. Kinds 6 and 12 of MapEventHandler use it as the
     * key for loading and saving the camera position.
     */
    @JvmField
    val workingListIdentifier: WorkingListIdentifier = workingListSource.workingListIdentifier

    /**
     * Carries a clicked cluster together with the entity specs, the viewport before the click and
     * the zoom level to move to.
     */
    class AfterClusterClickZoomChange(@JvmField val clusterItem: MapItem.ClusterItem, @JvmField val entitySpecs: List<HybridGeoDataSource.EntityTypeSpec>, @JvmField val oldViewPort: ViewPortInfo, @JvmField val newZoom: Float) {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is MapPresenter.AfterClusterClickZoomChange -> when {
                clusterItem != other.clusterItem -> false
                entitySpecs != other.entitySpecs -> false
                oldViewPort != other.oldViewPort -> false
                // Zoom is compared with compareTo rather than ==, so NaN equals NaN and 0.0f
                // differs from -0.0f, which agrees with the Float.hashCode used below.
                newZoom.compareTo(other.newZoom) != 0 -> false
                else -> true
            }
            else -> false
        }

        /**
         * Field hashes are combined in declaration order with multiplier 31, over the same fields
         * that equals compares.
         */
        override fun hashCode(): Int = ((clusterItem.hashCode() * 31 + entitySpecs.hashCode()) * 31 + oldViewPort.hashCode()) * 31 + newZoom.hashCode()

        override fun toString(): String = "AfterClusterClickZoomChange(clusterItem=$clusterItem, entitySpecs=$entitySpecs, oldViewPort=$oldViewPort, newZoom=$newZoom)"
    }

    class ClusterClickEvent(@JvmField val clusterItem: MapItem.ClusterItem, @JvmField val viewPort: ViewPortInfo, @JvmField val onClusterClickSetting: ClusterClickBehavior, @JvmField val entitySpecs: List<HybridGeoDataSource.EntityTypeSpec>) {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is MapPresenter.ClusterClickEvent -> when {
                clusterItem != other.clusterItem -> false
                viewPort != other.viewPort -> false
                // The click setting is compared by identity, so two events match only when they
                // hold the same setting instance. Its hashCode is still used below.
                onClusterClickSetting !== other.onClusterClickSetting -> false
                entitySpecs != other.entitySpecs -> false
                else -> true
            }
            else -> false
        }

        override fun hashCode(): Int = ((((clusterItem.hashCode() * 31 + viewPort.hashCode()) * 31 + onClusterClickSetting.hashCode()) * 31 + entitySpecs.hashCode()))

        override fun toString(): String = "ClusterClickEvent(clusterItem=$clusterItem, viewPort=$viewPort, onClusterClickSetting=$onClusterClickSetting, entitySpecs=$entitySpecs)"
    }

    class GoToAddFromMapEvent(@JvmField val viewPort: ViewPortInfo, @JvmField val initialData: MapActionsBundle.AddFromMapInitialData, @JvmField val target: LocationPickerTarget) {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is MapPresenter.GoToAddFromMapEvent -> when {
                viewPort != other.viewPort -> false
                initialData != other.initialData -> false
                target != other.target -> false
                else -> true
            }
            else -> false
        }

        override fun hashCode(): Int = (viewPort.hashCode() * 31 + initialData.hashCode()) * 31 + target.hashCode()

        override fun toString(): String = "GoToAddFromMapEvent(viewPort=$viewPort, initialData=$initialData, target=$target)"
    }

    /**
     * Pairs the selected marker's detail with its visit outcome labels and a flag for whether any
     * filters are active.
     */
    class SelectedMarkerInfo(@JvmField val detail: MarkerSelection, @JvmField val outcomes: List<Label>, @JvmField val areFiltersActive: Boolean) {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is MapPresenter.SelectedMarkerInfo -> when {
                detail != other.detail -> false
                outcomes != other.outcomes -> false
                areFiltersActive != other.areFiltersActive -> false
                else -> true
            }
            else -> false
        }

        override fun hashCode(): Int = (detail.hashCode() * 31 + outcomes.hashCode()) * 31 + areFiltersActive.hashCode()

        override fun toString(): String = "SelectedMarkerInfo(detail=$detail, outcomes=$outcomes, areFiltesActive=$areFiltersActive)"
    }

    companion object {
        @JvmStatic
        fun applyStatisticsVisibility(presenter: MapPresenter, visibility: StatisticsVisibility) {
            // The view is told first, with true as the second argument, and the state copy then
            // keeps the visibility for later reads.
            presenter.view.setStatisticsVisibility(visibility, true)
            presenter.state = presenter.state.copy(statisticsVisibility = visibility)
        }
    }

}
