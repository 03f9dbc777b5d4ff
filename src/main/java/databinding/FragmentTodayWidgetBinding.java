/*
 * bind finds each child view by id under the given root and hands them to the constructor, which
 * only stores them. getRoot returns the view the binding was built from.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;
import com.selratia.base.ui.today.RevenueReportView;
import com.selratia.base.ui.today.widget.view.ActiveDealsView;
import com.selratia.base.ui.today.widget.view.TodayWidgetPeriodSwitcher;
import com.selratia.base.widget.BaseSpinner;

/**
 * Binding of the today widget layout (fragment_today_widget): the period switcher, the animator
 * holding active deals (child 0) and revenue (child 1), the titles, the pipeline spinner and the
 * loading view.
 */
public final class FragmentTodayWidgetBinding implements ViewBinding {
    public final View root;
    public final TodayWidgetPeriodSwitcher periodToggle;
    public final ViewAnimator contentAnimator;
    public final ActiveDealsView activeDealsView;
    public final RevenueReportView revenueView;
    public final TextView periodTitle;
    public final TextView pipelineNameView;
    public final BaseSpinner spinner;
    /**
     * Typed as a plain View, so any kind of view can act as the loading indicator.
     */
    public final View loadingView;

    /**
     * Stores the views as given, without checks; callers normally go through bind.
     */
    public FragmentTodayWidgetBinding(View root, TodayWidgetPeriodSwitcher periodToggle, ViewAnimator contentAnimator, ActiveDealsView activeDealsView, RevenueReportView revenueView, TextView periodTitle, TextView pipelineNameView, BaseSpinner spinner, View loadingView) {
        this.root = root;
        this.periodToggle = periodToggle;
        this.contentAnimator = contentAnimator;
        this.activeDealsView = activeDealsView;
        this.revenueView = revenueView;
        this.periodTitle = periodTitle;
        this.pipelineNameView = pipelineNameView;
        this.spinner = spinner;
        this.loadingView = loadingView;
    }

    /**
     * findViewById returns null for an id that is not in the layout, and the casts let null
     * through, so a missing view leaves its field null instead of failing here. A view of the
     * wrong class throws ClassCastException.
     */
    public static FragmentTodayWidgetBinding bind(View root) {
        // The arguments must follow the constructor's order: root, switcher, animator, active
        // deals, revenue, period title, pipeline name, spinner, loading view.
        return new FragmentTodayWidgetBinding(root,
                (TodayWidgetPeriodSwitcher) root.findViewById(R.id.period_toggle),
                (ViewAnimator) root.findViewById(R.id.content_animator),
                (ActiveDealsView) root.findViewById(R.id.active_deals_view),
                (RevenueReportView) root.findViewById(R.id.revenue_view),
                (TextView) root.findViewById(R.id.period_title),
                (TextView) root.findViewById(R.id.pipeline_name_view),
                (BaseSpinner) root.findViewById(R.id.spinner),
                root.findViewById(R.id.loading_view));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
