/*
 * Holds the activity's ViewPager, found lazily by id, together with its page listener and action
 * source. Both are assigned after construction.
 */
package app.ui.main;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.fab.ActionSource;
import app.fab.FabActions;
import kotlin.jvm.functions.Function0;

import com.selratia.base.R;

public final class PagerController implements FabActions.ActionGroup {

    public final Activity activity;
    public final Object pager;
    public PageChangeListener pageListener;
    public ActionSource actionProvider;

    public PagerController(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Local lazy initializer that finds R.id.pager and throws IllegalArgumentException when
        // the layout has none, so a missing pager fails on first access rather than at
        // construction.
        class PagerLookup extends Lambda implements Function0 {
            PagerLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                View view = activity.findViewById(R.id.pager);

                if (view == null) {
                    throw new IllegalArgumentException(PagerController.class.getSimpleName()
                            .concat(" cannot be used in context of activity without pager (R.id.pager) view defined in layout"));
                }

                return (ViewPager) view;
            }
        }
        // NONE mode adds no synchronization, so the pager is meant to be read from a single
        // thread.
        this.pager = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PagerLookup());
    }
}
