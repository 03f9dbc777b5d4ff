package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import events.ViewEvent;
import rx.internal.operators.s0_2;

/**
 * Base for view components that inflate one layout resource and publish their events through a
 * single subject.
 */
public abstract class BaseViewComponent<TaskViewEvent, TaskViewData> implements ViewComponent<TaskViewEvent, TaskViewData> {

    public final px.b_2<TaskViewEvent> eventSubject = px.b_2.V();

    public abstract int getLayoutId();

    public bx.m_2<ViewEvent> getViewEvents() {
        return (bx.m_2<ViewEvent>) getEvents();
    }

    @Override
    public bx.m_2<TaskViewEvent> getEvents() {
        // Events are exposed through an operator applied to the subject, so callers get an
        // observable rather than the subject itself.
        return eventSubject.v(s0_2.a_2.a);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        fv.k_2.f(viewGroup, "viewGroup");
        fv.k_2.f(layoutInflater, "layoutInflater");

        // The root is inflated without attaching to the parent; the caller is expected to add it
        // to the group itself.
        View viewRoot = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        fv.k_2.e(viewRoot, "inflate(...)");
        return viewRoot;
    }
}
