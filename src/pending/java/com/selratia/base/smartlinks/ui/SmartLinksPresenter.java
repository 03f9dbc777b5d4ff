package com.selratia.base.smartlinks.ui;

import rxdisposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

import app.entity.counts.EntityReference;
import app.entity.counts.SmartLinkNavigator;
import app.entity.counts.SmartLinksDependencies;
import app.entity.counts.SmartLinksPresenterContract;
import app.entity.counts.SmartLinksView;

/**
 * Holds what the smart links screen needs; the activity drives its subscriptions from onStart and
 * onStop.
 */
public final class SmartLinksPresenter implements SmartLinksPresenterContract {
    public final CompositeDisposable disposables;
    public final SmartLinksDependencies model;
    public final SmartLinkNavigator navigator;
    public final SmartLinksView view;
    public final EntityReference settings;
    public final DataSourceProvider scheduler;
    public final androidx.appcompat.widget.h_2 toolbarHelper;
    public final androidx.appcompat.widget.h_2 copyHelper;

    public SmartLinksPresenter(SmartLinksDependencies smartLinksDependencies, SmartLinksView smartLinksView, EntityReference entityReference, DataSourceProvider scheduler, SmartLinkNavigator smartLinkNavigator, androidx.appcompat.widget.h_2 toolbarHelper, androidx.appcompat.widget.h_2 copyHelper) {
        this.model = smartLinksDependencies;
        this.view = smartLinksView;
        this.settings = entityReference;
        this.scheduler = scheduler;
        this.navigator = smartLinkNavigator;
        this.toolbarHelper = toolbarHelper;
        this.copyHelper = copyHelper;
        // Shared by all screen subscriptions; cleared on stop and refilled on start.
        this.disposables = new CompositeDisposable(0);
    }
}
