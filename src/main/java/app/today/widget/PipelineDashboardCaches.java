/*
 * Groups the collaborators used to refresh the pipeline dashboard: a sync manager, the hybrid
 * widget response store, refresh triggers and a composite subscription. Four cache stores are
 * gathered into one list so that CacheRefreshAction can invalidate them together in a loop.
 */
package app.today.widget;

import kotlin.collections.CollectionsKt;
import app.engage.SyncManager;
import app.hybrid2.CacheStore;
import app.hybrid2.ObnoTroSource;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PipelineDashboardCaches {
    public final SyncManager syncedModelsObserver;
    public final HybridTodayWidgetStore hybridResponseCache;
    public final ObnoTroSource hybridCenterRefreshTriggers;
    public final List<CacheStore<? extends Object>> refreshCaches;
    public final rx.subscriptions.CompositeSubscription pendingSubject;

    /**
     * Every argument is checked for null before any field is set, so a null argument throws and
     * leaves no partly built object.
     */
    public PipelineDashboardCaches(SyncManager syncedModelsObserver, HybridTodayWidgetStore hybridResponseCache, ObnoTroSource hybridCenterRefreshTriggers, CacheStore<? extends Object> leadsCenterCache, CacheStore<? extends Object> dealCenterSmartListCache, CacheStore<? extends Object> contactCenterSmartListCache, CacheStore<? extends Object> daldeTiaCountsCache) {
        Intrinsics.checkNotNullParameter(syncedModelsObserver, "syncedModelsObserver");
        Intrinsics.checkNotNullParameter(hybridResponseCache, "hybridResponseCache");
        Intrinsics.checkNotNullParameter(hybridCenterRefreshTriggers, "hybridCenterRefreshTriggers");
        Intrinsics.checkNotNullParameter(leadsCenterCache, "leadsCenterCache");
        Intrinsics.checkNotNullParameter(dealCenterSmartListCache, "dealCenterSmartListCache");
        Intrinsics.checkNotNullParameter(contactCenterSmartListCache, "contactCenterSmartListCache");
        Intrinsics.checkNotNullParameter(daldeTiaCountsCache, "daldeTiaCountsCache");
        this.syncedModelsObserver = syncedModelsObserver;
        this.hybridResponseCache = hybridResponseCache;
        this.hybridCenterRefreshTriggers = hybridCenterRefreshTriggers;
        // The list order is fixed as leads, deals smart list, contacts smart list, then counts,
        // which is also the order of invalidation.
        this.refreshCaches = CollectionsKt.listOf(new CacheStore[]{leadsCenterCache, dealCenterSmartListCache, contactCenterSmartListCache, daldeTiaCountsCache});
        // Starts empty; subscriptions added to it can later be released together.
        this.pendingSubject = new rx.subscriptions.CompositeSubscription();
    }
}
