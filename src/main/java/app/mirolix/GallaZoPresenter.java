/*
 * Drives the overview screen. start builds three subscriptions. The first maps each controller
 * overview snapshot through GallaZoFormatter to the view. The second handles view events, logging
 * each to analytics first and then turning it into a controller call or navigation. The third logs
 * a review-prompt-shown event for the first snapshot whose screen is ASK_FOR_REVIEW. All three
 * live in one CompositeSubscription that stop clears, so start and stop go in pairs, since calling
 * start twice without stop would double every subscription.
 */
package app.mirolix;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.mitavan.LambdaAdapter;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.reporting.periods.CombineLatestFunction;
import app.reporting.periods.GlobalAddLauncher;
import app.reporting.periods.PipelineFilterAction;
import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import app.today.widget.PipelineGroup;
import app.gallazo.NavigationSection;
import app.gallazo.ScreenLifecycle;
import app.gallazo.GallaZoController;
import app.gallazo.GallaZoData;
import app.gallazo.GallaZoEvent;
import app.gallazo.GallaZoView;

import rx.Observable;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

import kotlin.jvm.functions.Function1;

import analytics.AnalyticsEvent;

import rx.subscriptions.CompositeSubscription;

import kotlin.Pair;
import kotlin.Unit;

import ui.dispatch.ReportPeriod;

public final class GallaZoPresenter implements ScreenLifecycle {

    public final GallaZoController router;
    public final GallaZoView view;
    public final GallaZoDependencies dependencies;
    /**
     * Navigates for NavigateEvent and for YES answers to the prompts at ordinals 2 and 3.
     */
    public final ScreenNavigator actionDispatcher;
    /**
     * Receives every runInteraction call made while logging events, each with an action object and
     * an interaction name.
     */
    public final GlobalAddLauncher analytics;
    /**
     * Its analytics dispatcher records the prompt-answer and prompt-shown events.
     */
    public final ReviewAnalytics gatheringLogger;

