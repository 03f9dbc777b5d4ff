/*
 * Applies a statistics card state to its views as a view property animation begins and ends. At
 * start, a loading state shows the divider progress bar; at end, a loaded state hides that bar,
 * fills the three primary label and count slots, passes the detail items to the pager adapter and
 * swaps both spinners for the detail content. The state is the one captured at construction, so
 * each binder works from a single snapshot.
 */
package app.statisticsui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.google.common.base.Preconditions;
import app.geo.map.LoadedStatistics;
import app.geo.map.PrimaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsCard;
import app.geo.map.StatisticsDetailItem;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class VisitStatisticsBinder extends ViewPropertyAnimatorListenerAdapter {

    public final StatisticsCard state;
    public final VisitStatisticsViews.ViewHolder holder;
    public final VisitStatisticsViews views;

    public VisitStatisticsBinder(StatisticsCard state, VisitStatisticsViews.ViewHolder holder, VisitStatisticsViews views) {
        this.state = state;
        this.holder = holder;
        this.views = views;
    }

    @Override
    public final void onAnimationEnd(View view) {
        StatisticsCard statisticsCard = state;
        // While loading, the views stay as they are, including the divider progress bar shown by
        // onAnimationStart.
        if (statisticsCard.isLoading) {
            return;
        }
        VisitStatisticsViews.ViewHolder viewHolder = holder;
        viewHolder.dividerProgressBar.setVisibility(View.INVISIBLE);
        viewHolder.activeLeadsHeader.setVisibility(statisticsCard.showVisitOutcomesBreakdownHeader ? View.VISIBLE : View.INVISIBLE);
        LoadedStatistics loadedData = statisticsCard.data;
        // A loaded state must carry data; a null throws here, after the bar and header have
        // already been updated.
        Intrinsics.checkNotNull(loadedData);
        VisitStatisticsViews visitStatisticsViews = views;
        List<PrimaryItem> primaryData = loadedData.primary;
        // Only three primary views exist
        Preconditions.checkState(((Collection) primaryData).size() < 4);
        int i = 0;
        // All three slots are visited, so primaryViews needs at least three entries; with two
        // items, slots 0 and 1 are filled and slot 2 is set INVISIBLE, which keeps its space in
        // the layout.
        while (i < 3) {
            VisitStatisticsViews.PrimaryView primaryView = viewHolder.primaryViews.get(i);
            if (i < primaryData.size()) {
                TextView textView = primaryView.label;
                Context context = viewHolder.primaryRoot.getContext();
                StatisticKind primaryLabel = primaryData.get(i).label;
                int labelRes;
                switch (primaryLabel) {
                    case ACTIVE:
                        labelRes = R.string.visit_statistics_active_leads;
                        break;
                    case FILTERED:
                        labelRes = R.string.visit_statistics_filtered_leads;
                        break;
                    case CONVERTED:
                        labelRes = R.string.visit_statistics_converted;
                        break;
                    case UNQUALIFIED:
                        labelRes = R.string.visit_statistics_unqualified;
                        break;
                    // Reached only by a StatisticKind constant not listed above.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String translation = context.getString(labelRes);
                textView.setText(translation);
                primaryView.count.setText(String.valueOf(primaryData.get(i).count));
                primaryView.label.setVisibility(View.VISIBLE);
                primaryView.count.setVisibility(View.VISIBLE);
            } else {
                primaryView.label.setVisibility(View.INVISIBLE);
                primaryView.count.setVisibility(View.INVISIBLE);
            }
            i++;
        }
        StatisticsPagerAdapter adapter = visitStatisticsViews.presenter;
        List<StatisticsDetailItem> items = loadedData.items;
        KProperty<Object> property = StatisticsPagerAdapter.delegatedProperties[0];
        // Hands the detail items to the pager adapter through its property delegate, passing the
        // first entry of its delegated property list as the property.
        adapter.itemsDelegate.setValue(property, items);

        viewHolder.detailSpinner.setVisibility(View.INVISIBLE);
        viewHolder.primarySpinner.setVisibility(View.INVISIBLE);
        viewHolder.detailRoot.setVisibility(View.VISIBLE);
        viewHolder.dividerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationStart(View view) {
        if (state.isLoading) {
            holder.dividerProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
