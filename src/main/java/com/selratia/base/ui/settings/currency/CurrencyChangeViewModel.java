package com.selratia.base.ui.settings.currency;

import androidx.lifecycle.ViewModel;

import app.currency2.CurrencyChangeDependencies;
import app.currency2.CurrencySyncSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.util.ConnectivityMonitor;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import app.shared.DataHolder2;

/**
 * View model of the currency change screen: holds the screen state, the one-off events and the
 * requests coming from the screen.
 */
public final class CurrencyChangeViewModel extends ViewModel {
    /**
     * The currency name resolver (first) paired with the comparator that sorts by those names
     * (second).
     */
    public final DataHolder2 nameComparator;
    public final DataSourceProvider schedulers;
    public final CurrencyChangeDependencies dependencies;
    public final CurrencySyncSource syncSource;
    public final ConnectivityMonitor connectivityMonitor;
    /**
     * Keeps the last state, so a screen that subscribes again after a rebuild renders it at once.
     */
    public final BehaviorProcessor<CurrencyChangeState> state = BehaviorProcessor.create();
    public final PublishProcessor<CurrencyChangeEvent> events = PublishProcessor.create();
    public final PublishProcessor<CurrencyChangeRequest> requests = PublishProcessor.create();

    public CurrencyChangeViewModel(DataHolder2 nameComparator, DataSourceProvider schedulers,
            CurrencyChangeDependencies dependencies, CurrencySyncSource syncSource,
            ConnectivityMonitor connectivityMonitor) {
        this.nameComparator = nameComparator;
        this.schedulers = schedulers;
        this.dependencies = dependencies;
        this.syncSource = syncSource;
        this.connectivityMonitor = connectivityMonitor;
    }
}
