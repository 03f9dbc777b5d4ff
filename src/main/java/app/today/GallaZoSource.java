/*
 * Implements the today-overview controller: it writes the user's period and pipeline-group choices
 * to shared preferences, saves answers to the review prompt, and assembles the overview stream.
 * observeOverview combines four streams: item counts for tasks, communications and appointments;
 * the current user; pipeline data paired with a loading-duration stage; and the review screen to
 * show. The period written by selectPeriod is read back from the same preferences and key.
 * refreshSource, whose preferences selectPipelinesGroup edits, also feeds the selection stream.
 */
package app.today;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.google.common.base.Optional;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import android.content.SharedPreferences;

import agenda.CursorRowMapper;
import app.badges.BadgeCountFetchers;
import app.badges.BadgeCounters;
import app.badges.DueTasksLoaderFactory;
import app.badges.FirstIntegerSelector;
import app.badges.InboxUnreadCountLoader;
import app.badges.IntegerSumFunction;
import app.badges.MissedCallsLoaderFactory;
import app.badges.TasksCountFetcher;
import app.badges.TodaysEventsLoaderFactory;
import app.badges.UnreadMessagesLoaderFactory;
import app.pipeline.TodayWidgetData;
import analytics.ConfigLoader;
import analytics.RemoteConfigRepository;
import config.RemoteConfigProvider;
import app.engage.DataWithDurationFactory;
import app.engage.DataWithDurationToObservable;
import app.engage.DispatchingFunction;
import app.engage.LoadedData;
import app.engage.LoadingDuration;
import app.functions.IndexedFunction;
import app.syrifen.FunctionAdapter;
import app.lambdas.MultiStepLambda;
import app.reactive.ObservableExtensionsKt;
import app.today.widget.HybridComponents;
import app.today.widget.PipelineGroup;
import app.today.widget.CallbackAdapter;
import app.today.widget.HybridMapper;
import app.today.widget.PipelineGroupMapper;
import app.today.widget.PipelineGroupViewStateConstructor;
import app.today.widget.PipelineSourcePair;
import app.today.widget.PreferenceReader;
import app.today.widget.PreferencesHolder;
import app.today.widget.SelectedGroupFinder;
import app.today.widget.PreferencesStore;
import app.gallazo.GallaZoController;
import app.gallazo.GallaZoData;
import ui.dispatch.ReportPeriod;

