package ui.dispatch;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import app.today.widget.PipelineGroup;
import com.selratia.base.widget.BaseSpinner;
import databinding.FragmentTodayWidgetBinding;

/**
 * Holder of the today widget model: binds the widget layout, gives its pipeline spinner typed by
 * pipeline group, and clears the loading state.
 */
public final class TodayWidgetViewHolder extends EpoxyHolder {
    public FragmentTodayWidgetBinding views;

    @Override
    public final void bindView(View itemView) {
        this.views = FragmentTodayWidgetBinding.bind(itemView);
    }

    @SuppressWarnings("unchecked")
    public final BaseSpinner<PipelineGroup> spinner() {
        return (BaseSpinner<PipelineGroup>) this.views.spinner;
    }

    /**
     * Undoes the loading state that the model shows while no data is there: the content is shown
     * again and the loading view hidden.
     */
    public final void clear() {
        this.views.contentAnimator.setVisibility(View.VISIBLE);
        this.views.loadingView.setVisibility(View.GONE);
    }
}
