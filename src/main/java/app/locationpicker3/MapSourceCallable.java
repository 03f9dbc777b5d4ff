/*
 * A Func0 whose call result depends on variant. Variant 3 pushes the list presenter's FAB set into
 * its items provider and returns that provider's FAB stream. Any other variant returns the
 * Observable it was constructed with.
 */
package app.locationpicker3;

import fab.ActionsPresenter;
import fab.AddAction;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.list.ListPresenter;
import rx.Observable;
import rx.functions.Func0;

import java.util.Set;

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
            case 3:
                ListPresenter listPresenter = (ListPresenter) this.target;
                Intrinsics.checkNotNullParameter(listPresenter, "this$0");
                Set<AddAction> c = listPresenter.listSpec.fabHandler.getFabs();
                ActionsPresenter actionsPresenter = listPresenter.itemsProvider;
                // applyFabs runs before observeFabs, so the FAB set is in place before the stream
                // is handed out.
                actionsPresenter.applyFabs(c);
                r = actionsPresenter.observeFabs();
                return r;
            // Every other variant defers to the observable it was built with.
            default:
                Observable observable = (Observable) this.target;
                // A null target throws here, not when the stream is used later.
                Intrinsics.checkNotNullParameter(observable, "$mapReady");
                return observable;
        }
    }
}
