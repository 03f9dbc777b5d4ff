/*
 * Builds on demand the Observable for one of four custom-field lists, chosen by an integer kind.
 * BaseCustomFieldsFetcher wraps each instance in a Kotlin lazy, so invoke runs at most once per
 * kind.
 */
package com.selratia.base.customfields;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.reactive.ObservableExtensionsKt;

public final class FetcherProvider extends Lambda implements Function0 {
    public final int kind;
    /**
     * Read only inside invoke, so the fetcher's logger is used when the list is first requested
     * rather than at construction.
     */
    public final BaseCustomFieldsFetcher fetcher;

    public FetcherProvider(BaseCustomFieldsFetcher baseCustomFieldsFetcher, int kind) {
        super(0);
        this.kind = kind;
        this.fetcher = baseCustomFieldsFetcher;
    }

    // kind picks the custom field list to load; every list except kind 0 is shared.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseCustomFieldsFetcher baseCustomFieldsFetcher = this.fetcher;
        switch (kind) {
            case 0:
                // distinctUntilChanged drops any emitted list that equals the one emitted just
                // before it, so subscribers see only changed lists.
                return baseCustomFieldsFetcher.logger.observeLoader(3, true, ListOptionsLoaderFactory.INSTANCE).lift(OperatorDistinctUntilChanged.instance());
            case 1:
                return ObservableExtensionsKt.shareLatest(baseCustomFieldsFetcher.logger.observeLoader(2, true, ChoicesLoaderFactory.INSTANCE).lift(OperatorDistinctUntilChanged.instance()));
            case 2:
                return ObservableExtensionsKt.shareLatest(baseCustomFieldsFetcher.logger.observeLoader(4, true, TableLoaderFactory.INSTANCE).lift(OperatorDistinctUntilChanged.instance()));
            // Any kind other than 0, 1 and 2 lands here and loads transfer permissions.
            default:
                return ObservableExtensionsKt.shareLatest(baseCustomFieldsFetcher.logger.observeLoader(1, true, ChoiceLoaderFactory.INSTANCE).lift(OperatorDistinctUntilChanged.instance()));
        }
    }
}
