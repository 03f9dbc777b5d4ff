package app.map;

import com.selratia.base.ui.map.representation.StatisticsVisibility;

import geo.SwipeDirection;

/**
 * Applies each statistics card action to the presenter's card visibility.
 */
public final class StatisticsVisibilityReducer extends fv.l_2 implements ev.l_2 {
    public final MapPresenter host;

    public StatisticsVisibilityReducer(MapPresenter mapPresenter) {
        super(1);
        this.host = mapPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        StatisticsCardAction statisticsCardAction = (StatisticsCardAction) obj;
        boolean isShown = fv.k_2.a(statisticsCardAction, StatisticsCardAction.Shown.INSTANCE);
        MapPresenter mapPresenter = this.host;
        // Shown only hides the view directly, without going through applyStatisticsVisibility.
        if (isShown) {
            mapPresenter.view.setStatisticsVisibility(StatisticsVisibility.GONE, false);
        } else if (fv.k_2.a(statisticsCardAction, StatisticsCardAction.Hidden.INSTANCE)) {
            MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.GONE);
        } else if (statisticsCardAction instanceof StatisticsCardAction.VisibilityEvent) {
            fv.k_2.c(statisticsCardAction);
            StatisticsCardAction.VisibilityEvent event = (StatisticsCardAction.VisibilityEvent) statisticsCardAction;
            if (fv.k_2.a(event, StatisticsCardAction.VisibilityEvent.Opened.INSTANCE)) {
                // Opened and Expanded both go to COLLAPSED, not EXPANDED.
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
            } else if (fv.k_2.a(event, StatisticsCardAction.VisibilityEvent.Dismissed.INSTANCE)) {
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.GONE);
            } else if (fv.k_2.a(event, StatisticsCardAction.VisibilityEvent.Expanded.INSTANCE)) {
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
            } else if (event instanceof StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged) {
                // New card data is handed to the view without changing visibility.
                mapPresenter.view.setMapListener(((StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged) statisticsCardAction).statisticsCard);
            } else if (event instanceof StatisticsCardAction.VisibilityEvent.Swiped) {
                SwipeDirection swipeDirection = ((StatisticsCardAction.VisibilityEvent.Swiped) statisticsCardAction).swipe;
                // Up expands, down collapses; other directions are ignored.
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
            } else if (fv.k_2.a(event, StatisticsCardAction.VisibilityEvent.Toggled.INSTANCE)) {
                // Toggle reads current state: EXPANDED collapses, every other state, including
                // GONE, expands.
                StatisticsVisibility statisticsVisibility = mapPresenter.state.getStatisticsVisibility();
                switch (statisticsVisibility) {
                    case EXPANDED:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
                        break;
                    default:
                        MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.EXPANDED);
                        break;
                }
            } else if (fv.k_2.a(event, StatisticsCardAction.VisibilityEvent.Collapsed.INSTANCE)) {
                MapPresenter.applyStatisticsVisibility(mapPresenter, StatisticsVisibility.COLLAPSED);
            }
        }
        // Unmatched actions fall through silently with the unit result.
        return ru.n_2.a;
    }
}
