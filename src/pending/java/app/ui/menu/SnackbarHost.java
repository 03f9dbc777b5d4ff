package app.ui.menu;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animation.listeners.ViewUtils;

import com.selratia.base.R;
import com.selratia.base.ui.util.DummySnackbarBehaviorView;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

import app.collectionutil.l_2;

import java.util.Iterator;

import ru.e_2;
import ru.k_2;

/**
 * Finds snackbar views under the activity's content_above_app_bar layout; views are looked up
 * lazily, after the layout is set.
 */
public final class SnackbarHost {
    public final Activity activity;
    public final k_2 contentView;
    public final k_2 dummyBehaviorView;

    private final class ContentAboveAppBarLookup extends l_2 implements ev.a_2
    {
        ContentAboveAppBarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (CoordinatorLayout) activity.findViewById(R.id.content_above_app_bar);
        }
    }

    private final class DummyBehaviorLookup extends l_2 implements ev.a_2
    {
        DummyBehaviorLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (DummySnackbarBehaviorView) activity.findViewById(R.id.dummy_snackbar_behavior_view);
        }
    }

    /**
     * The lookups run on first getValue, not here, so this can be built before setContentView.
     */
    public SnackbarHost(final Activity activity) {
        fv.k_2.f(activity, "activity");
        this.activity = activity;
        this.contentView = e_2.b(new ContentAboveAppBarLookup());
        this.dummyBehaviorView = e_2.b(new DummyBehaviorLookup());
    }

    /**
     * Only direct children are scanned, not deeper descendants.
     */
    public final TwoActionsSnackbar.SnackbarLayout findSnackbarLayout() {
        final Object value = this.contentView.getValue();
        fv.k_2.e(value, "getValue(...)");
        final Iterator iterator = ViewUtils.getChildren((CoordinatorLayout)value).iterator();
        boolean found = false;
        Object match = null;
        // only a single SnackbarLayout child counts; none or several give null
        while (true) {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                if (!((View)next instanceof TwoActionsSnackbar.SnackbarLayout)) {
                    continue;
                }
                if (!found) {
                    found = true;
                    match = next;
                    continue;
                }
            }
            else if (found) {
                // Reached when the scan ended with exactly one match, which is kept.
                break;
            }
            // Reached on no match or on a second match; both yield null.
            match = null;
            break;
        }
        final View view = (View)match;
        TwoActionsSnackbar.SnackbarLayout snackbarLayout;
        if (view != null) {
            snackbarLayout = (TwoActionsSnackbar.SnackbarLayout)view;
        }
        else {
            snackbarLayout = null;
        }
        return snackbarLayout;
    }
}
