/*
 * Adapts a view component: actions maps each event from the view to an action through the
 * subclass's mapEvent, and onUnbind renders any pending view data.
 */
package id;

import app.ui.bindings.CallbackDispatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

public abstract class ViewPresenter<viewEvent, viewData, ModelState, action> implements ViewLifecycle {
    public final ViewComponent<viewEvent, viewData> view;

    /**
     * onBind clears this flag and onUnbind sets it.
     */
    public boolean started;
    public viewData pendingViewData;

    public ViewPresenter(ViewComponent<viewEvent, ? super viewData> view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = (ViewComponent<viewEvent, viewData>) view;
    }

    /**
     * Each subscriber to the returned stream subscribes to the view's events, and the mapper is
     * wrapped in a CallbackDispatcher.
     */
    public final Observable<action> actions() {

        Observable<viewEvent> events = this.view.getEvents();
        ViewEventMapper mapper = new ViewEventMapper();
        return events.map(new CallbackDispatcher(5, mapper));
    }

    @Override
    public final void onBind() {
        this.started = false;
    }

    public abstract action mapEvent(viewEvent event);

    @Override
    public final void onUnbind() {
        this.started = true;
        viewData pending = pendingViewData;
        if (pending != null) {
            this.view.render(pending);
        }
    }
    
    /**
     * Bridges Kotlin's Function1 to mapEvent, so the outer presenter's mapEvent decides every
     * action.
     */
    final class ViewEventMapper extends Lambda<action> implements Function1<viewEvent, action> {
        public ViewEventMapper() {
            super(1);
        }

        @Override
        public final action invoke(viewEvent event) {
            return ViewPresenter.this.mapEvent(event);
        }
    }

}
