/*
 * Immutable result list with a completeness flag. Each instance takes the next id from a shared
 * static atomic counter starting at 0, so ids are unique and rise in creation order across
 * threads.
 */
package search2;

import com.selratia.base.seeker.OnlineSeekResult;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class OnlineSeekResponse {

    public static final AtomicLong ID_COUNTER = new AtomicLong(0);

    public final Long id;

    public final ImmutableList<OnlineSeekResult> results;

    public final boolean complete;

    public OnlineSeekResponse(List<OnlineSeekResult> results, boolean complete) {
        this.results = ImmutableList.copyOf(results);
        this.complete = complete;
        this.id = ID_COUNTER.getAndIncrement();
    }
}
