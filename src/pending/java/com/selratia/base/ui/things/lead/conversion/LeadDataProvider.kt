package com.selratia.base.ui.things.lead.conversion

import bx.m_2
import com.selratia.base.ui.things.utils.LeadData
import com.selratia.base.util.Optional

class LeadDataProvider(private val leadFetcher: LeadFetcher) {

    /**
     * Drops absent results and unwraps present ones, so downstream sees only lead data values.
     */
    fun leadData(): m_2<LeadData> =
        leadFetcher
            .fetchLeads()
            .q { it is Optional.Present<*> }
            .w { it as Optional.Present<LeadData> }
            .w(Optional.Present<LeadData>::value)
}
