/*
 * Applies one statistics-card action to the presenter by mapping it to a target
 * StatisticsVisibility for MapPresenter.applyStatisticsVisibility, or by calling the view directly
 * for Shown and for data changes. Toggled is the only case that reads the presenter's current
 * state. It returns Unit, and an action that matches no branch changes nothing.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.map.representation.StatisticsVisibility;

import com.selratia.base.ui.map.representation.view.statistics.SwipeDirection;

public final class StatisticsVisibilityReducer extends Lambda implements Function1 {
    public final MapPresenter host;

    public StatisticsVisibilityReducer(MapPresenter mapPresenter) {
        super(1);
        this.host = mapPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        StatisticsCardAction statisticsCardAction = (StatisticsCardAction) obj;
        boolean isShown = Intrinsics.areEqual(statisticsCardAction, StatisticsCardAction.Shown.INSTANCE);
        MapPresenter mapPresenter = this.host;
        if (isShown) {
            // Shown goes straight to the view with GONE and false, instead of through
            // applyStatisticsVisibility.
            mapPresenter.view.setStatisticsVisibility(StatisticsVisibility.GONE, false);
        } else if (Intrinsics.areEqual(statisticsCardAction, StatisticsCardAction.Hidden.INSTANCE)) {
            MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.GONE);
        } else if (statisticsCardAction instanceof StatisticsCardAction.VisibilityEvent) {
            Intrinsics.checkNotNull(statisticsCardAction);
            StatisticsCardAction.VisibilityEvent event = (StatisticsCardAction.VisibilityEvent) statisticsCardAction;
            if (Intrinsics.areEqual(event, StatisticsCardAction.VisibilityEvent.Opened.INSTANCE)) {
                // Opened goes to COLLAPSED, not EXPANDED.
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
            } else if (Intrinsics.areEqual(event, StatisticsCardAction.VisibilityEvent.Dismissed.INSTANCE)) {
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.GONE);
            } else if (Intrinsics.areEqual(event, StatisticsCardAction.VisibilityEvent.Expanded.INSTANCE)) {
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.EXPANDED);
            } else if (event instanceof StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged) {
                // A data change passes the new card to the view's setMapListener and leaves
                // visibility as it was.
                mapPresenter.view.setMapListener(((StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged) statisticsCardAction).statisticsCard);
            } else if (event instanceof StatisticsCardAction.VisibilityEvent.Swiped) {
                SwipeDirection swipeDirection = ((StatisticsCardAction.VisibilityEvent.Swiped) statisticsCardAction).swipe;
                // UP expands and DOWN collapses; any other direction reaches the default branch
                // and does nothing.
                switch (swipeDirection) {
                    case UP:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.EXPANDED);
                        break;
                    case DOWN:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
                        break;
                    default:
                        break;
                }
            } else if (Intrinsics.areEqual(event, StatisticsCardAction.VisibilityEvent.Toggled.INSTANCE)) {
                // A toggle collapses the card only from EXPANDED; every other state, including
                // GONE, expands it.
                StatisticsVisibility statisticsVisibility = mapPresenter.state.getStatisticsVisibility();
                switch (statisticsVisibility) {
                    case EXPANDED:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
                        break;
                    default:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.EXPANDED);
                        break;
                }
            } else if (Intrinsics.areEqual(event, StatisticsCardAction.VisibilityEvent.Collapsed.INSTANCE)) {
                // An explicit collapse is handled last, but it matches by equality, so its place
                // in the chain does not change the result.
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
            }
        }
        return Unit.INSTANCE;
    }
}
