/*
 * Base for view components: inflates the layout given by getLayoutId and exposes user events from
 * a shared PublishSubject as a read-only stream. The resume and pause hooks do nothing by default.
 */
package id;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import events.ViewEvent;
import rx.internal.operators.OperatorAsObservable;

public abstract class BaseViewComponent<TaskViewEvent, TaskViewData> implements ViewComponent<TaskViewEvent, TaskViewData> {

    /**
     * PublishSubject keeps no history, so events emitted before a subscriber attaches are lost.
     */
    public final rx.subjects.PublishSubject<TaskViewEvent> eventSubject = rx.subjects.PublishSubject.create();

    public abstract int getLayoutId();

    public rx.Observable<ViewEvent> getViewEvents() {
        return (rx.Observable<ViewEvent>) getEvents();
    }

    @Override
    public rx.Observable<TaskViewEvent> getEvents() {
        // Wrapping with OperatorAsObservable hides the subject, so subscribers cannot cast the
        // stream back and emit into it.
        return eventSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");

        // attachToRoot is false, so the view comes back unattached and the caller must add it, as
        // ViewThing.attachView does.
        View viewRoot = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewRoot, "inflate(...)");
        return viewRoot;
    }
}
