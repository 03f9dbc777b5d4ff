/*
 * Hosts the working list screen for the single entity type carried in the "entity_type_arg" extra.
 * onCreate either sends the user to IxtaBexActivity when no supported cached working list exists
 * for that type, or sets up the action bar and records a session on a fresh launch. onStart wires
 * many Rx pipelines from the presenter's interactor, view clicks and onboarding state, adding each
 * subscription to presenter.subscriptions, and onStop clears that set, so the pipelines live only
 * between start and stop. The options menu is shared by editIconHandler and
 * workingRepresentationSwitcher, and every field read throws UninitializedPropertyAccessException
 * if the field is still null.
 */
package com.selratia.base.ui.working.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.sync.SyncCompletionTracker;
import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;
import com.selratia.base.util.CachedValues;

import app.list.filters.DelegatingFunction;

import app.error.NotImplementedError;

import app.list.items.ActionSubjects;

import extras.IntentExtras;

import app.dashboard.ActionItem;
import app.dashboard.FireflyController;
import app.dashboard.ItemSelectionHandler;
import app.dashboard.PipelineFunction;
import app.dashboard.RepresentationSwitcherPrefs;
import app.dashboard.SearchResultCount;
import app.dashboard.VisibilityPredicate;

import rx.functions.Func2;

import fux.FuxPreferencesStore;

import jq.StringBuilderHelper;

import homenavigation.HomeTab;

import location.api.FragmentInjector;

import java.util.Collection;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import app.map.RxFunctionWrapper;

import rx.Observable;
import rx.Subscription;

import app.onboarding.MultiCallback;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import app.crashreport.SessionSynchronizer;

import rx.subscriptions.CompositeSubscription;

import app.agenda2.LambdaDispatcher;

import app.working.TextProvider;
import app.working.RepresentationsMapper;
import app.working.AvailableRepresentationsProperty;
import app.working.RecordBase;
import app.working.CommunicationType;
import app.working.DownloadManager;
import app.working.EditMenuControllerContract;
import app.working.FilterStateMapper;
import app.working.IconStateConsumer;
import working.ItemSelector;
import working.ItemsSource;
import app.working.LocationPermissionGate;
import app.working.OpenWorkingListHandler;
import app.working.FilterPartsProvider;
import app.working.FilterTabsHost;
import app.working.RepresentationSelectedHandler;
import app.working.SearchQueryConsumer;
import app.working.SelectedValues;
import app.working.RepresentationPersister;
import working.StateCombiner;
import app.working.ChildViewProvider;
import app.working.TitleDataFactory;
import app.working.WorkingListProperty;
import app.working.WorkingListWithRepresentationsFunction;
import app.working.WorkingMenuView;
import app.working.EmailTemplateOptions;
import working.WorkingStateFilter;
import app.working.WorkingStateStore;

import app.lambdas.ActivityContext;
import app.lambdas.MultiStepLambda;
import app.lambdas.WorkingListInteractor;
import app.lambdas.WorkingListLoader;

import app.working.representation.WorkingListView;

public final class WorkingActivity extends BaseActivityWithBottomNavigation {
    public static final int STABLE;
    /**
     * True only when onCreate got a null bundle; onStart passes it to setLoading once and then
     * clears it, so a later restart does not ask for the loading state again.
     */
    public boolean isFreshStart;
    /**
     * These fields are read only after FragmentInjector.injectActivity runs in onCreate; each read
     * checks for null and throws rather than continuing.
     */
    public EditMenuControllerContract editIconHandler;
    public WorkingStateStore mDraftStateActionResolver;

    public ActivityContext intentWorkingListHandler;

    public SessionSynchronizer userSessionsRepository;
    public WorkingListView view;

    public WorkingMenuView workingRepresentationSwitcher;
    public EmailTemplateOptions presenter;

    static {
        STABLE = 0;
    }

