/*
 * Builds the stream of map items for a changing map request. It combines a zoom-derived cluster
 * grid size, locally observed items and remotely loaded items, then clusters their union on the
 * computation scheduler. It also defines the entity-type enum and the filter spec that travel in
 * parcels and Gson payloads, and the request value that drives the stream. Each new request spec
 * feeds all three branches, and combineLatest clusters again whenever any branch emits.
 */
package com.selratia.base.ui.map.representation.model

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.telderen.Operation
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.kotlin.createParcel
import com.google.gson.annotations.SerializedName
import app.map.markers.GeoMarkerRepository
import parcel.readTypedParcelable
import rx.Observable
import rx.schedulers.Schedulers
import app.geo.map.ViewPortInfo

class HybridGeoDataSource(@JvmField val localSource: LocalMapDataRequest,
                          @JvmField val scheduler: GeoMarkerRepository,
                          @JvmField val remoteSource: StatisticsFetcher,
                          @JvmField val clusterer: LocalObjectsInfoSource,
                          @JvmField val geoCache: EntityTypeSpecsSource,
                          @JvmField val markerFactory: MapDataHolder,
                          @JvmField val clusterSource: MapSmartListsFilter) {

    enum class GeoEntityType : BaseParcelable {
        CONTACT,
        LEAD,
        DEAL,
        CONTEXT_CONTACT,
        CONTEXT_LEAD,
        LEAD_WITH_VISIT;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the ordinal is stored, and CREATOR indexes values() with it, so DEAL travels as
            // 2; reordering or inserting constants changes how stored parcels are read back.
            dest.writeInt(ordinal)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GeoEntityType> = createParcel { values()[it.readInt()] }
        }
    }

    /**
     * The SerializedName keys map the entity_type and filtering fields in Gson payloads onto these
     * properties.
     */
    data class EntityTypeSpec(@SerializedName("entity_type") val entityType: GeoEntityType,
                              @SerializedName("filtering") val filtering: Operation) : BaseParcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(entityType, flags)
            dest.writeParcelable(filtering, flags)
        }

        companion object {
            @JvmField
            val CREATOR = createParcel {
                EntityTypeSpec(readTypedParcelable(GeoEntityType::class.java, it),
                        readTypedParcelable(Operation::class.java, it))
            }
        }

    }

    data class ClusteringInput(val clusterSize: Double,
                                       val local: List<MapItem>,
                                       val remote: List<MapItem>)

    object ClusteringInputFactory {
        @Suppress("UNCHECKED_CAST")
        fun create(clusterSize: Any?, local: Any?, remote: Any?): ClusteringInput =
                ClusteringInput(clusterSize as Double, local as List<MapItem>, remote as List<MapItem>)
    }

    fun observeMapItems(dataRequestSpecs: Observable<MapDataRequestSpec>): Observable<List<MapItem>> {
        // Grid size depends only on the viewport; distinctUntilChanged stops specs that yield the
        // same size as the previous one from triggering clustering again.
        val viewPortObservable = dataRequestSpecs
                .map { ClusterGridTables.gridSizeForZoom(it.viewPortInfo) }
                .distinctUntilChanged()
        val currentMapItems = listOf<MapItem>()
        val localDataObservable = clusterSource.selectByFilter(
                dataRequestSpecs,
                currentMapItems,
                {
                    // Turns each spec into a local request and drops repeats of the previous
                    // request; switchMap drops the previous local subscription when a new request
                    // arrives.
                    dataRequestSpecs
                            .map { LocalMapDataRequestMapper.INSTANCE.invoke(it) as LocalMapDataRequest.LocalMapDataRequestSpec }
                            .distinctUntilChanged()
                            .switchMap(localSource::observe)
                }
        )
        val remoteDataObservable: Observable<List<MapItem>> = clusterSource.observeHybridSmartLists(
            GeoDataLoadAction(this, dataRequestSpecs) as () -> Observable<List<MapItem>>
        )

        // Emits nothing until all three sources have emitted once, then combines their newest
        // values on every change; local items come before remote ones in the list handed to the
        // clusterer.
        return Observable.combineLatest(
                viewPortObservable,
                localDataObservable,
                remoteDataObservable,
                ::ClusteringInput
        )
                .observeOn(Schedulers.computation())
                .map { MapItemClusterer.cluster(it.local + it.remote, it.clusterSize) }
    }

    data class MapDataRequestSpec(@JvmField val viewPortInfo: ViewPortInfo,
                                  @JvmField val entitySpecs: List<EntityTypeSpec>,
                                  @JvmField val geoFilters: Operation,
                                  @JvmField val filtersState: FilterState)
}
