package app.locationpicker3;

import actions.ActionsPresenter;
import fab.AddAction;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.RxUtils;
import io.reactivex.BackpressureStrategy;
import com.selratia.base.sync.SyncDispatcher;
import com.selratia.base.ui.list.ListPresenter;
import com.selratia.base.ui.map.representation.view.MapCardView;
import com.selratia.base.ui.map.representation.view.statistics.StatisticsView;
import mappers.CardMapper;
import io.reactivex.internal.operators.observable.ObservableMap;
import rx.Observable;
import rx.functions.Func0;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Set;

/**
 * Deferred source factory; the variant picks which object in target is cast and which stream it
 * supplies.
 */
public final class MapSourceCallable implements Func0 {
    public final int variant;
    public final Object target;

    public MapSourceCallable(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        Object r;
        switch (this.variant) {
            case 0:
                Observable observable = (Observable) this.target;
                Intrinsics.checkNotNullParameter(observable, "$mapReady");
                return observable;
            case 1:
                SyncDispatcher syncDispatcher = (SyncDispatcher) this.target;
                Intrinsics.checkNotNullParameter(syncDispatcher, "this$0");
                return syncDispatcher.syncEvents;
            case 2:
                // Case 2 turns card translation events into a stream that keeps only the latest
                // value under backpressure.
                MapCardView mapCardView = ((StatisticsView) this.target).getCardView();
                io.reactivex.Observable<Object> mapCardTranslationSource = RxView.draws(mapCardView);
                CardMapper cardMapper = CardMapper.INSTANCE;
                return RxUtils.toObservableWithStrategy(new ObservableMap(mapCardTranslationSource, cardMapper), BackpressureStrategy.LATEST);
            case 3:
                ListPresenter listPresenter = (ListPresenter) this.target;
                Intrinsics.checkNotNullParameter(listPresenter, "this$0");
                Set<AddAction> c = listPresenter.listSpec.actionSource.getActions();
                ActionsPresenter actionsPresenter = listPresenter.actionsPresenter;
                // Actions must be set before observing, so the stream reflects the current action
                // set.
                actionsPresenter.setActions(c);
                r = actionsPresenter.observeActions();
                return r;
            // Every variant not listed above falls here, so target must then be an
            // ActionsPresenter.
            default:
                ActionsPresenter presenter = (ActionsPresenter) this.target;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                r = presenter.actionEvents;
                return r;
        }
    }
}
