/*
 * An Epoxy model for the overview's navigation rows. Epoxy inflates getDefaultLayout, creates a
 * Holder whose bindView finds the three rows and pairs each with its tab, and then calls bind to
 * set every row's count and click listener. Each bind builds one NavigationItemSelector over
 * navigationSubject, and the three rows share it. A tap passes that row's own tab to the selector.
 */
package app.navigation;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

import app.gallazo.OverviewTab;
import app.today.RaldeVioItemsCount;
import app.today2.AskForReviewActionsHolder;

/**
 * The overview's navigation rows (appointments, communication, tasks), each with today's count;
 * a tapped row publishes its section through NavigationItemSelector onto the overview's events.
 * Equality covers the counts only, so a new holder alone does not rebind.
 */
public final class NavigationItemsEpoxyModel extends EpoxyModelWithHolder<NavigationItemsEpoxyModel.Holder> {
    public final RaldeVioItemsCount counts;
    public final AskForReviewActionsHolder navigationSubject;

    public NavigationItemsEpoxyModel(RaldeVioItemsCount counts, AskForReviewActionsHolder navigationSubject) {
        this.counts = counts;
        this.navigationSubject = navigationSubject;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.today_navigation_items;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        // A new selector is made on every bind, so rebinding replaces all three click listeners
        // with ones that use the current navigationSubject.
        NavigationItemSelector selector = new NavigationItemSelector(navigationSubject);
        bindRow(holder.appointments, counts.appointmentCount, selector);
        bindRow(holder.communication, counts.communicationCount, selector);
        bindRow(holder.tasks, counts.tasksCount, selector);
    }

    private static void bindRow(NavigationItemViewHolder row, int count, NavigationItemSelector selector) {
        row.setCount(count);
        // The listener captures the row, so a tap forwards that row's tab, for example the tasks
        // row sends OverviewTab.TASKS.
        row.view.setOnClickListener(v -> selector.invoke(row.navigationItem));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // super.equals compares the base Epoxy model state. navigationSubject takes no part, so
        // two models with equal counts but different subjects count as equal.
        if (!(other instanceof NavigationItemsEpoxyModel) || !super.equals(other)) {
            return false;
        }
        return counts.equals(((NavigationItemsEpoxyModel) other).counts);
    }

    @Override
    public int hashCode() {
        // This mirrors equals: the base hash is combined with the counts and navigationSubject is
        // left out, so equal models hash alike.
        return super.hashCode() * 31 + counts.hashCode();
    }

    /** The three rows of today_navigation_items, one per overview tab. */
    public static final class Holder extends EpoxyHolder {
        /**
         * These fields stay null until bindView runs. bind reads them, so it relies on Epoxy
         * having bound the holder to its view first.
         */
        public NavigationItemViewHolder appointments;
        public NavigationItemViewHolder communication;
        public NavigationItemViewHolder tasks;

        @Override
        protected void bindView(View itemView) {
            appointments = new NavigationItemViewHolder(itemView.findViewById(R.id.appointments), OverviewTab.APPOINTMENTS);
            communication = new NavigationItemViewHolder(itemView.findViewById(R.id.communication), OverviewTab.COMMUNICATION);
            tasks = new NavigationItemViewHolder(itemView.findViewById(R.id.tasks), OverviewTab.TASKS);
        }
    }
}
