/*
 * Holds what a customer goal card needs to render: the view holder, Android resources and context,
 * and a date-range formatter built on the default zone clock. GoalDisplayedData is the
 * already-formatted snapshot for one card, with progress numbers for the bar and strings for the
 * labels; GoalProgressLayoutListener later reads its timelineProgress to place the position marker
 * once the bar has a width.
 */
package app.mitavan;

import android.content.Context;
import android.content.res.Resources;
import app.agenda.Builders;
import app.timeformat.DateRangeFormatter;
import app.timeformat.ZoneClock;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerGoalDisplay {
    public final Context context;
    /**
     * Created on the first read of the lazy value, not when the display is constructed, and the
     * same formatter is returned for every later read.
     */
    public final Lazy formatter = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            ZoneClock zoneClock = ZoneClock.DEFAULT;
            return new DateRangeFormatter(zoneClock);
        }
    });
    public final Resources resources;
    public final CustomerGoalViewHolder viewHolder;

    /**
     * Rendered values for one goal card; the formatted strings may be null, but customerName is
     * checked non-null.
     */
    public static final class GoalDisplayedData {
        public final String customerName;
        public final int forecastedProgress;
        public final String forecastedValue;
        /**
         * Fraction of the bar width by which the position marker is moved;
         * GoalProgressLayoutListener multiplies it by the bar's pixel width, so 0.5 on a 300-pixel
         * bar moves the marker 150 pixels.
         */
        public final float timelineProgress;
        public final String dateRangeTitle;
        public final String soldValue;
        public final int soldProgress;

        public GoalDisplayedData(int soldProgress, int forecastedProgress, String forecastedValue, String soldValue, String dateRangeTitle, float timelineProgress, String customerName) {
            Intrinsics.checkNotNullParameter(customerName, "customerName");
            this.soldProgress = soldProgress;
            this.forecastedProgress = forecastedProgress;
            this.forecastedValue = forecastedValue;
            this.soldValue = soldValue;
            this.dateRangeTitle = dateRangeTitle;
            this.timelineProgress = timelineProgress;
            this.customerName = customerName;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GoalDisplayedData)) {
                return false;
            }
            GoalDisplayedData goalDisplayedData = (GoalDisplayedData) obj;
            // Float.compare rather than != makes two NaN timelines equal and keeps 0.0f and -0.0f
            // apart, which matches the Float.hashCode used in hashCode.
            if (this.soldProgress != goalDisplayedData.soldProgress || this.forecastedProgress != goalDisplayedData.forecastedProgress || !Intrinsics.areEqual(this.forecastedValue, goalDisplayedData.forecastedValue) || !Intrinsics.areEqual(this.soldValue, goalDisplayedData.soldValue) || !Intrinsics.areEqual(this.dateRangeTitle, goalDisplayedData.dateRangeTitle) || Float.compare(this.timelineProgress, goalDisplayedData.timelineProgress) != 0 || !Intrinsics.areEqual(this.customerName, goalDisplayedData.customerName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(this.soldProgress) * 31;
            // Each Builders.hashObject call takes the running hash as its second argument, so
            // fields fold in declaration order from soldProgress to dateRangeTitle before the
            // timeline and name are added.
            int combined = Builders.hashObject(this.dateRangeTitle, Builders.hashObject(this.soldValue, Builders.hashObject(this.forecastedValue, Builders.hashObject(this.forecastedProgress, result, 31), 31), 31), 31);
            int withTimeline = (Float.hashCode(this.timelineProgress) + combined) * 31;
            return this.customerName.hashCode() + withTimeline;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("GoalDisplayedData(soldProgress=");
            sb.append(this.soldProgress);
            sb.append(", forecastedProgress=");
            sb.append(this.forecastedProgress);
            sb.append(", forecastedValue=");
            sb.append(this.forecastedValue);
            sb.append(", soldValue=");
            sb.append(this.soldValue);
            sb.append(", dateRangeTitle=");
            sb.append(this.dateRangeTitle);
            sb.append(", timelineProgress=");
            sb.append(this.timelineProgress);
            sb.append(", customerName=");
            return Builders.appendClosing(sb, this.customerName, ')');
        }
    }

    public CustomerGoalDisplay(CustomerGoalViewHolder viewHolder, Resources resources, Context context) {
        this.viewHolder = viewHolder;
        this.resources = resources;
        this.context = context;
    }
}
