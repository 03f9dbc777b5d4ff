/*
 * Shows the provider picker: a name filter above a list of recent and matching providers, plus an
 * empty-state helper. onCreate builds the presenter from ProviderPickerModule. onCreateView wires
 * the RecyclerView, adapter, filter and empty-state observer. onResume subscribes the streams that
 * deliver provider data and route clicks to the listener, and onPause drops those subscriptions.
 * onResume depends on the presenter from onCreate and on the adapter, filter and helper from
 * onCreateView.
 */
package com.selratia.base.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.NamedResource;
import com.selratia.base.ui.notes.details.DispatchingFunction;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import app.injection.AppComponent;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;
import rx.internal.operators.OperatorAsObservable;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

public final class ProviderPickerFragment extends IntentFragment implements ProviderPickerView {

    /**
     * Set in onCreateView; EmptyStateObserver reads its lists to decide whether the list is empty.
     */
    public ProvidersAdapter providersAdapter;

    /**
     * Set in onCreateView; EmptyStateObserver also reads it and treats any filter content as not
     * empty.
     */
    public NameFilterController nameListFilter;
    public LongRunningOperationToolbar emptyHelper;

    public ProviderPickerPresenter presenter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is cast to ApplicationComponentImpl to reach its context, so any other
        // implementation makes this cast throw.
        final AppComponent appComponent = BaseApplication.getComponent(getActivity());
        final ProviderPickerModule module = new ProviderPickerModule(this);
        final ApplicationComponentImpl applicationModule = (ApplicationComponentImpl) appComponent;
        final Context context = applicationModule.getContext();
        final LoaderObservable loaderObservable = module.providesLoaderObservables(applicationModule.getContext());
        // Each provides result is checked for null immediately, so a module that returns null
        // fails here rather than later.
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
        final ProviderSource providerSource = module.providesModel(new DatabaseProviderSource(context, loaderObservable));
        dagger.internal.Preconditions.checkNotNullFromProvides(providerSource);
        final ProviderPickerView view = module.providesView();
        dagger.internal.Preconditions.checkNotNullFromProvides(view);
        final ProviderListener listener = module.providesActivityResultHelper();
        dagger.internal.Preconditions.checkNotNullFromProvides(listener);
        presenter = new ProviderPickerPresenter(providerSource, view, listener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.provider_picker_fragment, container, false);

        nameListFilter = new NameFilterController(getActivity());
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The filter must create its view before the adapter is built, because the adapter takes
        // the filter's content view. savedInstanceState passed here is the state written in
        // onSaveInstanceState.
        nameListFilter.createView(inflater, recyclerView, savedInstanceState);
        providersAdapter = new ProvidersAdapter(recyclerView.getContext(), nameListFilter.getContentView());
        providersAdapter.setHasStableIds(true);
        recyclerView.setAdapter(providersAdapter);

        // Created after the layout is inflated, because the observer registered below needs it.
        emptyHelper = new LongRunningOperationToolbar(getActivity(), view, null, R.string.empty_title_providers, 0);
        // Kind 1 makes the observer read providersAdapter and nameListFilter from this fragment.
        providersAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, this, emptyHelper, 1));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes everything but leaves the composite usable, which onResume needs in
        // order to add new subscriptions.
        presenter.subscriptions.clear();
        // Paired with register at the end of onResume.
        emptyHelper.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        final ProviderPickerView view = presenter.view;
        // Loading is turned on before any stream is subscribed.
        view.setLoading(true);
        // startWith(null) gives combineLatest a first text value before the user types anything.
        final rx.Observable searchTextSource = ObservableExtensionsKt.shareLatest(view.observeSearchText().startWith((String) null));

        final rx.Observable allItems = presenter.repository.recentProviders();
        final ProviderPickerAction searchAction = new ProviderPickerAction(presenter, 0);

        // combineLatest emits once search text, recent providers and the current search result
        // each have a value. switchMap drops the results of an earlier text as soon as the text
        // changes. ProvidersDataCombiner merges the three values, and results are delivered on the
        // main thread.
        final rx.Observable providers = rx.Observable.combineLatest(
                searchTextSource,
                allItems,
                searchTextSource.switchMap(new DispatchingFunction(23, searchAction)),
                new DispatchingFunction(24, ProvidersDataCombiner.INSTANCE)
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE);

        final ProductSelectionHandler renderer = new ProductSelectionHandler(presenter);
        // Each combined ProvidersData goes to ProductSelectionHandler, and the subscription joins
        // presenter.subscriptions so onPause can drop it.
        final rx.Subscription subscription = providers.subscribe(new DispatchingFunction(25, renderer)::callAction);
        final rx.subscriptions.CompositeSubscription subscriptions = presenter.subscriptions;
        RxUtils.addSubscription(subscriptions, subscription);

        final rx.Observable clicks = view.providerClicks();
        final ProviderPickerAction clickAction = new ProviderPickerAction(presenter, 1);
        // Clicks reach the listener through the kind-1 action.
        RxUtils.addSubscription(subscriptions, clicks.subscribe(new DispatchingFunction(26, clickAction)::callAction));
        emptyHelper.register();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // This state is read back through createView in onCreateView.
        nameListFilter.saveState(outState);
    }

    @Override
    public void setLoading(final boolean loading) {
        emptyHelper.setLoading(loading);
    }

    @Override
    public void showProviders(final ProviderPickerPresenter.ProvidersData providersData) {
        // Both lists are replaced by reference, then one full change notification follows, which
        // also reaches the EmptyStateObserver.
        providersAdapter.recentProviders = providersData.recentlyUsedProviders;
        providersAdapter.providers = providersData.providers;
        providersAdapter.notifyDataSetChanged();
    }

    @Override
    public rx.Observable<NamedResource> providerClicks() {
        final OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
        // asObservable hides the adapter's click source, so callers can only subscribe to it.
        return providersAdapter.clicks.lift(operator);
    }

    @Override
    public rx.Observable<String> observeSearchText() {
        return nameListFilter.observeText();
    }
}
