/*
 * Turns the fetcher's Optional deal stream into a stream of present deals, silently dropping empty
 * results.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.util.Optional
import rx.Observable

class DealProvider(val dealFetcher: DealFetcher) {

    fun observeDeals(): Observable<Deal> = dealFetcher
        .fetchDeal()
        .filter { it is Optional.Present }
        .map { it as Optional.Present<Deal> }
        .map { it.value }
}
