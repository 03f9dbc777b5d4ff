/*
 * Exposes fetched leads as plain LeadData, dropping emissions that are not Optional.Present and
 * unwrapping the rest to their value.
 */
package com.selratia.base.ui.things.lead.conversion

import rx.Observable
import com.selratia.base.ui.things.utils.LeadData
import com.selratia.base.util.Optional

class LeadDataProvider(private val leadFetcher: LeadFetcher) {

    fun leadData(): Observable<LeadData> =
        leadFetcher
            .fetchLeads()
            .filter { it is Optional.Present<*> }
            .map { it as Optional.Present<LeadData> }
            .map(Optional.Present<LeadData>::value)
}