    /**
     * The activity reads the entity type back from this extra in getBottomNavigationTab and onCreate,
     * so every launch must go through here.
     */
    public static final class WorkingIntentFactory {
        public static Intent createIntent(EntityType entityType, Context context) {
            // Both arguments fail fast on null before the intent is built.
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            Intrinsics.checkNotNullParameter(context, "context");
            int stable = WorkingActivity.STABLE;
            Intent putExtra = new Intent(context, (Class<?>) WorkingActivity.class).putExtra("entity_type_arg", (Parcelable) entityType);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        EditMenuControllerContract dialogState = this.editIconHandler;
        if (dialogState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editIconHandler");
            throw null;
        }
        dialogState.inflateMenu(menu);
        WorkingMenuView workingMenuView = this.workingRepresentationSwitcher;
        if (workingMenuView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workingRepresentationSwitcher");
            throw null;
        }
        workingMenuView.inflateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        EditMenuControllerContract dialogState = this.editIconHandler;
        if (dialogState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editIconHandler");
            throw null;
        }
        dialogState.onMenuItemSelected(menuItem);
        WorkingMenuView workingMenuView = this.workingRepresentationSwitcher;
        if (workingMenuView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workingRepresentationSwitcher");
            throw null;
        }
        workingMenuView.onMenuItemSelected(menuItem);
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        EditMenuControllerContract dialogState = this.editIconHandler;
        if (dialogState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editIconHandler");
            throw null;
        }
        dialogState.updateMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.working_activity;
    }

