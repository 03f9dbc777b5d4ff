/*
 * Thing that owns a view built by its ViewComponent. Attaching inflates the view once, adds it to
 * the container and binds it; detaching tears it down and removes it. Resume and pause reach the
 * component only after the children. Presenter hooks run on each attach and detach before the base
 * class cascades to the children.
 */
package id;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewThing extends Thing {
    public View view;

    @Override
    public final void attachView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewComponent<?, ?> viewComponent = getViewComponent();
        // A view surviving from an earlier attach is reused rather than inflated twice; detachView
        // nulls it, so the next attach inflates a new one.
        if (this.view == null) {
            View inflateView = viewComponent.inflateView(inflater, viewGroup);
            this.view = inflateView;
            viewGroup.addView(inflateView);
        }
        viewComponent.bindViews(viewGroup);
        getPresenter().onUnbind();
        super.attachView(inflater, viewGroup);
    }

    @Override
    public final void detachView() {
        getViewComponent().onDestroyView();
        // Read before super.detachView, which nulls container; after that call the view could no
        // longer be removed from it.
        ViewGroup container = this.container;
        if (container != null) {
            container.removeView(this.view);
        }
        this.view = null;
        getPresenter().onBind();
        super.detachView();
    }

    @Override
    public final void resume() {
        super.resume();
        getViewComponent().onResume();
    }

    @Override
    public final void pause() {
        super.pause();
        getViewComponent().onPause();
    }

    public abstract ViewLifecycle getPresenter();

    public abstract ViewComponent<?, ?> getViewComponent();
}
