/*
 * Turns one visibility command into an RxJava 1 stream that repeats the command on every layout
 * change of the card's root view. RxBinding's RxJava 2 layout events are mapped to Unit and then
 * converted through RxUtils. StatisticsView.animateVisibility returns the result to its caller.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

import app.reactive.RxUtils;

public final class VisibilityChangeFlatMap extends Lambda<Observable<? extends StatisticsView.StatisticsVisibilityChangeCommand>> implements Function1<StatisticsView.StatisticsVisibilityChangeCommand, Observable<? extends StatisticsView.StatisticsVisibilityChangeCommand>> {
    public final StatisticsView statisticsView;

    public VisibilityChangeFlatMap(StatisticsView statisticsView) {
        super(1);
        this.statisticsView = statisticsView;
    }

    @Override
    public final Observable<? extends StatisticsView.StatisticsVisibilityChangeCommand> invoke(StatisticsView.StatisticsVisibilityChangeCommand visibilityChangeCommand) {
        StatisticsView.StatisticsVisibilityChangeCommand command = visibilityChangeCommand;
        // The root view is read when invoke runs, so the card must already be bound; no value is
        // emitted before its first layout change.
        io.reactivex.Observable<Object> viewEvents = com.jakewharton.rxbinding2.view.RxView.layoutChanges(this.statisticsView.getRootView());
        // AnyToUnit drops each event's content, since only the timing of layouts matters.
        com.jakewharton.rxbinding2.internal.AnyToUnit mapper = com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE;
        // LATEST keeps only the newest layout event when the consumer falls behind.
        io.reactivex.BackpressureStrategy backpressureMode = io.reactivex.BackpressureStrategy.LATEST;
        // Re-emits the same command every time the card view reports an update.
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(viewEvents, mapper), backpressureMode).map(new ConstantCommandFunction(command)::invoke);
    }
}
