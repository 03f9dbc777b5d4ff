/*
 * Source of the conversion's lead, as an RxJava 1 observable of optional LeadData.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.Optional;

public interface LeadFetcher {
    rx.Observable<Optional<LeadData>> fetchLeads();
}