    @Override
    public final HomeTab getBottomNavigationTab() {
        // A missing extra fails the checkNotNull; LEAD, CONTACT and DEAL map to their tabs and any
        // other type throws NoWhenBranchMatchedException.
        EntityType entityType = (EntityType) getIntent().getParcelableExtra("entity_type_arg");
        Intrinsics.checkNotNull(entityType);
        switch (entityType) {
            case LEAD:
                return HomeTab.LEADS;
            case CONTACT:
                return HomeTab.CONTACTS;
            case DEAL:
                return HomeTab.DEALS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.isFreshStart = bundle == null;
        // Injection runs before super.onCreate and before any injected field is read below.
        FragmentInjector.injectActivity(this);
        super.onCreate(bundle);
        EntityType entityType = (EntityType) getIntent().getParcelableExtra("entity_type_arg");
        Intrinsics.checkNotNull(entityType);
        // Looks for a supported working list whose entity type matches; the scan stops at the
        // first match, and an empty Collection skips the loop and leaves hasActiveList false.
        Iterable all = CachedValues.namedItems.get();
        boolean hasActiveList = false;
        if (!(all instanceof Collection) || !((Collection) all).isEmpty()) {
            Iterator it = all.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WorkingList workingList = (WorkingList) it.next();
                if (workingList.isSupported() && entityType == workingList.getEntityType()) {
                    hasActiveList = true;
                    break;
                }
            }
        }
        // Without an active working list for this entity type, fall back to the working center.
        if (!hasActiveList) {
            Intent intent = new Intent(this, (Class<?>) IxtaBexActivity.class);
            intent.putExtra("entity_type_arg", (Parcelable) entityType);
            // SINGLE_TOP with CLEAR_TOP reuses an existing IxtaBexActivity on the back stack and
            // removes the activities above it instead of stacking a new copy.
            Intent addFlags = intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
            startActivity(addFlags);
            // Finishing and returning here keeps the action bar setup and session recording from
            // running for a redirected launch.
            finish();
            return;
        }
        ActivityContext activityContext = this.intentWorkingListHandler;
        if (activityContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intentWorkingListHandler");
            throw null;
        }
        // Only a fresh launch is checked: if the intent carries "pipeline_local_id", a
        // NotImplementedError is thrown, while a restored instance skips the check.
        if (bundle == null) {
            Intent launchIntent = activityContext.activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(launchIntent, "getIntent(...)");
            if (IntentExtras.getLong(launchIntent, "pipeline_local_id") != null) {
                throw new NotImplementedError("An operation is not implemented: This line does not make sense in Working 1.0. We must figure out whether UP button on Deal in Working should take us to Today or last selected Working List for Deal type", 0);
            }
        }
        WorkingListView workingListView = this.view;
        if (workingListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        workingListView.setUpActionBar();
        ActionBar supportActionBar = getSupportActionBar();
        // A null action bar is skipped, so the up arrow is turned off only when a bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The session is recorded once per fresh creation, not again when the activity is
        // recreated from saved state.
        if (bundle == null) {
            SessionSynchronizer userSessionsRepository = this.userSessionsRepository;
            if (userSessionsRepository != null) {
                userSessionsRepository.recordSession();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userSessionsRepository");
                throw null;
            }
        }
    }

    @Override
    public final void onStart() {
        Observable actionObservable;
        super.onStart();
        WorkingStateStore workingStateStore = this.mDraftStateActionResolver;
        if (workingStateStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDraftStateActionResolver");
            throw null;
        }
        // Must run before the pipelines below subscribe, so the store is in its loading state when
        // the first working state arrives.
        workingStateStore.setLoading(this.isFreshStart);
        this.isFreshStart = false;
        EmailTemplateOptions presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        WorkingListInteractor workingListInteractor = presenter.presenterFactory.interactor;
        Observable fetchedLists = workingListInteractor.solleVioFetcher.getCards();
        MultiStepLambda fetchLambda = new MultiStepLambda(0, workingListInteractor);
        // Cards from solleVioFetcher are mapped and then deduplicated, so an identical consecutive
        // result does not trigger another load.
        Observable mappedLists = fetchedLists.map(fetchLambda::invoke);
        // One distinct operator is reused for many chains; each lift still compares only
        // consecutive emissions within its own subscription.
        OperatorDistinctUntilChanged distinct = OperatorDistinctUntilChanged.instance();
        Observable distinctLists = mappedLists.lift(distinct);
        WorkingListLoader workingListLoader = new WorkingListLoader(workingListInteractor);
        // switchMap drops an in-flight load when a new list arrives; the result is kept only when
        // it has representations and is deduplicated again, and every pipeline below builds on
        // this workingState.
        Observable workingState = ObservableExtensionsKt.shareLatest(ObservableExtensionsKt.shareLatest(distinctLists.switchMap(workingListLoader::invoke).lift(distinct)).filter(WorkingListWithRepresentationsFunction.IS_WITH_REPRESENTATIONS).map(WorkingListWithRepresentationsFunction.AS_WITH_REPRESENTATIONS).lift(distinct));
        SyncCompletionTracker syncCompletionTracker = presenter.syncTracker;
        Observable syncEvents = syncCompletionTracker.firstSyncCompletionObserver.observeSyncEnabled();
        LambdaDispatcher syncCallback = new LambdaDispatcher(20, syncCompletionTracker);
        // Each new sync-enabled value replaces the previous inner stream, and CleanupAction runs
        // for the presenter when this subscription is unsubscribed in onStop.
        Subscription syncSubscription = ObservableExtensionsKt.createSubscription(syncEvents.switchMap(new CallbackAdapter(1, syncCallback)).lift(distinct).doOnUnsubscribe(new CleanupAction(5, presenter)), new FilterPartsProvider(presenter, 3));
        // Every subscription below goes into this one composite, which onStop clears.
        CompositeSubscription compositeSubscription = presenter.subscriptions;
        RxUtils.addSubscription(compositeSubscription, syncSubscription);
        AvailableRepresentationsProperty availableRepresentationsProperty = AvailableRepresentationsProperty.INSTANCE;
        StringBuilderHelper representationsKey = new StringBuilderHelper(12);
        // Equality is judged by the key from StringBuilderHelper(12), so state changes that keep
        // the same representations emit nothing here.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(workingState.lift(new OperatorDistinctUntilChanged<>(representationsKey::map)).map(new RxFunctionWrapper(RepresentationsMapper.INSTANCE, 21)), new FilterPartsProvider(presenter, 4)));
        RxFunctionWrapper itemSelector = new RxFunctionWrapper(ItemSelector.INSTANCE, 22);
        // selectedItems is shared because two subscribers follow: the selection handler and the
        // count pipeline.
        Observable selectedItems = ObservableExtensionsKt.shareLatest(workingState.lift(new OperatorDistinctUntilChanged<>((Func2) itemSelector)));
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(selectedItems, new RepresentationSelectedHandler(presenter)));
        CommunicationType countFunction = new CommunicationType(1);
        // filterNonNull drops null results from the count function before they reach the
        // presenter.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(ObservableExtensionsKt.filterNonNull(selectedItems.map(new ObservableExtensionsKt.Func1Adapter(countFunction))), new FilterPartsProvider(presenter, 5)));
        TitleDataFactory titleDataFactory = new TitleDataFactory(presenter);
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(workingState.map(new RxFunctionWrapper(titleDataFactory, 23)).lift(distinct), new FilterPartsProvider(presenter, 0)));
        // startWith(null) shifts the filtered stream by one, so zip pairs each state with the
        // filtered form of the previous one: first (null, state1), then (filter(state1), state2).
        Observable combinedState = ObservableExtensionsKt.shareLatest(Observable.zip(workingState.map(new RxFunctionWrapper(WorkingStateFilter.INSTANCE, 15)).startWith((Object) null), workingState, new RxFunctionWrapper(StateCombiner.INSTANCE, 16)));
        RxFunctionWrapper collectionMapper = new RxFunctionWrapper(RecordBase.INSTANCE, 10);
        // collectionMapper acts as the equality test, so the collection action fires only when it
        // reports a change between consecutive combined states.
        Observable mapCollectionFromState = combinedState.lift(new OperatorDistinctUntilChanged<>((Func2) collectionMapper));
        FilterPartsProvider collectionAction = new FilterPartsProvider(presenter, 1);
        RxUtils.addSubscription(compositeSubscription, mapCollectionFromState.subscribe(new RxFunctionWrapper(collectionAction, 11)::accept));
        LocationPermissionGate locationPermissionGate = presenter.locationPermissionGate;
        Observable distinctState = combinedState.lift(distinct);
        MultiStepLambda permissionLambda = new MultiStepLambda(5, locationPermissionGate);
        // switchMap cancels pending permission work from the previous state as soon as a different
        // combined state arrives.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(distinctState.switchMap(new RxFunctionWrapper(permissionLambda, 9)), new FilterTabsHost(presenter)));
        ItemsSource itemsSource = presenter.itemsSource;
        OperatorAsObservable<Object> asObservable = OperatorAsObservable.instance();
        // asObservable hides the source's own type from subscribers, so they can only observe the
        // item stream.
        Observable items = itemsSource.items.lift(asObservable);
        FilterPartsProvider itemsAction = new FilterPartsProvider(presenter, 2);
        RxUtils.addSubscription(compositeSubscription, items.subscribe(new RxFunctionWrapper(itemsAction, 12)::accept));
        // withLatestFrom drops any click that happens before workingState has emitted at least
        // once.
        Observable activeState = presenter.view.customViewClicks().withLatestFrom(workingState, new RxFunctionWrapper(TextProvider.INSTANCE, 13));
        ChildViewProvider stateFilter = new ChildViewProvider(presenter);
        RxUtils.addSubscription(compositeSubscription, activeState.subscribe(new RxFunctionWrapper(stateFilter, 14)::accept));
        // Clicks are deduplicated before pairing with the state and again after, so a repeated
        // identical selection is not persisted twice.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(presenter.representationSwitcher.clicks().lift(distinct).withLatestFrom(workingState, new RxFunctionWrapper(SelectedValues.INSTANCE, 17)).lift(distinct), new RepresentationPersister(presenter)));
        Observable greetings = presenter.editMenu.clicks().withLatestFrom(workingState, new RxFunctionWrapper(DownloadManager.INSTANCE, 18));
        OpenWorkingListHandler openWorkingListHandler = new OpenWorkingListHandler(presenter);
        RxUtils.addSubscription(compositeSubscription, greetings.subscribe(new RxFunctionWrapper(openWorkingListHandler, 19)::accept));
        WorkingListProperty workingListProperty = WorkingListProperty.INSTANCE;
        // FilterStateMapper reruns only when the StringBuilderHelper(11) key changes, and
        // switchMap drops its previous inner stream when that happens.
        Observable filterKeys = workingState.map(new StringBuilderHelper(11)::map).lift(distinct);
        FilterStateMapper filterStateMapper = new FilterStateMapper(presenter);
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(filterKeys.switchMap(new RxFunctionWrapper(filterStateMapper, 20)).lift(distinct), new IconStateConsumer(presenter)));
        MultiCallback multiCallback = presenter.onboarding;
        Observable applyClickObs = ActionSubjects.actionClicks.lift(asObservable);
        MultiStepLambda multiStepLambda = new MultiStepLambda(24, multiCallback);
        // Each action click is mapped through the onboarding callback before the resulting query
        // reaches SearchQueryConsumer.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(applyClickObs.map(new DelegatingFunction(2, multiStepLambda)), new SearchQueryConsumer(presenter)));
        FireflyController fireflyController = presenter.fireflyController;
        FuxPreferencesStore fuxPreferencesStore = fireflyController.fuxPreferences;
        RepresentationSwitcherPrefs switcherPrefs = fireflyController.greetingsModel;
        // The first onboarding hint that has not been shown yet.
        ActionItem firstAction = !fuxPreferencesStore.isFlagSet(null, "working_edit_fux") ? ActionItem.EDIT : !fuxPreferencesStore.isFlagSet(null, "working_center_fux") ? ActionItem.CENTER : !switcherPrefs.preferences.getBoolean("representation_switcher_used", false) ? ActionItem.REPRESENTATION : ActionItem.NONE;
        // The branches depend on the declaration order of ActionItem's constants; reordering them
        // changes which stream is built for each hint.
        int ordinal = firstAction.ordinal();
        // combineLatest emits only once both the filtered counts and the search-bar stream have
        // produced a value, then on every later change of either.
        if (ordinal == 0) {
            Observable counts = fireflyController.itemCountsReporter.subject.lift(asObservable);
            ItemSelectionHandler countFilter = new ItemSelectionHandler(fireflyController, 1);
            Observable filteredCounts = counts.filter(new PipelineFunction(0, countFilter));
            Observable searchVisibility = fireflyController.searchBar.recentlyVisited().map(new PipelineFunction(1, SearchResultCount.INSTANCE));
            VisibilityPredicate visibilityPredicate = new VisibilityPredicate(fireflyController, 0);
            Observable combined = Observable.combineLatest(filteredCounts, searchVisibility, new PipelineFunction(2, visibilityPredicate));
            actionObservable = combined.map(new PipelineFunction(5, new ContactEditLambda(25, firstAction)));
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                Observable hintCountObs = fireflyController.hintsProvider.countTotal();
                Observable usedFlow = switcherPrefs.usedFlow;
                VisibilityPredicate visibilityPredicate2 = new VisibilityPredicate(fireflyController, 1);
                Observable combined = Observable.combineLatest(hintCountObs, usedFlow, new PipelineFunction(4, visibilityPredicate2));
                actionObservable = combined.map(new PipelineFunction(5, new ContactEditLambda(25, firstAction)));
            } else if (ordinal == 3) {
                // A single constant NONE is emitted, so no stream waits on counts or preferences.
                actionObservable = rx.internal.util.ScalarSynchronousObservable.create(ActionItem.NONE);
            } else {
                // Any further ActionItem constant throws here instead of leaving actionObservable
                // unset.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Observable hintCounts = fireflyController.hintsProvider.countTotal();
            ItemSelectionHandler hintHandler = new ItemSelectionHandler(fireflyController, 2);
            Observable mappedHints = hintCounts.map(new PipelineFunction(3, hintHandler));
            ContactEditLambda contactEditLambda = new ContactEditLambda(25, firstAction);
            actionObservable = mappedHints.map(new PipelineFunction(5, contactEditLambda));
        }
        // Repeated identical actions are dropped before reaching the firefly handler, and
        // CleanupAction runs for the controller when onStop clears the subscriptions.
        RxUtils.addSubscription(compositeSubscription, ObservableExtensionsKt.createSubscription(actionObservable.lift(distinct).doOnUnsubscribe(new CleanupAction(3, fireflyController)), new ItemSelectionHandler(fireflyController, 0)));
    }

    @Override
    public final void onStop() {
        EmailTemplateOptions presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // CompositeSubscription.clear unsubscribes everything yet leaves the composite usable,
        // which lets the next onStart add fresh subscriptions to it.
        presenter.subscriptions.clear();
        super.onStop();
    }
}
