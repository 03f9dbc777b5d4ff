package onlinesearch;

import android.content.Context;

import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;
import com.selratia.base.sync.SyncService;

/**
 * What the online search outcome needs: the event tracker, the schedulers, and a sync request for
 * when a record was not found online yet (it may arrive with the next sync).
 */
public final class OnlineSearchController {

    public final Context context;
    public final GatheringReporter interactions;
    public final DataSourceProvider schedulers;

    public OnlineSearchController(Context context, GatheringReporter interactions, DataSourceProvider schedulers) {
        this.context = context;
        this.interactions = interactions;
        this.schedulers = schedulers;
    }

    public final void requestSync() {
        SyncService.requestSync(this.context);
    }
}
