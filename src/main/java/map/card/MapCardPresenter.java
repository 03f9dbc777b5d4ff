/*
 * Drives the map's detail card. It fills and animates the card in response to show and hide
 * commands, reports button clicks as MapTrackingState values, and exposes the card's position as a
 * stream. events merges three sources (view draws, translation-Y updates of the card and the
 * animator's own events) into CardEvent values, each carrying the top that cardTop computes at the
 * moment of emission. observeCardState turns those events into CardState values. Show and hide
 * commands and the position streams all read cardContainer, so it must be assigned first; the
 * click handlers only push to userActions.
 */
package map.card;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.map.DetailCardState;
import app.geo.map.MapTrackingState;
import rx.functions.Func1;
import app.reactive.RxUtils;

import rx.Observable;

import com.selratia.base.ui.map.representation.view.MapCardView;

import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.jvm.functions.Function1;

import mappers.CardMapper;

import com.jakewharton.rxbinding2.view.RxView;

import text.StringBuilderHelper;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.BackpressureStrategy;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

public final class MapCardPresenter {

    /**
     * Null until a caller assigns it. While it is null, events, cardTop and the show and hide
     * commands throw an uninitialized-property exception.
     */
    public MapCardView cardContainer;

    /**
     * Behavior subjects hand their most recent command to each new subscriber.
     */
    public final BehaviorSubject<ShowAnimationCommand> showCommands;

    public final BehaviorSubject<HideAnimationCommand> hideCommands;

    /**
     * Click results: Enabled from the log-visit button, Disabled from the directions button. As a
     * PublishSubject it delivers only to current subscribers and replays nothing.
     */
    public final PublishSubject<MapTrackingState> userActions;

    public final CompositeSubscription disposables;

    /**
     * Added to every value cardTop returns; defaults to zero.
     */
    public int cardTopOffset;

    /**
     * Performs hides and owns the event stream that events() merges in; ShowCardAction hands it to
     * the show animation's listeners.
     */
    public final MapCardAnimator cardAnimator;

    public MapCardPresenter(MapCardAnimator cardAnimator, MapDetailCardHolders holders) {
        this.cardAnimator = cardAnimator;
        this.showCommands = BehaviorSubject.create();
        this.hideCommands = BehaviorSubject.create();
        this.userActions = PublishSubject.create();
        this.disposables = new CompositeSubscription();
    }

