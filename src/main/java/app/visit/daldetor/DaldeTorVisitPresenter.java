/*
 * Connects a visit screen's view to its model in both directions. View navigation events become
 * model actions, and model states are converted to view states and rendered. getEvents sends each
 * view event through ActionToModelMapper. subscribeState moves incoming states to the background
 * scheduler, converts them with the shared ViewStateMapper, then switches to the UI executor
 * before calling view.render.
 */
package app.visit.daldetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dataset.FunctionAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.reactive.RxSchedulers;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;

import kotlin.NoWhenBranchMatchedException;

import rx.internal.util.RxRingBuffer;

import visit.daldetor.VisitGeoView;

public final class DaldeTorVisitPresenter implements com.selratia.base.ui.visits.daldetor.DaldeTorVisitPresenter {
    public final RxSchedulers scheduler;
    public final ViewStateMapper stateMapper;
    public final VisitGeoView view;

    /**
     * Only the view is null-checked here; the mapper and schedulers are stored as given and are
     * first used in subscribeState.
     */
    public DaldeTorVisitPresenter(VisitGeoView visitGeoView, ViewStateMapper viewStateMapper, RxSchedulers appSchedulers) {
        Intrinsics.checkNotNullParameter(visitGeoView, "view");
        this.view = visitGeoView;
        this.stateMapper = viewStateMapper;
        this.scheduler = appSchedulers;
    }

    @Override // com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvpPresenter
    public Observable<DaldeTorVisitMvp.Model.ModelAction> getEvents() {
        // Each event is converted one-to-one; an event that is none of the three known navigations
        // makes the mapping throw, which ends the returned stream with an error.
        return (Observable) this.view.events().map(new FunctionAdapter(4, ActionToModelMapper.INSTANCE)::call_2);
    }

    @Override // com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvpPresenter
    public Subscription subscribeState(Observable<DaldeTorVisitMvp.Model.ModelState> states) {
        final class MapStateFunction extends Lambda<VisitGeoView.VisitGeoState> implements Function1<DaldeTorVisitMvp.Model.ModelState, VisitGeoView.VisitGeoState> {
            public MapStateFunction() {
                super(1);
            }

            @Override // Function1
            public final VisitGeoView.VisitGeoState invoke(DaldeTorVisitMvp.Model.ModelState modelState) {
                DaldeTorVisitMvp.Model.ModelState it = modelState;
                ViewStateMapper mapper = DaldeTorVisitPresenter.this.stateMapper;
                Intrinsics.checkNotNull(it);
                return mapper.mapState(it);
            }
        }

        // Observing on the background scheduler keeps the mapping work off the UI thread,
        // including date formatting and markdown rendering in the state mapper; RxRingBuffer.SIZE
        // sets how many states may queue for that thread.
        Observable<DaldeTorVisitMvp.Model.ModelState> observedStates = states.observeOn(this.scheduler.getBackgroundScheduler(), RxRingBuffer.SIZE);
        final class RenderStateFunction extends Lambda<Unit> implements Function1<VisitGeoView.VisitGeoState, Unit> {
            public RenderStateFunction() {
                super(1);
            }

            @Override // Function1
            public final Unit invoke(VisitGeoView.VisitGeoState visitGeoState) {
                VisitGeoView.VisitGeoState it = visitGeoState;
                VisitGeoView visitGeoView = DaldeTorVisitPresenter.this.view;
                Intrinsics.checkNotNull(it);
                visitGeoView.render(it);
                return Unit.INSTANCE;
            }
        }

        // The order matters: map runs on the background thread chosen above, and the second
        // observeOn moves only the finished view state to the UI executor, so render is called
        // there.
        return observedStates.map(new FunctionAdapter(2, new MapStateFunction())::call_2).observeOn(this.scheduler.getUiExecutor(), RxRingBuffer.SIZE).subscribe(new FunctionAdapter(3, new RenderStateFunction()));
    }

    /**
     * Stateless, so one shared INSTANCE serves every call: back becomes DeleteVisit, up becomes
     * EditVisit and home becomes GoToRelatedEntity.
     */
    static final class ActionToModelMapper extends Lambda<DaldeTorVisitMvp.Model.ModelAction> implements Function1<VisitGeoView.VisitGeoNavigation, DaldeTorVisitMvp.Model.ModelAction> {
        public static final ActionToModelMapper INSTANCE = new ActionToModelMapper();

        ActionToModelMapper() {
            super(1);
        }

        @Override // Function1
        public final DaldeTorVisitMvp.Model.ModelAction invoke(VisitGeoView.VisitGeoNavigation visitGeoNavigation) {
            DaldeTorVisitMvp.Model.ModelAction modelAction;
            VisitGeoView.VisitGeoNavigation action = visitGeoNavigation;
            if (Intrinsics.areEqual(action, VisitGeoView.VisitGeoNavigation.VisitGeoBackNavigation.INSTANCE)) {
                modelAction = DaldeTorVisitMvp.Model.ModelAction.DeleteVisit.INSTANCE;
            } else if (Intrinsics.areEqual(action, VisitGeoView.VisitGeoNavigation.VisitGeoUpNavigation.INSTANCE)) {
                modelAction = DaldeTorVisitMvp.Model.ModelAction.EditVisit.INSTANCE;
            } else {
                // Home is the navigation the state mapper attaches to the related-entity row, so
                // tapping that row yields GoToRelatedEntity.
                if (!Intrinsics.areEqual(action, VisitGeoView.VisitGeoNavigation.VisitGeoHomeNavigation.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                modelAction = DaldeTorVisitMvp.Model.ModelAction.GoToRelatedEntity.INSTANCE;
            }
            return modelAction;
        }
    }
}