import rx.Observable;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.User;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.SharedPreferencesObservable;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class GallaZoSource implements GallaZoController {
    /**
     * Loaders in untyped slots: arg is cast to TasksCountFetcher, extra to BadgeCountFetchers and
     * other to BadgeCounters; observeOverview depends on that assignment.
     */
    public final CachedFetcher stores;
    /**
     * responseSource holds the period preference, refreshSource the pipeline selection, and
     * fetcher the pipeline source.
     */
    public final HybridComponents preferences;
    /**
     * Supplies the review prompt's repository, error reporter and the source consulted to decide
     * whether to ask.
     */
    public final AskForReviewController reviewController;

    public GallaZoSource(CachedFetcher cachedFetcher, HybridComponents hybridComponents, AskForReviewController askForReviewController) {
        this.stores = cachedFetcher;
        this.preferences = hybridComponents;
        this.reviewController = askForReviewController;
    }

    @Override // app.gallazo.GallaZoController
    public final void selectPeriod(ReportPeriod todayWidgetPeriod) {
        PreferencesHolder holder = this.preferences.responseSource;
        // The period is stored by its enum name under the key observeOverview reads; apply()
        // writes asynchronously and reports no failure.
        SharedPreferences.Editor editor = holder.preferences.edit();
        editor.putString("today_widget_period", todayWidgetPeriod.name());
        editor.apply();
    }

    @Override // app.gallazo.GallaZoController
    public final void selectPipelinesGroup(PipelineGroup pipelinesGroup) {
        HybridComponents preferences = this.preferences;
        long pipelineId;

        // -1 stands for all pipelines
        if (pipelinesGroup.equals(PipelineGroup.AllPipelines.INSTANCE)) {
            pipelineId = -1L;
        } else {
            // Any other PipelineGroup subtype throws, so a new subtype needs its own branch here.
            if (!(pipelinesGroup instanceof PipelineGroup.SinglePipeline)) {
                throw new NoWhenBranchMatchedException();
            }
            pipelineId = ((PipelineGroup.SinglePipeline) pipelinesGroup).pipelineInfo.id;
        }
        SharedPreferences.Editor edit = preferences.refreshSource.preferences.edit();
        // Written to refreshSource's preferences, not to responseSource like the period.
        edit.putLong("dashboard_widget_pipeline_id", pipelineId);
        edit.apply();
    }

    @Override // app.gallazo.GallaZoController
    public final void submitFeedback(AskForReviewScreen askForReviewScreen, AskForReviewAnswer userAnswer) {
        // Each case writes a full responses object holding only the slots implied by the screen.
        // Because saveResponses replaces the stored row, answering ASK_FOR_ENJOYMENT again resets
        // rated and feedback to null.
        switch (askForReviewScreen) {
            case NONE:
                new IllegalArgumentException();
                break;
            case ASK_FOR_ENJOYMENT:
                AskForReviewRepository repository = reviewController.storage;
                AskForReviewResponses enjoyment = new AskForReviewResponses(userAnswer, null, null);
                repository.saveResponses(enjoyment);
                break;
            case ASK_FOR_REVIEW:
                AskForReviewRepository repository2 = reviewController.storage;
                // satisfied is fixed to YES because the decider picks ASK_FOR_REVIEW only after
                // YES; answering NO here stores (YES, NO, null), which the decider then maps to
                // NONE because rated is set.
                AskForReviewResponses yes = new AskForReviewResponses(AskForReviewAnswer.YES, userAnswer, null);
                repository2.saveResponses(yes);
                break;
            case ASK_FOR_FEEDBACK:
                AskForReviewRepository repository3 = reviewController.storage;
                // Stores (NO, null, answer); with feedback now set the decider yields NONE.
                AskForReviewResponses no = new AskForReviewResponses(AskForReviewAnswer.NO, null, userAnswer);
                repository3.saveResponses(no);
                break;
        }
    }

    @Override // app.gallazo.GallaZoController
    public final Observable<GallaZoData> observeOverview() {
        CachedFetcher stores = this.stores;
        TasksCountFetcher taskStore = (TasksCountFetcher) stores.arg;
        // Start of the day after now, as returned by DateTimeUtils.startOfDay, in milliseconds; it
        // is computed once for each call of observeOverview.
        long todayMidnight = DateTimeUtils.startOfDay(taskStore.clock.now().plusDays(1)).getMillis();
        // Due tasks are loaded with that boundary passed to DueTasksLoaderFactory.
        Observable dueTasks = ((LoaderObservable) taskStore.lazyService.getValue()).observeLoader(0, true, new DueTasksLoaderFactory(todayMidnight));
        Integer zero = 0;
        // Each count stream starts with 0, so the combineLatest calls below can emit before the
        // loaders deliver.
        Observable tasksCount = dueTasks.startWith(zero);
        BadgeCountFetchers fetchers = (BadgeCountFetchers) stores.extra;
        // Emails, missed calls and texts are merged by IntegerSumFunction, with the email result
        // first passed through FirstIntegerSelector. combineLatest waits for all three to emit
        // once, which the trailing startWith(0) covers.
        Observable communicationCount = Observable.combineLatest(
                ((LoaderObservable) fetchers.unreadEmailsCountFetcher.lazyLoader.getValue()).observeLoader(0, true, InboxUnreadCountLoader.INSTANCE)
                        .map(new IndexedFunction(9, FirstIntegerSelector.INSTANCE)),
                ((LoaderObservable) fetchers.unseenMissedCallsCountFetcher.lazyLoader.getValue()).observeLoader(0, true, MissedCallsLoaderFactory.INSTANCE),
                ((LoaderObservable) fetchers.unreadTextMessagesCountFetcher.lazyLoader.getValue()).observeLoader(0, true, UnreadMessagesLoaderFactory.INSTANCE),
                new IndexedFunction(8, IntegerSumFunction.INSTANCE)).startWith(zero);
        BadgeCounters badgeCounters = (BadgeCounters) stores.other;
        Observable appointmentCount = ((LoaderObservable) badgeCounters.lazyLoader.getValue()).observeLoader(0, true, new TodaysEventsLoaderFactory(badgeCounters)).startWith(zero);
        RaldeVioItemsCountConstructor countConstructor = RaldeVioItemsCountConstructor.instance;
        Observable combinedCounts = Observable.combineLatest(tasksCount, communicationCount, appointmentCount, new CursorRowMapper(6));
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // The OperatorDistinctUntilChanged operator is applied to the combined counts, the same operator used on the
        // hybrid-id and stored-response streams.
        Observable currentCount = combinedCounts.lift(operator);
        // Current user from the cached value, unwrapped by UserExtractor to a User or null.
        Observable currentUser = CachedValues.currentUser.observe().map(new FunctionAdapter(11, UserExtractor.instance));

        HybridComponents preferences = this.preferences;
        PipelineSourcePair pipelinesLoader = preferences.fetcher;
        // Visible pipelines are observed on the account's background scheduler.
        Observable pipelines = pipelinesLoader.pipelineSource.observeVisiblePipelines().subscribeOn(pipelinesLoader.accountSource.getBackgroundScheduler());
        PipelineGroupMapper listMapper = new PipelineGroupMapper(1);
        Observable mappedPipelines = pipelines.map(listMapper::invoke);
        PreferencesStore refreshSource = preferences.refreshSource;
        // Events from refreshSource's preference listener are moved to the io scheduler with the
        // standard ring-buffer size, then mapped through MultiStepLambda to a selection.
        Observable selectionChanges = Observable.unsafeCreate(refreshSource.preferenceListener);
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        Observable selectionOnScheduler = selectionChanges.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
        MultiStepLambda selectionLambda = new MultiStepLambda(13, refreshSource);
        // The selected group is consumed twice below, by groupData and by pipelinesState, through
        // this shareLatest wrapper.
        Observable selectedGroup = ObservableExtensionsKt.shareLatest(Observable.combineLatest(mappedPipelines,
                selectionOnScheduler.map(selectionLambda::invoke),
                new CallbackAdapter(13, SelectedGroupFinder.INSTANCE)));
        // Item list derived from the group and deduplicated, so reselecting a group that yields
        // the same items starts no new load.
        Observable groupData = selectedGroup.map(HybridMapper.itemsMapper::invoke).lift(operator);
        MultiStepLambda dataLambda = new MultiStepLambda(14, preferences);
        // switchMap drops the load for the previous group as soon as a new one arrives, so only
        // the latest selection's data is emitted.
        Observable loadedGroupData = groupData.switchMap(dataLambda::invoke);
        // The period comes from the same preferences and key that selectPeriod writes, read
        // through PreferenceReader.WEEK_START_READER.
        Observable period = new SharedPreferencesObservable(preferences.responseSource.preferences, "today_widget_period").observe(PreferenceReader.WEEK_START_READER);
        PipelineGroupViewStateConstructor viewStateConstructor = PipelineGroupViewStateConstructor.INSTANCE;
        // Re-emits whenever the loaded data, the period or the selected group changes.
        Observable pipelinesState = Observable.combineLatest(loadedGroupData, period, selectedGroup, new DispatchingFunction(12));
        rx.Scheduler computation = rx.schedulers.Schedulers.computation();
        // A leading null lets pipelinesData pair a loading stage with data that has not loaded
        // yet.
        Observable startWithNull = Observable.concat(rx.internal.util.ScalarSynchronousObservable.create((Object) null), pipelinesState);

        // Loading duration goes Short, then Medium after 50 ms, then Long after another 350 ms
        LoadingDuration shortDuration = LoadingDuration.Short;
        rx.internal.util.ScalarSynchronousObservable shortObservable = rx.internal.util.ScalarSynchronousObservable.create(shortDuration);
        LoadingDuration mediumDuration = LoadingDuration.Medium;
        Observable mediumObservable = rx.internal.util.ScalarSynchronousObservable.create(mediumDuration);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Observable shortThenMedium = Observable.concat(shortObservable, mediumObservable.lift(new rx.internal.operators.OperatorDelay<>(50L, unit, computation)));
        LoadingDuration longDuration = LoadingDuration.Long;
        // Each change on either side produces a new pair for DataWithDurationFactory; if no data
        // has arrived the pairs are (null, Short) at 0 ms, (null, Medium) at 50 ms and (null,
        // Long) at 400 ms.
        Observable pipelinesData = Observable.combineLatest(startWithNull,
                Observable.concat(shortThenMedium, rx.internal.util.ScalarSynchronousObservable.create(longDuration).lift(new rx.internal.operators.OperatorDelay<>(350L, unit, computation))),
                DataWithDurationFactory.INSTANCE::invoke).flatMap(DataWithDurationToObservable.INSTANCE::invoke);

        AskForReviewController askForReviewController = this.reviewController;
        AskForReviewSources view = askForReviewController.view;
        // view.m is cast to RemoteConfigRepository; its config and the settings' secondary
        // scheduler feed the should-ask stream.
        RemoteConfigRepository dependencies = (RemoteConfigRepository) view.m;
        ConfigLoader actionFactory = new ConfigLoader(dependencies, 1);
        io.reactivex.internal.operators.completable.CompletableDefer resultMapper = new io.reactivex.internal.operators.completable.CompletableDefer(actionFactory);
        io.reactivex.Single stored = io.reactivex.Single.just(new RemoteConfigProvider(dependencies.config));
        // The Single holding the current config emits only after the deferred Completable built
        // from ConfigLoader completes, and runs on the settings' secondary scheduler.
        io.reactivex.Single loaded = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(stored, resultMapper).subscribeOn(dependencies.settings.getSecondary());
        ContactEditLambda askLambda = new ContactEditLambda(13, view);
        FunctionAdapter askAdapter = new FunctionAdapter(8, askLambda);
        // The RxJava 2 Single is flat-mapped through ContactEditLambda and converted via Flowable
        // to an RxJava 1 Observable; its Boolean values feed ShouldAskForReviewFunction.
        Observable shouldAsk = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.single.SingleFlatMap<>(loaded, askAdapter).toFlowable());
        ShouldAskForReviewFunction onValue = new ShouldAskForReviewFunction(askForReviewController, 0);
        // switchMap replaces the stored-answers subscription whenever a new should-ask value
        // arrives; false maps straight to NONE.
        Observable screens = shouldAsk.switchMap(new FunctionAdapter(4, onValue));
        ShouldAskForReviewFunction onError = new ShouldAskForReviewFunction(askForReviewController, 1);
        FunctionAdapter errorAdapter = new FunctionAdapter(5, onError);
        rx.functions.Action0 emptyAction;
        rx.functions.Action0 completeAction = emptyAction = rx.functions.Actions.empty();
        // Built from empty actions and the error-reporting adapter; wrapped around screens by
        // OnSubscribeDoOnEach so errors are reported before onErrorReturn turns them into NONE.
        CachedFetcher observer = new CachedFetcher(emptyAction, errorAdapter, completeAction, 24, false);
        // An error ends the screens stream with a single NONE, which hides the prompt for the rest
        // of this subscription; startWith(NONE) gives combineLatest a value before the config
        // loads.
        Observable reviewScreenObservable = Observable.unsafeCreate(new rx.internal.operators.OnSubscribeDoOnEach<>(screens, observer))
                .onErrorReturn(new FunctionAdapter(6, AskForReviewScreenDecider.errorDecider))
                .startWith(AskForReviewScreen.NONE);

        GallaZoFactory overviewFactory = GallaZoFactory.instance;
        // combineLatest emits only after all four streams have a value; counts and the review
        // screen have initial values, so the first overview depends on currentUser and
        // pipelinesData.
        return Observable.combineLatest(currentCount, currentUser, pipelinesData, reviewScreenObservable, new CursorRowMapper(7));
    }

    /**
     * Function reference to the four-argument GallaZoData constructor.
     */
    public static final class GallaZoFactory extends FunctionReferenceImpl implements Function4 {
        public static final GallaZoFactory instance = new GallaZoFactory(4, GallaZoData.class, "<init>", "<init>(Lcom/selratia/base/ui/today/overview/model/RaldeVioItemsCount;Lcom/selratia/base/api/model/User;Lcom/selratia/base/ui/dashboard/pipelines/LoadedData;Lcom/selratia/base/ui/today/overview/model/AskForReviewScreen;)V",  0);

        public GallaZoFactory(int i, Class cls, String str, String str2, int i2) {
            super(i, cls, str, str2, i2);
        }

        @Override // Function4
        public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
            // Arguments are cast in count, user, pipeline data, screen order, so a caller must
            // pass them in that order.
            return new GallaZoData((RaldeVioItemsCount) p0, (User) p1, (LoadedData<TodayWidgetData>) p2, (AskForReviewScreen) p3);
        }
    }

    public static final class UserExtractor extends Lambda implements Function1 {
        public static final UserExtractor instance = new UserExtractor(1);

        @Override // Function1
        public final Object invoke(Object obj) {
            // Unwraps the cached current-user value and casts it to User.
            return (User) ((Optional) obj).orNull();
        }

        public UserExtractor(int arity) {
            super(arity);
        }
    }
}