    /**
     * Builds a fresh merged stream on every call and throws at call time, not at subscription, if
     * cardContainer is null.
     */
    public final Observable<CardEvent> events() {
        MapCardView cardContainer = this.cardContainer;
        if (cardContainer != null) {
            // RxView.draws emits each time the card's view tree draws. The result is mapped to
            // Unit and converted into an rx.Observable with the LATEST strategy requested, so slow
            // consumers get the newest pending draw.
            io.reactivex.Observable<Object> translationSource = RxView.draws(cardContainer);
            Observable cardTops = RxUtils.toObservableWithStrategy(new ObservableMap<>(translationSource, CardMapper.TO_UNIT), BackpressureStrategy.LATEST);
            final class PositionOnSubscribe extends Lambda implements Function1 {

                public PositionOnSubscribe() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    Unit unit = (Unit) obj;
                    // The top is read from the view when each draw arrives, not captured once, so
                    // every draw reports the current position.
                    return new CardEvent.PositionChanged(MapCardPresenter.this.cardTop());
                }
            }
            PositionOnSubscribe positionOnSubscribe = new PositionOnSubscribe();
            Observable positionChanges = cardTops.map(positionOnSubscribe::invoke);
            MapCardView cardContainer2 = this.cardContainer;
            if (cardContainer2 != null) {
                Observable translationYUpdates = cardContainer2.getTranslationYUpdates();
                final class TranslationToPosition extends Lambda implements Function1 {

                    public TranslationToPosition() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        // The emitted Float itself is ignored; the top is recomputed from the
                        // view.
                        Float translationY = (Float) obj;
                        return new CardEvent.PositionChanged(MapCardPresenter.this.cardTop());
                    }
                }
                TranslationToPosition translationToPosition = new TranslationToPosition();
                Observable translationPositions = translationYUpdates.map(translationToPosition::invoke);
                MapCardAnimator animator = this.cardAnimator;
                final class EventToCommand extends Lambda implements Function1 {

                    public EventToCommand() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        MapCardAnimator.CardAnimationEvent event = (MapCardAnimator.CardAnimationEvent) obj;
                        // A null event is rejected here.
                        Intrinsics.checkNotNull(event);
                        // Mapping by ordinal: 1 becomes ShowFinished, 2 HideFinished and 0 a plain
                        // PositionChanged. Any other ordinal throws, so reordering or adding enum
                        // constants changes or breaks this mapping.
                        int ordinal = event.ordinal();
                        MapCardPresenter presenter = MapCardPresenter.this;
                        CardEvent result;
                        // Each animation event reports the card's current top position.
                        switch (ordinal) {
                            case 0:
                                result = new CardEvent.PositionChanged(presenter.cardTop());
                                break;
                            case 2:
                                result = new CardEvent.HideFinished(presenter.cardTop());
                                break;
                            case 1:
                                result = new CardEvent.ShowFinished(presenter.cardTop());
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        return result;
                    }
                }
                EventToCommand eventToCommand = new EventToCommand();
                Func1 eventCommands = eventToCommand::invoke;
                // merge interleaves the three sources in arrival order, and an error from any one
                // of them ends the merged stream.
                return Observable.merge(positionChanges, translationPositions, (animator.events.map(eventCommands)));
            }
            Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }

    /**
     * The card's state after each card event: settled once a show or hide has finished, and the
     * height of the card that shows above the bottom of its container.
     */
    public final Observable<CardState> observeCardState() {
        return events().map(event -> {
            // Anything that is neither PositionChanged nor ShowFinished is cast to HideFinished,
            // which relies on CardEvent having exactly these three subclasses.
            int cardTop = event instanceof CardEvent.PositionChanged ? ((CardEvent.PositionChanged) event).cardTop
                    : event instanceof CardEvent.ShowFinished ? ((CardEvent.ShowFinished) event).cardTop
                    : ((CardEvent.HideFinished) event).cardTop;
            // Example: a parent 1000 high and a cardTop of 920 give 80 visible pixels, so isShown
            // is true. A cardTop of 1050 gives -50, which is clamped to 0, so isShown is false.
            // The card must have a View parent when each event arrives.
            int visibleHeight = Math.max(0, ((android.view.View) cardContainer.getParent()).getHeight() - cardTop);
            // isSettled is false only for PositionChanged, so every draw or translation update
            // reports an unsettled card, even when nothing is animating.
            return new CardState(!(event instanceof CardEvent.PositionChanged), visibleHeight > 0, visibleHeight);
        });
    }

    /**
     * Binds command.detailCard into the card and slides it to translation zero; see
     * ShowCardAction.
     */
    public final void onShowCommand(ShowAnimationCommand command) {
        new ShowCardAction(this).invoke(command);
    }

    /**
     * Passes the card and command.animate to cardAnimator.hide through PositionChangeAction.
     */
    public final void onHideCommand(HideAnimationCommand command) {
        new PositionChangeAction(this).invoke(command);
    }

    /**
     * The card's log-a-visit button (shown for the Enabled action).
     */
    public final void onLogVisitClicked() {
        new ShowClickAction(this).invoke(Unit.INSTANCE);
    }

    /**
     * The card's directions button (shown for the Disabled action).
     */
    public final void onDirectionsClicked() {
        new HideClickAction(this).invoke(Unit.INSTANCE);
    }

    /**
     * The card's top edge in its parent's coordinates, shifted by the current translation and
     * cardTopOffset. Example: getTop 800, translationY 120.7 and an offset of 0 give 920. The int
     * cast truncates toward zero, so a translation of -10.5 counts as -10.
     */
    public final int cardTop() {
        MapCardView cardContainer = this.cardContainer;
        if (cardContainer != null) {
            int top = cardContainer.getTop();
            MapCardView cardContainer2 = this.cardContainer;
            if (cardContainer2 != null) {
                return top + ((int) cardContainer2.getTranslationY()) + this.cardTopOffset;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }

    /**
     * Value object: two commands are equal when their animate flags match.
     */
    public static final class HideAnimationCommand {

        public final boolean animate;

        public HideAnimationCommand(boolean animate) {
            this.animate = animate;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HideAnimationCommand)) {
                return false;
            }
            HideAnimationCommand other = (HideAnimationCommand) o;
            return this.animate == other.animate;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.animate);
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("HideAnimationCommand(animate="), this.animate, ')');
        }
    }

    public static final class ShowAnimationCommand {

        public final DetailCardState detailCard;

        public ShowAnimationCommand(DetailCardState detailCard) {
            // A null detailCard is rejected at construction.
            Intrinsics.checkNotNullParameter(detailCard, "detailCard");
            this.detailCard = detailCard;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowAnimationCommand)) {
                return false;
            }
            ShowAnimationCommand other = (ShowAnimationCommand) o;
            other.getClass();
            if (!Intrinsics.areEqual(this.detailCard, other.detailCard)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode(true) is 1231, so every hash is the detailCard hash plus 38161;
            // equal detailCards therefore give equal hashes, matching equals, which compares only
            // detailCard.
            int hash = Boolean.hashCode(true) * 31;
            return this.detailCard.hashCode() + hash;
        }

        @Override
        public final String toString() {
            // Always prints animate=true; the command carries no flag, and ShowCardAction always
            // animates.
            return "ShowAnimationCommand(animate=true, detailCard=" + this.detailCard + ")";
        }
    }

    /**
     * Snapshot emitted by observeCardState; isShown is true exactly when visibleHeight is
     * positive.
     */
    public static final class CardState {

        public final boolean isSettled;

        public final boolean isShown;

        public final int visibleHeight;

        public CardState(boolean isSettled, boolean isShown, int visibleHeight) {
            this.isSettled = isSettled;
            this.isShown = isShown;
            this.visibleHeight = visibleHeight;
        }
    }

    /**
     * Closed set of three event kinds, each carrying the card top in pixels at emission, and
     * observeCardState depends on there being no others. Equality needs the same type and cardTop,
     * so a PositionChanged and a ShowFinished with the same top are unequal.
     */
    public abstract static class CardEvent {

        public static final class HideFinished extends CardEvent {

            public final int cardTop;

            public HideFinished(int cardTop) {
                this.cardTop = cardTop;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof HideFinished)) {
                    return false;
                }
                HideFinished other = (HideFinished) o;
                return this.cardTop == other.cardTop;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.cardTop);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendClosing(new StringBuilder("HideFinished(cardTop="), this.cardTop, ')');
            }
        }

        public static final class PositionChanged extends CardEvent {

            public final int cardTop;

            public PositionChanged(int cardTop) {
                this.cardTop = cardTop;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PositionChanged)) {
                    return false;
                }
                PositionChanged other = (PositionChanged) o;
                return this.cardTop == other.cardTop;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.cardTop);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendClosing(new StringBuilder("PositionChanged(cardTop="), this.cardTop, ')');
            }
        }

        public static final class ShowFinished extends CardEvent {

            public final int cardTop;

            public ShowFinished(int cardTop) {
                this.cardTop = cardTop;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ShowFinished)) {
                    return false;
                }
                ShowFinished other = (ShowFinished) o;
                return this.cardTop == other.cardTop;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.cardTop);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendClosing(new StringBuilder("ShowFinished(cardTop="), this.cardTop, ')');
            }
        }
    }
}
