/*
 * Finds the TwoActionsSnackbar.SnackbarLayout placed directly inside the activity's
 * content_above_app_bar coordinator layout. The views are looked up by id on first use and then
 * cached, so the host can be built before the activity's layout exists. findSnackbarLayout must
 * run after the layout is set.
 */
package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewGroupKt;

import com.selratia.base.R;
import com.selratia.base.ui.util.DummySnackbarBehaviorView;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class SnackbarHost {
    public final Activity activity;
    public final Lazy contentView;
    /**
     * Resolved from the activity by id on the first getValue() and cached after that, like
     * contentView.
     */
    public final Lazy dummyBehaviorView;

    private final class ContentAboveAppBarLookup extends Lambda implements Function0
    {
        ContentAboveAppBarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (CoordinatorLayout) activity.findViewById(R.id.content_above_app_bar);
        }
    }

    private final class DummyBehaviorLookup extends Lambda implements Function0
    {
        DummyBehaviorLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (DummySnackbarBehaviorView) activity.findViewById(R.id.dummy_snackbar_behavior_view);
        }
    }

    public SnackbarHost(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.contentView = LazyKt.lazy(new ContentAboveAppBarLookup());
        this.dummyBehaviorView = LazyKt.lazy(new DummyBehaviorLookup());
    }

    public final TwoActionsSnackbar.SnackbarLayout findSnackbarLayout() {
        // The first access runs the findViewById lookup; a null result fails the not-null check
        // below with an exception.
        final Object value = this.contentView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        // Only direct children are scanned; a snackbar layout nested deeper is not found.
        final Iterator iterator = ViewGroupKt.getChildren((CoordinatorLayout)value).iterator();
        boolean found = false;
        Object match = null;
        // only a single SnackbarLayout child counts; none or several give null
        while (true) {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                if (!((View)next instanceof TwoActionsSnackbar.SnackbarLayout)) {
                    continue;
                }
                // A second SnackbarLayout falls through to clearing the match. Children [text,
                // snackbar] give the snackbar, while [snackbar, snackbar] or no snackbar at all
                // give null.
                if (!found) {
                    found = true;
                    match = next;
                    continue;
                }
            }
            else if (found) {
                break;
            }
            match = null;
            break;
        }
        final View view = (View)match;
        TwoActionsSnackbar.SnackbarLayout snackbarLayout;
        // Casts the match back to the layout type; null passes through when there were zero or
        // several matches.
        if (view != null) {
            snackbarLayout = (TwoActionsSnackbar.SnackbarLayout)view;
        }
        else {
            snackbarLayout = null;
        }
        return snackbarLayout;
    }
}
