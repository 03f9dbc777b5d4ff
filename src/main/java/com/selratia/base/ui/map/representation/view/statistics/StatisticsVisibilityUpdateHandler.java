/*
 * Applies a visibility command at once, ignoring its animate flag: GONE hides the card and
 * COLLAPSED reveals it, both with false. EXPANDED sets the translation to 0 with a zero duration.
 * It is used by StatisticsView.applyVisibility, so the card state matches the command with no
 * animation. Any other value is a no-op, and the result is always Unit.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.statisticsui.MapCardAnimator;

public final class StatisticsVisibilityUpdateHandler extends Lambda<Unit> implements Function1<StatisticsView.StatisticsVisibilityChangeCommand, Unit> {
    public final StatisticsView statisticsView;

    public StatisticsVisibilityUpdateHandler(StatisticsView statisticsView) {
        super(1);
        this.statisticsView = statisticsView;
    }

    @Override
    public final Unit invoke(StatisticsView.StatisticsVisibilityChangeCommand statisticsVisibilityChangeCommand) {
        StatisticsView.StatisticsVisibilityChangeCommand command = statisticsVisibilityChangeCommand;
        switch (command.statisticsVisibility) {
            case GONE:
                this.statisticsView.statisticsAnimator.hide(this.statisticsView.getRootView(), false);
                break;
            case COLLAPSED:
                this.statisticsView.statisticsAnimator.reveal(this.statisticsView.getRootView(), false);
                break;
            case EXPANDED:
                MapCardAnimator.animateTranslation(this.statisticsView.statisticsAnimator, this.statisticsView.getRootView(), 0.0F, 0L, false, 24);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
