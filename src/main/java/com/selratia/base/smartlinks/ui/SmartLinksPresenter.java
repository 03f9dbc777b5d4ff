/*
 * Holds the collaborators that the smart link screen's subscriptions need: the data dependencies,
 * view, entity reference, schedulers, navigator and two helpers. It also holds the
 * CompositeDisposable that owns those subscriptions. SmartLinksActivity reads these fields in
 * onStart to build its streams and clears the container in onStop.
 */
package com.selratia.base.smartlinks.ui;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

import app.entity.counts.EntityReference;
import app.entity.counts.SmartLinkNavigator;
import app.entity.counts.SmartLinksDependencies;
import app.entity.counts.SmartLinksPresenterContract;
import app.entity.counts.SmartLinksView;

public final class SmartLinksPresenter implements SmartLinksPresenterContract {
    public final CompositeDisposable disposables;
    public final SmartLinksDependencies model;
    public final SmartLinkNavigator navigator;
    public final SmartLinksView view;
    public final EntityReference settings;
    public final DataSourceProvider scheduler;
    public final app.entity.counts.SmartLinkAnalytics toolbarHelper;
    public final app.entity.counts.SmartLinkClipboard copyHelper;

    public SmartLinksPresenter(SmartLinksDependencies smartLinksDependencies, SmartLinksView smartLinksView, EntityReference entityReference, DataSourceProvider scheduler, SmartLinkNavigator smartLinkNavigator, app.entity.counts.SmartLinkAnalytics toolbarHelper, app.entity.counts.SmartLinkClipboard copyHelper) {
        this.model = smartLinksDependencies;
        this.view = smartLinksView;
        this.settings = entityReference;
        this.scheduler = scheduler;
        this.navigator = smartLinkNavigator;
        this.toolbarHelper = toolbarHelper;
        this.copyHelper = copyHelper;
        // Created once per presenter and reused across start and stop cycles, because the activity
        // only clears it.
        this.disposables = new CompositeDisposable();
    }
}
