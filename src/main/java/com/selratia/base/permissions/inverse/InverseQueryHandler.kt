/*
 * Resolves an inverse-permission query from a list of cache lookups and returns an RxJava Single
 * that yields the query result. The path is chosen from the cache states. When every entry is
 * fresh, step combines the entries locally. When any entry is a miss, the query needs a request,
 * or it fails offline. Otherwise only stale entries remain, and they back both the offline result
 * and the error fallback. Both network chains share one shape: repository builds the request for
 * ids, then the response is parsed, stored on success, reported on error, replaced by a fallback
 * on error and mapped through step.
 */
package com.selratia.base.permissions.inverse

import cache.ExpiringCache as StaleExpireCache
import com.selratia.base.engage.EngageLambda
import com.selratia.base.engage.EngageStepFunction
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter
import app.dispatch.CallbackDispatcher as CompositeLambda
import app.dispatch2.SetupCallable as CompositeCallable
import com.selratia.base.permissions.inverse.ResponseParser as ParseStep
import com.selratia.base.permissions.inverse.CacheStore as CacheStep
import com.selratia.base.permissions.inverse.ErrorHandler as ErrorStep
import com.selratia.base.permissions.inverse.ResultMapper as ResultStep
import com.selratia.base.permissions.inverse.ResponseParserAlt as QueryStep

/**
 * Acts as a function from cache lookups to a Single; step merges several id sets into one, while
 * repository supplies the connectivity check and the request for ids.
 */
class InverseQueryHandler(
    @JvmField val step: EngageStepFunction,
    @JvmField val repository: InversePermissionsRepository,
    @JvmField val ids: List<InversePermissionQueryParams>
) : (List<StaleExpireCache.CacheResult<Set<Long>>>) -> Any {

    override fun invoke(cacheResults: List<StaleExpireCache.CacheResult<Set<Long>>>): Any {
        // Every cached entry is fresh: combine the cached sets without a request.
        if (cacheResults.all { it is StaleExpireCache.CacheResult.Fresh }) {
            // The cast cannot fail after the all check; an empty list also passes that check, so
            // step then receives an empty list.
            val arrayList = cacheResults.map { (it as StaleExpireCache.CacheResult.Fresh<Set<Long>>).value }
            // The value step returns is cast to Set<Long>, so a step yielding any other type
            // throws here.
            return io.reactivex.Single.just(InverseQueryResult.Success(this.step.invoke(arrayList) as Set<Long>))
        }
        // An expired entry cannot be used, so without a connection the query fails.
        if (cacheResults.any { it is StaleExpireCache.CacheResult.Miss }) {
            if (!this.repository.networkInfoProvider.isConnected()) {
                return io.reactivex.Single.just(InverseQueryResult.Failure(null))
            }
            // Operators wrap from the inside out, so the order is request, parse, cache store on
            // success, error step on failure, fallback from EngageLambda(14) on failure, then
            // ResultStep. The error step runs before onErrorReturn swallows the error, and
            // ResultStep sees either the parsed value or the fallback.
            return io.reactivex.internal.operators.single.SingleMap<Any?, Any?>(io.reactivex.internal.operators.single.SingleOnErrorReturn<Any?>(io.reactivex.internal.operators.single.SingleDoOnError<Any?>(io.reactivex.internal.operators.single.SingleDoOnSuccess<Any?>(io.reactivex.internal.operators.single.SingleMap<Any?, Any?>(this.repository.buildRequest(this.ids), MultiFunctionAdapter(19, ParseStep(this.repository, this.ids))), MultiFunctionAdapter(20, CacheStep(this.repository, this.ids))), MultiFunctionAdapter(21, ErrorStep(this.repository, 0))), EngageLambda(14), null), MultiFunctionAdapter(22, ResultStep(this.step)))
        }
        // Only stale entries remain: they serve as the result offline and as the fallback on errors.
        return if (!this.repository.networkInfoProvider.isConnected()) io.reactivex.internal.operators.single.SingleFromCallable<Any?>(CompositeCallable(cacheResults, this.step, this.repository, 2)) else io.reactivex.internal.operators.single.SingleMap<Any?, Any?>(io.reactivex.internal.operators.single.SingleOnErrorReturn<Any?>(io.reactivex.internal.operators.single.SingleDoOnError<Any?>(io.reactivex.internal.operators.single.SingleDoOnSuccess<Any?>(io.reactivex.internal.operators.single.SingleMap<Any?, Any?>(this.repository.buildRequest(this.ids), MultiFunctionAdapter(23, QueryStep(this.repository, this.ids))), MultiFunctionAdapter(24, CacheStoreAlt(this.repository, this.ids))), MultiFunctionAdapter(16, ErrorStep(this.repository, 1))), CompositeLambda(7, cacheResults, this.repository), null), MultiFunctionAdapter(17, ResultMapperAlt(this.step)))
    }
}
