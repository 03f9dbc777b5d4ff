/*
 * Drives an expanded search screen, where the text field's change events feed three pipelines. One
 * toggles the mic and cancel buttons, one reports debounced non-blank terms to analytics, and one
 * fetches suggestions and pushes them into an Epoxy controller for the list. onCreate wires the
 * dependencies by hand, onViewCreated binds the views and starts the pipelines, onPause drops
 * every subscription and onResume rebuilds them through observeSearchTerm. Voice input returns
 * through onActivityResult by filling the text field, which then feeds the same pipelines, and
 * picking a suggestion reports it and opens it as an intent.
 */
package com.selratia.base.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import analytics.Analytics;
import analytics.AnalyticsParams;
import callbacks.WeakReferenceAction;
import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedSource;
import com.selratia.base.ui.search.search_bar.SearchEpoxyController;
import com.selratia.base.ui.search.search_bar.SearchItem;
import com.selratia.base.ui.search.search_bar.SearchRepository;
import com.selratia.base.ui.search.search_bar.SearchViewState;
import com.selratia.base.ui.search.search_bar.SearchSource;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;
import com.selratia.base.util.ScreenHost;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import dagger.internal.Preconditions;

import app.analytics.events.DiscoveryFuxEvent;

import app.handlers.SwitchAdapter;

import app.injection.SingletonProviders;

import app.analytics.GatheringReporter;

import io.reactivex.BackpressureStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.chalup.microorm.MicroOrm;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.RxRingBuffer;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import search.SearchBarListener;
import analytics.AnalyticsEvent;

import app.crashreport.SessionSynchronizer;

import app.ui.menu.SystemBarStyler;

import recentsearch.RecentItemsMapper;
import recentsearch.RecentItemsSource;
import recentsearch.SearchSuggestionsProvider;
import recentsearch.SearchSuggestionsSource;

import app.error.AppUtils;

/**
 * Registered as the focus listener of the search field and passed to SearchEpoxyController in
 * onViewCreated.
 */
public final class SearchViewFragment extends IntentFragment implements View.OnFocusChangeListener, SearchBarListener {

    /**
     * Filled in onCreate from the application component; each tracked term becomes one "search"
     * event on it.
     */
    public Analytics analytics;

    /**
     * Updates the mic and cancel buttons on each text change. The fragment is reached through a
     * weak reference, so the action does not keep a destroyed fragment alive and does nothing once
     * it is gone.
     */
    public static final class MicVisibilityAction extends WeakReferenceAction {

        public MicVisibilityAction(SearchViewFragment v) {
            super(v);
        }

        @Override
        public final void call(Object obj) {
            TextViewTextChangeEvent event = (TextViewTextChangeEvent) obj;
            // The reference can be cleared, and a detached fragment has no context for
            // requireContext, so either case skips the update.
            SearchViewFragment searchViewFragment = (SearchViewFragment) ((WeakReference) this.fragmentReference).get();
            if (searchViewFragment == null || searchViewFragment.getContext() == null) {
                return;
            }
            View view = searchViewFragment.mic;
            // 8 and 0 are View.GONE and View.VISIBLE: each button starts hidden and is shown only
            // when its own condition holds.
            int micVisibility = 8;
            // The microphone is offered only for an empty query and when speech recognition is available
            if (event.text().length() == 0) {
                Context requireContext = searchViewFragment.requireContext();
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", searchViewFragment.getString(R.string.search_hint));
                // Same check as in onViewCreated: the mic shows only if some activity can handle
                // the speech intent. Typing "a" hides it, and clearing the text brings it back.
                if (CursorReader.canResolveIntent(requireContext, intent)) {
                    micVisibility = 0;
                }
            }
            view.setVisibility(micVisibility);
            View cancelView = searchViewFragment.cancel;
            int cancelVisibility = 8;
            // Cancel mirrors the mic: it is visible for any non-empty text, and the mic only for
            // empty text, so the two are never shown together.
            if (event.text().length() > 0) {
                cancelVisibility = 0;
            }
            cancelView.setVisibility(cancelVisibility);
        }
    }

