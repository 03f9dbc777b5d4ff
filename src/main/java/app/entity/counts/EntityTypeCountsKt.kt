/*
 * Counts the rows of the counters content provider by resource type and caches the result in a
 * resettable supplier. It also exposes a stream per entity type that is evaluated once at
 * subscription and again on every change signal from that supplier.
 */
@file:JvmName("EntityTypeCountsKt")

package app.entity.counts

import cursors.SortOrder
import com.selratia.base.ui.details.fragments.MappingFunction
import com.selratia.base.BaseApplication
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.EntityTypeKt
import com.selratia.base.files.downloader.SupplierFactory
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda
import com.selratia.base.util.ResettableSupplier
import io.reactivex.Scheduler
import query.QueryBuilder
import io.reactivex.internal.operators.flowable.FlowableFromCallable

@JvmField
val entityTypeCounts: ResettableSupplier<Map<EntityType, Int>> = ResettableSupplier {
    // Each row adds its resource_type string, so ["a","a","b"] becomes {a=2, b=1}. If two strings
    // convert to the same EntityType, mapKeys keeps only the count of the last one.
    QueryBuilder(ProviderContract.Counters.CONTENT_URI)
            .apply { projection("resource_type") }
            .query(BaseApplication.instance)
            .toFluentIterable<String>(SortOrder("resource_type", 0))
            .groupingBy { it }
            .eachCount()
            .mapKeys { EntityTypeKt.fromPolymorphicType(EntityType.Companion, it.key) }
}

/**
 * Merges one initial emission, computed on the given scheduler, with the supplier's change
 * signals. Each signal is mapped through a function bound to entityType, and any result equal to
 * the previous one is dropped.
 */
internal fun observeCountsByType(entityType: EntityType, scheduler: Scheduler) =
        entityTypeCounts
                .changesCompletable()
                .let { changes ->
                    io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged(
                            io.reactivex.Flowable.merge(FlowableFromCallable(SupplierFactory(1)).subscribeOn(scheduler), changes)
                                    .map(MappingFunction(13, ContactEditLambda(26, entityType))),
                            io.reactivex.internal.functions.Functions.identity(),
                            io.reactivex.internal.functions.ObjectHelper.equalsPredicate()
                    )
                }
