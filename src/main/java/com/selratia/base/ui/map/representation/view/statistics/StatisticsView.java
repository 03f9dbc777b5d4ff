/*
 * Drives the map statistics card: it binds the card views, turns touches on the card into taps,
 * vertical drags and swipe directions, applies visibility commands through the animator, and
 * reports the card's on-screen position. Touch handling writes to tapSubject and
 * swipeDirectionSubject, and a camera move by the user can also push DOWN when the last known
 * command in visibilitySubject is EXPANDED. Visibility commands go through the three handler
 * classes, which all call the shared MapCardAnimator on the bound root view. The bound view fields
 * must be set through the view binding before touches, commands or observeCardInfo run, and are
 * null again after unbinding.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.StatisticsVisibility;
import com.selratia.base.ui.map.representation.view.MapCardView;

import io.reactivex.internal.operators.observable.ObservableMap;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.functions.Func3;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import app.statisticsui.MapCardAnimator;
import app.statisticsui.VisitStatisticsViews;

import app.reactive.RxUtils;

public final class StatisticsView {

    /**
     * Returning true from onSingleTapUp makes GestureDetector.onTouchEvent report true on the
     * release of a single tap, which the touch listener uses to detect a tap.
     */
    public static final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Value object for the card's position: its top in screen terms with scrollOffset added, and
     * how many pixels of the primary section are visible.
     */
    public static final class StatisticsCardViewInfo {
        public final int primaryDataSectionVisibleHeight;
        public final int top;

        public StatisticsCardViewInfo(int top, int primaryDataSectionVisibleHeight) {
            this.top = top;
            this.primaryDataSectionVisibleHeight = primaryDataSectionVisibleHeight;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StatisticsCardViewInfo)) {
                return false;
            }
            StatisticsCardViewInfo statisticsCardViewInfo = (StatisticsCardViewInfo) obj;
            return this.top == statisticsCardViewInfo.top && this.primaryDataSectionVisibleHeight == statisticsCardViewInfo.primaryDataSectionVisibleHeight;
        }

        public final int hashCode() {
            // Hash is 31 * top + primaryDataSectionVisibleHeight, for example top 10 and height
            // 200 gives 510, and it uses the same two fields that equals compares.
            return Integer.hashCode(this.primaryDataSectionVisibleHeight) + (Integer.hashCode(this.top) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("StatisticsCardViewInfo(top=");
            sb2.append(this.top);
            sb2.append(", primaryDataSectionVisibleHeight=");
            sb2.append(this.primaryDataSectionVisibleHeight);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Value object pairing a target visibility with whether the change should be animated.
     */
    public static final class StatisticsVisibilityChangeCommand {
        public final boolean animate;
        public final StatisticsVisibility statisticsVisibility;

        public StatisticsVisibilityChangeCommand(StatisticsVisibility statisticsVisibility, boolean animate) {
            this.statisticsVisibility = statisticsVisibility;
            this.animate = animate;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StatisticsVisibilityChangeCommand)) {
                return false;
            }
            StatisticsVisibilityChangeCommand statisticsVisibilityChangeCommand = (StatisticsVisibilityChangeCommand) obj;
            return this.statisticsVisibility == statisticsVisibilityChangeCommand.statisticsVisibility && this.animate == statisticsVisibilityChangeCommand.animate;
        }

        public final int hashCode() {
            // Combines the same two fields that equals compares, as 31 * visibility hash + animate
            // hash.
            return Boolean.hashCode(this.animate) + (this.statisticsVisibility.hashCode() * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("StatisticsVisibilityChangeCommand(statisticsVisibility=");
            sb2.append(this.statisticsVisibility);
            sb2.append(", animate=");
            sb2.append(this.animate);
            sb2.append(')');
            return sb2.toString();
        }
    }

    @BindView(R.id.statistics_clickable_view)
    public View clickableContainer;
    /**
     * Built in the constructor with SingleTapListener, so it reports only single taps.
     */
    public final GestureDetector gestureDetector;
    /**
     * Emits UP or DOWN when a drag is released, and DOWN when the user moves the camera while the
     * card is expanded.
     */
    public final PublishSubject<SwipeDirection> swipeDirectionSubject;

    @BindView(R.id.primary_root)
    public View primaryDataSection;

    @BindView(R.id.statistics_root_view)
    public MapCardView rootView;

    @BindView(R.id.detail_root)
    public View secondaryDataSection;
    /**
     * Added to the card's Y in observeCardInfo to give its top.
     */
    public int scrollOffset;
    public Unbinder unbinder;
    public final MapCardAnimator statisticsAnimator;
    public final VisitStatisticsViews statisticsRepository;
    /**
     * Holds the latest visibility command; onCameraMovedByUser reads it through getValue, which is
     * null until a first value arrives.
     */
    public final BehaviorSubject<StatisticsVisibilityChangeCommand> visibilitySubject = BehaviorSubject.create();
    /**
     * Emits once for each single tap on the card.
     */
    public final PublishSubject<Unit> tapSubject = PublishSubject.create();
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    // Lets the card be dragged vertically; a tap is forwarded to tapSubject instead.
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean isDragging;
        public float startTranslationY;
        public float touchOffsetY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            StatisticsView statisticsView = StatisticsView.this;
            // The tap check runs first, so a tap's release is never treated as the end of a drag.
            boolean onTouchEvent = statisticsView.gestureDetector.onTouchEvent(event);
            Unit unit = Unit.INSTANCE;
            if (onTouchEvent) {
                statisticsView.tapSubject.onNext(unit);
                return true;
            }
            int action = event.getAction();
            boolean dragging = true;
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; any other action
            // returns false and is not consumed.
            if (action != 0) {
                if (action == 1) {
                    if (!this.isDragging) {
                        return true;
                    }
                    float startTranslationY = this.startTranslationY;
                    // The card's current on-screen top: layout top plus its position translation.
                    float top = statisticsView.getRootView().getTop() + statisticsView.getRootView().getPositionTranslationY();
                    PublishSubject<SwipeDirection> swipeDirectionSubject = statisticsView.swipeDirectionSubject;
                    // A smaller value now means the card moved up, for example start 800 and now
                    // 600 gives UP; an equal value gives DOWN.
                    if (startTranslationY > top) {
                        swipeDirectionSubject.onNext(SwipeDirection.UP);
                    } else {
                        swipeDirectionSubject.onNext(SwipeDirection.DOWN);
                    }
                    this.isDragging = false;
                    return true;
                }
                // Only ACTION_MOVE gets past this check.
                if (action != 2) {
                    return false;
                }
                // The finger's Y minus the offset captured on ACTION_DOWN, which is where the
                // card's top should follow to.
                float rawY = event.getRawY() - this.touchOffsetY;
                // Dragging above the layout top pins the translation at 0 and clears isDragging,
                // so a release in that state emits no swipe.
                if (rawY < statisticsView.getRootView().getTop()) {
                    dragging = false;
                }
                this.isDragging = dragging;
                float translation = dragging ? rawY - statisticsView.getRootView().getTop() : 0.0F;
                View view = statisticsView.secondaryDataSection;
                // A drag lower than the secondary section's height is ignored, for example top
                // 500, secondary height 300 and rawY 900 gives 400 > 300, so the card does not
                // move.
                if (translation > view.getHeight()) {
                    return true;
                }
                // The 0L and false arguments are passed unchanged for each move, so the card
                // follows the finger.
                MapCardAnimator.animateTranslation(statisticsView.statisticsAnimator, statisticsView.getRootView(), translation, 0L, false, 24);
                return true;
            }
            // Remember where inside the card the finger went down and where the card started.
            this.touchOffsetY = event.getRawY() - (statisticsView.getRootView().getTop() + statisticsView.getRootView().getPositionTranslationY());
            this.startTranslationY = statisticsView.getRootView().getTop() + statisticsView.getRootView().getPositionTranslationY();
            // Set on ACTION_DOWN as well, so a release that the detector doesn't report as a tap,
            // with no movement, still emits DOWN.
            this.isDragging = true;
            return true;
        }
    };

    public StatisticsView(Context context, VisitStatisticsViews visitStatisticsViews, MapCardAnimator mapCardAnimator) {
        this.statisticsRepository = visitStatisticsViews;
        this.statisticsAnimator = mapCardAnimator;
        this.swipeDirectionSubject = PublishSubject.create();
        // The detector needs a Context, so it is created here and not in a field initializer.
        this.gestureDetector = new GestureDetector(context, new SingleTapListener());
        // Starts as the no-op EMPTY binder, so unbinding before any binding does nothing.
        this.unbinder = Unbinder.EMPTY;
    }

    /**
     * Visibility commands apply only while the card view is bound.
     */
    public final boolean shouldApply(StatisticsVisibilityChangeCommand command) {
        // The command argument does not affect the result.
        return this.rootView != null;
    }

    public final void onVisibilityCommand(StatisticsVisibilityChangeCommand command) {
        // Honours the command's animate flag; a new handler is created for each call.
        new StatisticsVisibilityChangeHandler(this).invoke(command);
    }

    public final Observable<? extends StatisticsVisibilityChangeCommand> animateVisibility(StatisticsVisibilityChangeCommand command) {
        // The returned stream emits nothing until the root view's first layout change.
        return new VisibilityChangeFlatMap(this).invoke(command);
    }

    public final void applyVisibility(StatisticsVisibilityChangeCommand command) {
        // Always applies the visibility immediately, whatever the animate flag says.
        new StatisticsVisibilityUpdateHandler(this).invoke(command);
    }

    /**
     * A camera move by the user collapses an expanded card, the way a swipe down does.
     */
    public final void onCameraMovedByUser() {
        // Reading the current value does not subscribe; null means no command has been set yet.
        StatisticsVisibilityChangeCommand command = this.visibilitySubject.getValue();
        if (command != null && command.statisticsVisibility == StatisticsVisibility.EXPANDED) {
            this.swipeDirectionSubject.onNext(SwipeDirection.DOWN);
        }
    }

    public final MapCardView getRootView() {
        return this.rootView;
    }

    public final Observable<StatisticsCardViewInfo> observeCardInfo() {
        MapCardAnimator mapCardAnimator = this.statisticsAnimator;
        // startWith gives combineLatest an immediate value from this source.
        Observable<Float> translationUpdates = getRootView().getTranslationYUpdates().startWith(Float.valueOf(getRootView().getTranslationY()));
        MapCardView rootView = getRootView();
        io.reactivex.Observable viewEvents = com.jakewharton.rxbinding2.view.RxView.layoutChanges(rootView);
        com.jakewharton.rxbinding2.internal.AnyToUnit mapper = com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE;
        // Layout changes are mapped to Unit and converted with the LATEST backpressure strategy;
        // startWith gives an immediate first value.
        Observable<Unit> viewUpdates = RxUtils.toObservableWithStrategy(new ObservableMap<>(viewEvents, mapper), io.reactivex.BackpressureStrategy.LATEST).startWith(Unit.INSTANCE);

        final class CardInfoFunction extends Lambda<StatisticsCardViewInfo> implements Function3<Unit, Float, Unit, StatisticsCardViewInfo> {
            public CardInfoFunction() {
                super(3);
            }

            @Override
            public final StatisticsCardViewInfo invoke(Unit animatorEvent, Float translation, Unit viewUpdate) {
                StatisticsView view = StatisticsView.this;
                // getY already includes translationY, so the top follows the card during drags and
                // animations.
                int top = (int) view.getRootView().getY() + view.scrollOffset;
                float translationY = view.getRootView().getTranslationY();
                int height = view.getRootView().getHeight();
                // The primary section is fully visible unless the card is pushed further down than that.
                int visibleHeight;
                // For example, with height 600 and primary 200: translation 300 is at most 400, so
                // 200 is visible; translation 500 gives 600 - 500 = 100.
                if (translationY <= height - view.primaryDataSection.getHeight()) {
                    visibleHeight = view.primaryDataSection.getHeight();
                } else {
                    visibleHeight = (int) (view.getRootView().getHeight() - view.getRootView().getTranslationY());
                }
                return new StatisticsCardViewInfo(top, visibleHeight);
            }
        }

        final CardInfoFunction cardInfoFunction = new CardInfoFunction();
        // combineLatest emits only after all three sources have emitted once, then again on any
        // change; the combined values are ignored, and the function reads the view's current
        // state.
        Observable<StatisticsCardViewInfo> combined = Observable.combineLatest(mapCardAnimator.events, translationUpdates, viewUpdates, new Func3<Unit, Float, Unit, StatisticsCardViewInfo>() {
            @Override
            public final StatisticsCardViewInfo call(Unit t1, Float t2, Unit t3) {
                return cardInfoFunction.invoke(t1, t2, t3);
            }
        });
        return combined;
    }
}
