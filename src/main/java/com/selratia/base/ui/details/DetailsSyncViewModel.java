package com.selratia.base.ui.details;

import android.content.ContentResolver;

import androidx.lifecycle.ViewModel;

import app.engage.SyncPostObserver;
import app.reactive.DataSourceProvider;

import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStatusHandler;

import org.chalup.microorm.MicroOrm;

/**
 * The details screens' view model (the application's view model map builds it): the sync that a
 * details screen forces and follows, the hybrid cache that the sync's results refresh, and the
 * provider that the screen's rows are read from.
 */
public final class DetailsSyncViewModel extends ViewModel {
    public final SyncForcer syncController;
    public final SyncStatusHandler syncStatusHandler;
    public final SyncPostObserver hybridCacheManager;
    public final MicroOrm microOrm;
    public final DataSourceProvider schedulers;
    public final ContentResolver resolver;

    public DetailsSyncViewModel(SyncForcer syncController, SyncStatusHandler syncStatusHandler, SyncPostObserver hybridCacheManager,
            MicroOrm microOrm, DataSourceProvider schedulers, ContentResolver resolver) {
        this.syncController = syncController;
        this.syncStatusHandler = syncStatusHandler;
        this.hybridCacheManager = hybridCacheManager;
        this.microOrm = microOrm;
        this.schedulers = schedulers;
        this.resolver = resolver;
    }
}
