/*
 * Lead statuses as a live observable stream or as a one-time snapshot list.
 */
package app.leads;

import com.selratia.base.api.model.LeadStatus;
import com.google.common.collect.ImmutableList;

import java.util.List;

import rx.Observable;

public interface LeadsSource {
    Observable<List<LeadStatus>> observeLeads();

    ImmutableList getLeads();
}
