package app.leads;

import com.selratia.base.api.model.Stage2;
import com.google.common.collect.ImmutableList;

import java.util.List;

import rx.Observable;

/**
 * Gives lead statuses as a stream and as a one-off blocking read.
 */
public interface LeadsSource {
    Observable<List<Stage2>> observeLeads();

    ImmutableList getLeads();
}