    /**
     * Holds all three subscriptions made in start; stop clears it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Only the view is null-checked; the other collaborators are stored as given.
     */
    public GallaZoPresenter(GallaZoController router, GallaZoView view, GallaZoDependencies dependencies, ScreenNavigator actionDispatcher, GlobalAddLauncher analyticsLogger, ReviewAnalytics gatheringLogger) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.router = router;
        this.view = view;
        this.dependencies = dependencies;
        this.actionDispatcher = actionDispatcher;
        this.analytics = analyticsLogger;
        this.gatheringLogger = gatheringLogger;
    }

    @Override
    public void start() {
        // Both the view pipeline and the review-shown pipeline below are built on this shareLatest
        // result rather than on separate observeOverview calls.
        Observable<GallaZoData> overviewObservable = ObservableExtensionsKt.shareLatest(router.observeOverview());

        // GallaZoFormatter.invoke does the formatting itself, reading the dependencies passed here.
        GallaZoFormatter formatter = new GallaZoFormatter(dependencies);

        // Formatted data reaches the view through ViewDataBinder, whose invoke calls showOverview
        // on the bound view; the name and signature strings are stored as function-reference
        // metadata and are not used by invoke.
        RxUtils.addSubscription(
                subscriptions,
                ObservableExtensionsKt.subscribeOnMain(
                        overviewObservable.map(new LambdaAdapter(15, formatter)),
                        new ViewDataBinder(1, view, GallaZoView.class, "setData",
                                "setData(Lcom/selratia/base/ui/today/overview/GallaZoViewData;)V", 0)
                )
        );

        // doOnNext logs each event before the subscriber acts on it, so the analytics entry exists
        // even if the action that follows throws.
        RxUtils.addSubscription(subscriptions,
                ObservableExtensionsKt.subscribeOnMain(
                        view.observeEvents()
                                .doOnNext(new LambdaAdapter(16, (Function1<GallaZoEvent, Unit> & java.io.Serializable) event -> {
                                    // A null event throws here, before any analytics or routing.
                                    Intrinsics.checkNotNull(event);
                                    if (event instanceof GallaZoEvent.PeriodSelectedEvent) {
                                        ReportPeriod period = ((GallaZoEvent.PeriodSelectedEvent) event).todayWidgetPeriod;
                                        Intrinsics.checkNotNullParameter(period, "period");

                                        // Only the interaction is logged here; the subscriber
                                        // below applies the period through router.selectPeriod.
                                        analytics.runInteraction(new ContactEditLambda(29, period), "Widget Timeframe Changed");

                                    } else if (event instanceof GallaZoEvent.PipelineSelectedEvent) {
                                        final PipelineGroup pipelineGroup = ((GallaZoEvent.PipelineSelectedEvent) event).pipelinesGroup;
                                        Intrinsics.checkNotNullParameter(pipelineGroup, "pipelinesGroup");

                                        analytics.runInteraction(new PipelineFilterAction(pipelineGroup), "Widget Pipeline Changed");

                                    } else if (event instanceof GallaZoEvent.NavigateEvent) {
                                        final NavigationSection navigationSection = ((GallaZoEvent.NavigateEvent) event).screen;

                                        // Only ordinals 0 to 2 are logged, each with the shared
                                        // COMBINE_LATEST action; the subscriber still navigates
                                        // for every other section, unlogged.
                                        switch (navigationSection.ordinal()) {
                                            case 0:
                                                analytics.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Communication Opened");
                                                break;
                                            case 1:
                                                analytics.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Tasks Opened");
                                                break;
                                            case 2:
                                                analytics.runInteraction(CombineLatestFunction.COMBINE_LATEST, "Calendar Opened");
                                                break;
                                            default:
                                                break;
                                        }


                                    } else if (event instanceof GallaZoEvent.AskForFeedbackResponse) {
                                        // do nothing

                                    }

                                    return Unit.INSTANCE;
                                })::callAction),
                        (Function1<GallaZoEvent, Unit>) event -> {

                            if (event instanceof GallaZoEvent.PeriodSelectedEvent) {
                                router.selectPeriod(((GallaZoEvent.PeriodSelectedEvent) event).todayWidgetPeriod);

                            } else if (event instanceof GallaZoEvent.PipelineSelectedEvent) {
                                router.selectPipelinesGroup(((GallaZoEvent.PipelineSelectedEvent) event).pipelinesGroup);

                            } else if (event instanceof GallaZoEvent.NavigateEvent) {
                                actionDispatcher.navigateTo(((GallaZoEvent.NavigateEvent) event).screen);

                            } else if (event instanceof GallaZoEvent.AskForFeedbackResponse) {
                                // The controller gets the answer first, before the event name is
                                // chosen, logged or navigated on.
                                router.submitFeedback(((GallaZoEvent.AskForFeedbackResponse) event).askForReviewScreen, ((GallaZoEvent.AskForFeedbackResponse) event).userResponse);

                                AskForReviewScreen screen = ((GallaZoEvent.AskForFeedbackResponse) event).askForReviewScreen;
                                AskForReviewAnswer answer = ((GallaZoEvent.AskForFeedbackResponse) event).userResponse;

                                Intrinsics.checkNotNullParameter(screen, "screen");
                                // The screen and answer pair selects one of nine event names; any
                                // other pair, such as one with a null answer, throws
                                // IllegalArgumentException in the subscriber after submitFeedback
                                // has already run.
                                Pair pair = new Pair(screen, answer);
                                AskForReviewScreen askForReviewScreen = AskForReviewScreen.ASK_FOR_ENJOYMENT;
                                // askForReviewAnswer is YES and is used both in the pair checks
                                // and in the navigation check below.
                                AskForReviewAnswer askForReviewAnswer = AskForReviewAnswer.YES;

                                String eventNameValue;
                                if (pair.equals(new Pair(askForReviewScreen, askForReviewAnswer))) {
                                    eventNameValue = "ask_for_review_satisfied_yes";

                                } else if (pair.equals(new Pair(askForReviewScreen, AskForReviewAnswer.NO))) {
                                    eventNameValue = "ask_for_review_satisfied_no";

                                } else if (pair.equals(new Pair(askForReviewScreen, AskForReviewAnswer.DISMISSED))) {
                                    eventNameValue = "ask_for_review_satisfied_dismissed";

                                } else if (pair.equals(new Pair(AskForReviewScreen.ASK_FOR_REVIEW, askForReviewAnswer))) {
                                    eventNameValue = "ask_for_review_rated_yes";

                                } else if (pair.equals(new Pair(AskForReviewScreen.ASK_FOR_REVIEW, AskForReviewAnswer.NO))) {
                                    eventNameValue = "ask_for_review_rated_no";

                                } else if (pair.equals(new Pair(AskForReviewScreen.ASK_FOR_REVIEW, AskForReviewAnswer.DISMISSED))) {
                                    eventNameValue = "ask_for_review_rated_dismissed";

                                } else if (pair.equals(new Pair(AskForReviewScreen.ASK_FOR_FEEDBACK, askForReviewAnswer))) {
                                    eventNameValue = "ask_for_review_feedback_yes";

                                } else if (pair.equals(new Pair(AskForReviewScreen.ASK_FOR_FEEDBACK, AskForReviewAnswer.NO))) {
                                    eventNameValue = "ask_for_review_feedback_no";

                                } else {
                                    if (!pair.equals(new Pair(AskForReviewScreen.ASK_FOR_FEEDBACK, AskForReviewAnswer.DISMISSED))) {
                                        throw new IllegalArgumentException();
                                    }

                                    eventNameValue = "ask_for_review_feedback_dismissed";
                                }

                                AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName(eventNameValue);
                                ReviewAnalytics.AskForReviewResponseEvent responseProperties = new ReviewAnalytics.AskForReviewResponseEvent(screen, answer);
                                ReviewAnalytics.ReviewScreenEvent screenEvent = new ReviewAnalytics.ReviewScreenEvent(eventName, new AnalyticsEvent.EventPayload(responseProperties, GatheringContext.InteractionType.UI));

                                // Sent with a null second argument, like the prompt-shown event.
                                gatheringLogger.analytics.dispatch(screenEvent, null);

                                // Only a YES answer navigates: ordinal 2 opens MARKET_LISTING,
                                // ordinal 3 opens FEEDBACK, and any other ordinal stays put. For
                                // example, a NO on any prompt only logs, and a YES at ordinal 1
                                // logs without navigating.
                                if (answer == askForReviewAnswer) {
                                    int ordinal = screen.ordinal();
                                    if (ordinal == 2) {
                                        actionDispatcher.navigateTo(app.gallazo.NavigationSection.MARKET_LISTING);
                                    } else {
                                        if (ordinal == 3) {
                                            actionDispatcher.navigateTo(app.gallazo.NavigationSection.FEEDBACK);
                                        }
                                    }
                                }
                            }

                            return Unit.INSTANCE;
                        }
                )
        );

        // filter keeps only ASK_FOR_REVIEW snapshots, and first takes the earliest and then
        // completes, so the shown event is logged at most once per start.
        Observable<GallaZoData> reviewScreenObservable = overviewObservable
                .filter(new LambdaAdapter(17, AskForReviewFilter.askForReviewPredicate))
                .first();

        // Logs that the review prompt was shown.
        final class ReviewShownTracker extends Lambda<Unit> implements Function1<GallaZoData, Unit> {
            ReviewShownTracker() {
                super(1);
            }

            @Override
            public final Unit invoke(GallaZoData data) {
                // The snapshot is not read; every call dispatches the same ask_for_review_showed
                // event with a ReviewEventName(0) payload.
                ReviewAnalytics.AskForReviewEvent shownEvent = new ReviewAnalytics.AskForReviewEvent(new AnalyticsEvent.EventName("ask_for_review_showed"),
                        new AnalyticsEvent.EventPayload(new ReviewEventName(0), GatheringContext.InteractionType.UI));
                gatheringLogger.analytics.dispatch(shownEvent, null);
                return Unit.INSTANCE;
            }
        }

        RxUtils.addSubscription(subscriptions, reviewScreenObservable.subscribe(new LambdaAdapter(18, new ReviewShownTracker())::callAction));
    }


    @Override
    public void stop() {
        // clear unsubscribes every held subscription and empties the set while leaving it usable,
        // so a later start can add new ones; RxJava's unsubscribe would instead cancel anything
        // added afterwards.
        subscriptions.clear();
    }
}
