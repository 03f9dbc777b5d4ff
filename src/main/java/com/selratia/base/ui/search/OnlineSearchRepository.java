package com.selratia.base.ui.search;

import account.QueryParams;

import app.analytics.GatheringReporter;
import app.chat.ChatDetailsSyncAction;
import app.reactive.DataSourceProvider;
import app.seeker.OnlineSearchErrorHandler;
import app.upload.LambdaAdapter;

import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.intents.SearchIntentDependencies;

import io.reactivex.Single;

import onlinesearch.OnlineSearchController;

/**
 * The search screen's online search over its dependencies (the permission source, interactions,
 * sync forcer, task tracker and schedulers): the result is opened through the permission source,
 * from local data or after syncing its parent, off the main thread. The outcome is tracked (a
 * record that had to be fetched asks for a sync after it) and a failure is logged and reported.
 */
public final class OnlineSearchRepository {
    private OnlineSearchRepository() {
    }

    public static Single search(QueryParams dependencies, OnlineSearchMetadata metadata) {
        InversePermissionSource source = (InversePermissionSource) dependencies.dependencies[0];
        DataSourceProvider schedulers = (DataSourceProvider) dependencies.dependencies[4];
        OnlineSearchController runner = new OnlineSearchController(((SearchIntentDependencies) source.first).context,
                (GatheringReporter) dependencies.dependencies[1], schedulers);
        long startTime = System.currentTimeMillis();
        return Single.fromCallable(() -> source.openSearch(metadata)).subscribeOn(schedulers.getSecondary())
                .doOnSuccess(new LambdaAdapter(0, new ChatDetailsSyncAction(runner, startTime, metadata)))
                .doOnError(new LambdaAdapter(25, new OnlineSearchErrorHandler(runner)));
    }
}
