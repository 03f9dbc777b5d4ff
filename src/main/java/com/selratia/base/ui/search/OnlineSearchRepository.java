package com.selratia.base.ui.search;

import account.QueryParams;

import app.reactive.DataSourceProvider;

import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.seeker.OnlineSearchMetadata;

import io.reactivex.Single;

/**
 * The search screen's online search over its dependencies (the permission source, interactions,
 * sync forcer, task tracker and schedulers): the result is opened through the permission source,
 * from local data or after syncing its parent, off the main thread.
 */
public final class OnlineSearchRepository {
    private OnlineSearchRepository() {
    }

    public static Single search(QueryParams dependencies, OnlineSearchMetadata metadata) {
        InversePermissionSource source = (InversePermissionSource) dependencies.dependencies[0];
        DataSourceProvider schedulers = (DataSourceProvider) dependencies.dependencies[4];
        return Single.fromCallable(() -> source.openSearch(metadata)).subscribeOn(schedulers.getSecondary());
    }
}
