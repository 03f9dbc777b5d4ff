/*
 * Re-reads the statistics pager adapter's page count each time the adapter reports a data change
 * and sets the page indicator's visibility from it, GONE for a count of zero or one.
 */
package app.statisticsui;

import android.database.DataSetObserver;
import android.view.View;

public final class PageCountObserver extends DataSetObserver {

    public final VisitStatisticsViews.ViewHolder holder;
    public final VisitStatisticsViews views;

    public PageCountObserver(VisitStatisticsViews.ViewHolder viewHolder, VisitStatisticsViews visitStatisticsViews) {
        this.holder = viewHolder;
        this.views = visitStatisticsViews;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        // The page indicator is only shown when there is more than one page
        holder.pageIndicator.setVisibility(views.presenter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }
}