    @BindView(R.id.cancel)
    public View cancel;

    @BindView(R.id.mic)
    public View mic;
    /**
     * Built in onCreate over the search-result and recently-visited fetchers; each suggestion term
     * is looked up on it from the io scheduler.
     */
    public SearchSuggestionsSource searchDataSource;

    @BindView(R.id.search_expanded_edit_text)
    public EditText searchEditText;

    /**
     * Used only by onFocusChange to show or hide the keyboard.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Created in onViewCreated, so it is null until the view exists; the suggestion pipeline
     * writes its results into it.
     */
    public SearchEpoxyController searchEpoxyController;
    /**
     * Holds every subscription made by observeSearchTerm. It is cleared rather than unsubscribed,
     * so it can be filled again after onResume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Passed to the Epoxy controller and used to report a selected item with its position.
     */
    public GatheringReporter interactions;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Records a session only when the screen is first created, not when it is restored.
     */
    public SessionSynchronizer userSessionsRepository;

    @OnClick(R.id.search_expanded_back_button)
    public final void onSearchBackButtonClick() {
        Activity activity = getActivity();
        activity.finish();
    }

    @OnClick(R.id.mic)
    public final void onMicrophoneButtonClick() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.search_hint));
        startActivityForResult(intent, 521);
    }

    /**
     * Rebuilds all three pipelines from one stream of text changes. Clearing first means the calls
     * from onViewCreated and then onResume replace the old subscriptions instead of doubling them.
     */
    public final void observeSearchTerm() {
        CompositeSubscription subscriptions = this.subscriptions;
        subscriptions.clear();
        EditText editText = this.searchEditText;
        // Text change events use the LATEST backpressure strategy and go through shareLatest, and
        // this one stream feeds all three subscribers below.
        Observable shareLatest = ObservableExtensionsKt.shareLatest(RxUtils.toObservableWithStrategy(RxTextView.textChangeEvents(editText), BackpressureStrategy.LATEST));
        Scheduler mainThread = AndroidSchedulers.mainThread();
        int bufferSize = RxRingBuffer.SIZE;
        // Button visibility is switched on the main thread because it touches views.
        RxUtils.addSubscription(subscriptions, shareLatest.observeOn(mainThread, bufferSize).subscribe(new MicVisibilityAction(this)));
        // Blank queries are never tracked. Duplicates are removed after mapping to text, so only
        // real text changes count.
        Observable trackedQueries = shareLatest.map(new SwitchAdapter(22, QueryTextMapper.INSTANCE)).distinctUntilChanged().filter(new SwitchAdapter(23, NotBlankPredicate.INSTANCE));
        Scheduler computationScheduler = Schedulers.computation();
        // Tracking is debounced with a window of 1000 on the computation scheduler, against 300
        // for the suggestion path below.
        Observable debounce = ObservableExtensionsKt.debounce(trackedQueries, computationScheduler, 1000L);
        // Sends one "search" event whose properties hold the term under "search_term"; for
        // example, typing "pizza" and pausing yields one event with search_term=pizza.
        final Function1<String, Unit> trackSearchTerm = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String term) {
                Analytics analytics = SearchViewFragment.this.analytics;
                AnalyticsParams properties = AppUtils.createMapHolder();
                AppUtils.putValue(properties, "search_term", term);
                analytics.track(new AnalyticsEvent.EventName("search", properties), null);
                return Unit.INSTANCE;
            }
        };
        RxUtils.addSubscription(subscriptions, debounce.subscribe(new SwitchAdapter(24, trackSearchTerm)::call));
        Scheduler computation = Schedulers.computation();
        // Suggestions use the shorter debounce and then map to text. skipUnchanged gets
        // TrimmedEqualityComparator, which treats "pizza" and "pizza " as the same term. The terms
        // then move to the io scheduler, so the lookup below runs there.
        Observable suggestionTerms = ObservableExtensionsKt.skipUnchanged(ObservableExtensionsKt.debounce(shareLatest, computation, 300L).map(new SwitchAdapter(25, SearchTextMapper.INSTANCE)), TrimmedEqualityComparator.INSTANCE).observeOn(Schedulers.io(), bufferSize);
        final Function1<String, Observable> fetchSuggestions = new Function1<String, Observable>() {
            @Override
            public Observable invoke(String term) {
                SearchSuggestionsSource searchDataSource = SearchViewFragment.this.searchDataSource;
                return searchDataSource.suggest(term);
            }
        };
        // switchMap keeps only the lookup for the newest term: when a new term arrives, the
        // previous suggestion stream is unsubscribed, so a slow result for an older term cannot
        // replace newer results. Results return to the main thread before they reach the
        // controller.
        Observable observeOn = suggestionTerms.switchMap(new SwitchAdapter(26, fetchSuggestions)).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        final Function1<SearchViewState, Unit> showResults = new Function1<SearchViewState, Unit>() {
            @Override
            public Unit invoke(SearchViewState data) {
                SearchEpoxyController searchEpoxyController = SearchViewFragment.this.searchEpoxyController;
                // Replaces the list data with the latest state as a whole.
                searchEpoxyController.setData(data);
                return Unit.INSTANCE;
            }
        };
        RxUtils.addSubscription(subscriptions, observeOn.subscribe(new SwitchAdapter(27, showResults)::call));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injection.ActivityComponent componentProvider = BaseApplication.activityComponent(getActivity());
        SearchModule searchModule = new SearchModule(this);
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) componentProvider;
        LoaderObservablesModule loaderObservablesModule = new LoaderObservablesModule();
        ApplicationComponentImpl appComponent = activityComponent.appComponent;
        this.analytics = appComponent.analyticsProvider.get();
        SingletonModule singletonModule = appComponent.singletonModule;
        InputMethodManager provideInputMethodManager = singletonModule.provideInputMethodManager(appComponent.getContext());
        Preconditions.checkNotNullFromProvides(provideInputMethodManager);
        this.inputMethodManager = provideInputMethodManager;
        this.interactions = appComponent.interactionsProvider.get();
        Fragment fragment = searchModule.provideFragment();
        Preconditions.checkNotNullFromProvides(fragment);
        // The search-result fetcher and the recently-visited fetcher each get their own loader
        // factory, both built on a FragmentContextHost for this fragment.
        ScreenHost providesContextHost = loaderObservablesModule.providesContextHost(new FragmentContextHost(fragment));
        Preconditions.checkNotNullFromProvides(providesContextHost);
        LoaderObservableFactory provideLoaderObservablesFactory = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providesContextHost));
        Preconditions.checkNotNullFromProvides(provideLoaderObservablesFactory);
        MicroOrm provideMicroOrm = SingletonProviders.provideMicroOrm(singletonModule);
        SearchSource provideSearchResultFetcher = searchModule.provideSearchResultFetcher(new SearchRepository(provideLoaderObservablesFactory, provideMicroOrm));
        Preconditions.checkNotNullFromProvides(provideSearchResultFetcher);
        Fragment fragment2 = searchModule.provideFragment();
        Preconditions.checkNotNullFromProvides(fragment2);
        ScreenHost providesContextHost2 = loaderObservablesModule.providesContextHost(new FragmentContextHost(fragment2));
        Preconditions.checkNotNullFromProvides(providesContextHost2);
        LoaderObservableFactory provideLoaderObservablesFactory2 = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providesContextHost2));
        Preconditions.checkNotNullFromProvides(provideLoaderObservablesFactory2);
        MicroOrm provideMicroOrm2 = singletonModule.provideMicroOrm();
        Preconditions.checkNotNullFromProvides(provideMicroOrm2);
        RecentItemsSource provideRecentDataItemsFetcher = searchModule.provideRecentDataItemsFetcher(new RecentItemsMapper(appComponent.getContext()));
        Preconditions.checkNotNullFromProvides(provideRecentDataItemsFetcher);
        RecentlyVisitedSource provideRecentlyVisitedFetcher = searchModule.provideRecentlyVisitedFetcher(new RecentlyVisitedRepository(provideLoaderObservablesFactory2, provideMicroOrm2, provideRecentDataItemsFetcher));
        Preconditions.checkNotNullFromProvides(provideRecentlyVisitedFetcher);
        // Suggestions combine the search-result fetcher with the recently-visited fetcher, whose
        // recent items are mapped by a RecentItemsMapper built on the application context.
        SearchSuggestionsSource provideSearchModel = searchModule.provideSearchModel(new SearchSuggestionsProvider(provideSearchResultFetcher, provideRecentlyVisitedFetcher));
        Preconditions.checkNotNullFromProvides(provideSearchModel);
        this.searchDataSource = provideSearchModel;
        SessionSynchronizer dialogViewData = appComponent.httpClient();
        this.userSessionsRepository = dialogViewData;
        setHasOptionsMenu(true);
        FragmentActivity activity2 = getActivity();
        FragmentActivity activity3 = getActivity();
        // Sets the activity colour from search_status_bar_color and applies the light system bar
        // mode while this screen is shown.
        app.ui.menu.ActivityBackground.setColor(activity2, ContextCompat.getColor(activity3, R.color.search_status_bar_color));
        SystemBarStyler.apply(getActivity(), SystemBarStyler.Mode.LIGHT);
        // A null bundle means a fresh creation, not a restore after rotation or process death, so
        // a session is recorded once for each opened screen.
        if (bundle == null) {
            this.userSessionsRepository.recordSession();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.layout_search, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Releases the ButterKnife bindings, which nulls the view fields. onPause has already
        // cleared the subscriptions, so the mic action no longer touches those fields.
        super.onDestroyView();
        Unbinder builder = this.unbinder;
        builder.unbind();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager inputMethodManager = this.inputMethodManager;
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        InputMethodManager inputMethodManager2 = this.inputMethodManager;
        inputMethodManager2.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @OnClick(R.id.cancel)
    public final void onCancelButtonClick() {
        EditText editText = this.searchEditText;
        // Clearing the text emits a change event, which hides cancel and may show the mic again
        // through MicVisibilityAction.
        editText.setText(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 521) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            EditText editText = this.searchEditText;
            editText.setText(stringArrayListExtra.get(0));
        }
    }

    @Override
    public final void onPause() {
        // Stops every pipeline while the screen is not in front; onResume rebuilds them.
        super.onPause();
        this.subscriptions.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        observeSearchTerm();
    }

    @Override
    public final void onSearchItemRemoved(SearchItem.SearchDataItem searchDataItem) {
        Intent intent = new Intent(searchDataItem.getAction(), Uri.parse(searchDataItem.getUri()));
        String extraData = searchDataItem.getExtraData();
        if (extraData != null && extraData.length() != 0) {
            intent.putExtra("intent_extra_data_key", searchDataItem.getExtraData());
        }
        intent.setPackage("com.selratia.base");
        startActivity(intent);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Unbinder bind = ButterKnife.bind(this, view);
        this.unbinder = bind;
        GatheringReporter reporter = this.interactions;
        this.searchEpoxyController = new SearchEpoxyController(this, reporter);
        // android.R.id.list in layout_search must be a RecyclerView, or this cast throws.
        View findViewById = view.findViewById(android.R.id.list);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchEpoxyController searchEpoxyController = this.searchEpoxyController;
        recyclerView.setAdapter(searchEpoxyController.getAdapter());
        EditText editText = this.searchEditText;
        editText.setOnFocusChangeListener(this);
        observeSearchTerm();
        Context requireContext = requireContext();
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.search_hint));
        // Hides the mic at once when no activity can handle speech recognition.
        if (CursorReader.canResolveIntent(requireContext, intent)) {
            return;
        }
        View micView = this.mic;
        micView.setVisibility(View.GONE);
    }

    @Override
    public final void onSearchItemSelected(SearchItem.SearchDataItem searchDataItem, int position) {
        GatheringReporter reporter = this.interactions;
        FragmentActivity activity = getActivity();
        Uri parse = Uri.parse(searchDataItem.getUri());
        reporter.buildActivityUiReport(activity, new DiscoveryFuxEvent(position, parse));
        onSearchItemRemoved(searchDataItem);
    }
}
