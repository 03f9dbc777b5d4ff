/*
 * Wraps a single visibility command as a one-argument function that ignores its Unit input and
 * always returns that same command, so each incoming event can be mapped onto it.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantCommandFunction extends Lambda<StatisticsView.StatisticsVisibilityChangeCommand> implements Function1<Unit, StatisticsView.StatisticsVisibilityChangeCommand> {
    public final StatisticsView.StatisticsVisibilityChangeCommand command;

    public ConstantCommandFunction(StatisticsView.StatisticsVisibilityChangeCommand statisticsVisibilityChangeCommand) {
        // Arity 1 matches the single Unit parameter of invoke.
        super(1);
        this.command = statisticsVisibilityChangeCommand;
    }

    @Override
    public final StatisticsView.StatisticsVisibilityChangeCommand invoke(Unit it) {
        return this.command;
    }
}
