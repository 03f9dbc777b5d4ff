/*
 * Applies a visibility command to the card and honours its animate flag: GONE hides the root view,
 * COLLAPSED reveals it, and EXPANDED translates it to 0. The animator calls receive the animate
 * flag directly, and any other enum value does nothing. It is used by
 * StatisticsView.onVisibilityCommand and creates no state beyond the view it acts on.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.statisticsui.MapCardAnimator;

public final class StatisticsVisibilityChangeHandler extends Lambda<Unit> implements Function1<StatisticsView.StatisticsVisibilityChangeCommand, Unit> {
    public final StatisticsView statisticsView;

    public StatisticsVisibilityChangeHandler(StatisticsView statisticsView) {
        super(1);
        this.statisticsView = statisticsView;
    }

    @Override
    public final Unit invoke(StatisticsView.StatisticsVisibilityChangeCommand statisticsVisibilityChangeCommand) {
        StatisticsView.StatisticsVisibilityChangeCommand command = statisticsVisibilityChangeCommand;
        switch (command.statisticsVisibility) {
            case GONE:
                this.statisticsView.statisticsAnimator.hide(this.statisticsView.getRootView(), command.animate);
                return Unit.INSTANCE;
            case COLLAPSED:
                this.statisticsView.statisticsAnimator.reveal(this.statisticsView.getRootView(), command.animate);
                return Unit.INSTANCE;
            case EXPANDED:
                // The duration-like argument is 250 when animate is set, otherwise 0.
                MapCardAnimator.animateTranslation(this.statisticsView.statisticsAnimator, this.statisticsView.getRootView(), 0.0F, command.animate ? 250L : 0L, false, 24);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
