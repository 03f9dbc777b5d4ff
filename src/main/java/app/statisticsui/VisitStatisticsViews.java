/*
 * Holds the view references of the visit statistics card along with the pager adapter that feeds
 * its detail pages. PrimaryView pairs the label and count text of one headline figure, and
 * ViewHolder gathers the views that VisitStatisticsBinder and PageCountObserver toggle. Both
 * nested classes compare, hash and print by their fields in declaration order.
 */
package app.statisticsui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class VisitStatisticsViews {
    /**
     * Shared with PageCountObserver, which reads its count, and VisitStatisticsBinder, which hands
     * it the detail items.
     */
    public final StatisticsPagerAdapter presenter;

    public VisitStatisticsViews(StatisticsPagerAdapter statisticsPagerAdapter) {
        this.presenter = statisticsPagerAdapter;
    }

    public static final class PrimaryView {

        /**
         * Shows the translated StatisticKind text when a primary item fills this slot; otherwise
         * set INVISIBLE.
         */
        public final TextView label;

        public final TextView count;

        public PrimaryView(TextView label, TextView count) {
            this.label = label;
            this.count = count;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimaryView)) {
                return false;
            }
            PrimaryView primaryView = (PrimaryView) obj;
            // View does not override equals, so two PrimaryViews are equal only when they wrap the
            // same TextView instances.
            if (!Intrinsics.areEqual(this.label, primaryView.label)) {
                return false;
            }
            return Intrinsics.areEqual(this.count, primaryView.count);
        }

        @Override
        public final int hashCode() {
            // Label hash times 31 plus count hash; both fields are dereferenced, so neither may be
            // null here, unlike in equals, where Intrinsics.areEqual accepts nulls.
            return this.count.hashCode() + (this.label.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "PrimaryView(label=" + this.label + ", count=" + this.count + ")";
        }
    }

    public static final class ViewHolder {

        /**
         * Its Context supplies the strings for the primary labels.
         */
        public final View primaryRoot;

        /**
         * Read at indexes 0 to 2 by the binder, so it needs at least three entries.
         */
        public final List<PrimaryView> primaryViews;

        /**
         * Made VISIBLE once loaded data has been bound.
         */
        public final View detailRoot;

        public final View primarySpinner;

        public final View detailSpinner;

        public final View dividerContainer;

        /**
         * Shown at the start of an animation over a loading state and made INVISIBLE when loaded
         * data is bound.
         */
        public final ProgressBar dividerProgressBar;

        /**
         * VISIBLE only when the loaded state sets showVisitOutcomesBreakdownHeader; otherwise
         * INVISIBLE.
         */
        public final View activeLeadsHeader;

        public final ViewPager statisticsPager;

        /**
         * Toggled by PageCountObserver from the adapter's page count.
         */
        public final CirclePageIndicator pageIndicator;

        public ViewHolder(View primaryRoot, List<PrimaryView> primaryViews, View detailRoot, View primarySpinner, View detailSpinner, View dividerContainer, ProgressBar dividerProgressBar, View activeLeadsHeader, ViewPager statisticsPager, CirclePageIndicator pageIndicator) {
            this.primaryRoot = primaryRoot;
            this.primaryViews = primaryViews;
            this.detailRoot = detailRoot;
            this.primarySpinner = primarySpinner;
            this.detailSpinner = detailSpinner;
            this.dividerContainer = dividerContainer;
            this.dividerProgressBar = dividerProgressBar;
            this.activeLeadsHeader = activeLeadsHeader;
            this.statisticsPager = statisticsPager;
            this.pageIndicator = pageIndicator;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ViewHolder)) {
                return false;
            }
            // Fields are compared in declaration order and the first mismatch returns false; views
            // compare by identity, as in PrimaryView.
            ViewHolder viewHolder = (ViewHolder) obj;
            if (!Intrinsics.areEqual(this.primaryRoot, viewHolder.primaryRoot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.primaryViews, viewHolder.primaryViews)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detailRoot, viewHolder.detailRoot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.primarySpinner, viewHolder.primarySpinner)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detailSpinner, viewHolder.detailSpinner)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dividerContainer, viewHolder.dividerContainer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dividerProgressBar, viewHolder.dividerProgressBar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activeLeadsHeader, viewHolder.activeLeadsHeader)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.statisticsPager, viewHolder.statisticsPager)) {
                return false;
            }
            return Intrinsics.areEqual(this.pageIndicator, viewHolder.pageIndicator);
        }

        @Override
        public final int hashCode() {
            // Folds the fields in declaration order into a running hash, multiplying by 31 before
            // each addition; primaryViews enters through Builders.hashObject, given primaryRoot's
            // hash times 31 and the multiplier 31. Every field is dereferenced, so a null field
            // throws here.
            return this.pageIndicator.hashCode() + ((this.statisticsPager.hashCode() + ((this.activeLeadsHeader.hashCode() + ((this.dividerProgressBar.hashCode() + ((this.dividerContainer.hashCode() + ((this.detailSpinner.hashCode() + ((this.primarySpinner.hashCode() + ((this.detailRoot.hashCode() + Builders.hashObject(this.primaryViews, this.primaryRoot.hashCode() * 31, 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "ViewHolder(primaryRoot=" + this.primaryRoot + ", primaryViews=" + this.primaryViews + ", detailRoot=" + this.detailRoot + ", primarySpinner=" + this.primarySpinner + ", detailSpinner=" + this.detailSpinner + ", dividerContainer=" + this.dividerContainer + ", dividerProgressBar=" + this.dividerProgressBar + ", activeLeadsHeader=" + this.activeLeadsHeader + ", statisticsPager=" + this.statisticsPager + ", pageIndicator=" + this.pageIndicator + ")";
        }
    }
}
