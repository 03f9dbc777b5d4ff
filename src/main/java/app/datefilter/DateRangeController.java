/*
 * Holds the custom date range shown by two date pickers and keeps it in step with the
 * predefined-range choice over a shared event bus. The constructor seeds customRange or
 * predefinedRange and registers for events. setExpanded animates the custom panel open or shut; on
 * opening it picks a range, posts it as a CUSTOM event and loads it into the pickers. adjustRange,
 * called from the picker callbacks, replaces one endpoint of selectedRange and reposts, while a
 * non-null PREDEFINED event collapses the panel and stores the chosen range.
 */
package app.datefilter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.SwitchCompat;

import com.selratia.base.R;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.google.common.collect.Range;

import java.util.Calendar;

import org.joda.time.DateTime;

import app.ui.main.CardInterpolator;
import app.ui.main.DateTimePickers;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import brirotec.SharedInstances;

public final class DateRangeController {
    public View container;
    /**
     * customRange and predefinedRange are candidates for the next expansion; both are set to null
     * once setExpanded has loaded one into the pickers.
     */
    public DateRangeValue customRange;
    /**
     * Not assigned by this class until setExpanded opens the panel; adjustRange reads it and needs
     * it non-null.
     */
    public Range<Calendar> selectedRange;
    public SwitchCompat toggle;
    public boolean expanded = false;
    public final Bus eventBus = SharedInstances.instance;
    public DateRangeValue predefinedRange;
    /**
     * Assigned from outside; setExpanded needs both non-null when opening the panel.
     */
    public DateTimePickers endDate, startDate;

    public DateRangeController(RangeValue rangeValue) {
        if (rangeValue instanceof DateRangeValue) {
            this.customRange = (DateRangeValue) rangeValue;
        } else if (rangeValue instanceof DynamicDateRangeValue) {
            this.predefinedRange = new DateRangeValue(DynamicDateRangeValue.convertRange(((DynamicDateRangeValue) rangeValue).getDynamicDateRange().getRange()));
        }
        eventBus.register(this);
    }

    /**
     * Builds a closed range, so both days are included; Guava's Range.closed rejects a lower
     * endpoint above the upper one, so the caller must pass them in order.
     */
    public static DateRangeValue createRange(Calendar calendar, Calendar calendar2) {
        return new DateRangeValue(Range.closed(new DateLiteral(new DateTime(calendar)), new DateLiteral(new DateTime(calendar2))));
    }

    /**
     * With updateToggle the switch mirrors expand and must be non-null; the animation and events
     * run only when the expanded state actually changes.
     */
    public final void setExpanded(boolean expand, boolean updateToggle) {
        if (updateToggle) {
            this.toggle.setChecked(expand);
        }
        boolean wasExpanded = this.expanded;
        this.expanded = expand;
        if (wasExpanded != expand) {
            ViewGroup viewGroup = (ViewGroup) this.container.findViewById(R.id.custom_date_range_container);
            Activity activity = (Activity) this.container.getContext();
            AccelerateDecelerateInterpolator cardInterpolator = CardInterpolator.interpolator;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Measures the container at full screen width with unbounded height to get the height
            // it needs when open.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.widthPixels;
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewGroup.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), makeMeasureSpec);
            int measuredHeight = viewGroup.getMeasuredHeight();
            viewGroup.getLayoutParams().height = measuredHeight;
            CardInterpolator.CollapseAnimation slideAnimation = new CardInterpolator.CollapseAnimation();
            slideAnimation.setDuration(200);
            slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimation.targetView = viewGroup;
            slideAnimation.targetViewHeight = viewGroup.getLayoutParams().height;
            int visibility = viewGroup.getVisibility();
            slideAnimation.visibility = visibility;
            // 8 and 4 are View.GONE and View.INVISIBLE: a hidden panel is made visible at zero
            // height before the animation starts.
            if (visibility == 8 || visibility == 4) {
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.getLayoutParams().height = 0;
            }
            viewGroup.startAnimation(slideAnimation);
            Bus bus = this.eventBus;
            if (expand) {
                // With both picker dates present predefinedRange comes first, otherwise
                // customRange; a null choice falls back to predefinedRange, then to the picker
                // dates, or to this week when a picker date is missing.
                DateRangeValue dateRangeValue = this.startDate == null || this.endDate == null || this.startDate.getDate() == null || this.endDate.getDate() == null ? this.customRange : this.predefinedRange;
                if (dateRangeValue == null && (dateRangeValue = this.predefinedRange) == null) {
                    if (this.startDate == null || this.endDate == null || this.startDate.getDate() == null || this.endDate.getDate() == null) {
                        DynamicDateRangeValue thisWeek = new DynamicDateRangeValue(DynamicDateRange.THIS_WEEK);
                        dateRangeValue = new DateRangeValue(DynamicDateRangeValue.convertRange(thisWeek.getDynamicDateRange().getRange()));
                    } else {
                        dateRangeValue = createRange(this.startDate.getDate(), this.endDate.getDate());
                    }
                }
                // selectedRange is assigned before the pickers are set, since adjustRange reads it
                // whenever a picker date changes.
                this.selectedRange = Range.closed(dateRangeValue.range.lowerEndpoint().getDate().toCalendar(null), dateRangeValue.range.upperEndpoint().getDate().toCalendar(null));
                bus.post(new DateRangeEvent(DateRangeEvent.Type.CUSTOM, dateRangeValue));
                // Both pickers must be non-null here, even on the paths that built the range
                // without them.
                this.startDate.setDate(this.selectedRange.lowerEndpoint());
                this.endDate.setDate(this.selectedRange.upperEndpoint());
                this.customRange = null;
                this.predefinedRange = null;
                return;
            }
            // Collapsing posts a CUSTOM event with no value, which PredefinedRangePicker ignores.
            bus.post(new DateRangeEvent(DateRangeEvent.Type.CUSTOM, null));
        }
    }

    /**
     * Index 0 replaces the lower endpoint and index 1 the upper, reposting as CUSTOM only when the
     * day differs; a new time on the same date leaves selectedRange as it was, and any other index
     * does nothing.
     */
    public final void adjustRange(int i, Calendar calendar) {
        Bus bus = this.eventBus;
        if (i == 0) {
            Calendar calendar2 = this.selectedRange.lowerEndpoint();
            Calendar instance = Calendar.getInstance();
            instance.clear();
            instance.set(Calendar.YEAR, calendar2.get(Calendar.YEAR));
            instance.set(Calendar.MONTH, calendar2.get(Calendar.MONTH));
            instance.set(Calendar.DAY_OF_MONTH, calendar2.get(Calendar.DAY_OF_MONTH));
            Calendar instance2 = Calendar.getInstance();
            instance2.clear();
            instance2.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            instance2.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            instance2.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            if (instance.compareTo(instance2) != 0) {
                Range newRange = this.selectedRange = Range.closed(calendar, this.selectedRange.upperEndpoint());
                bus.post(new DateRangeEvent(DateRangeEvent.Type.CUSTOM, createRange((Calendar) newRange.lowerEndpoint(), this.selectedRange.upperEndpoint())));
                return;
            }
        }
        if (i != 1) {
            return;
        }
        Calendar calendar3 = this.selectedRange.upperEndpoint();
        Calendar instance3 = Calendar.getInstance();
        instance3.clear();
        instance3.set(Calendar.YEAR, calendar3.get(Calendar.YEAR));
        instance3.set(Calendar.MONTH, calendar3.get(Calendar.MONTH));
        instance3.set(Calendar.DAY_OF_MONTH, calendar3.get(Calendar.DAY_OF_MONTH));
        Calendar instance4 = Calendar.getInstance();
        instance4.clear();
        instance4.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        instance4.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        instance4.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        if (instance3.compareTo(instance4) != 0) {
            Range newRange = this.selectedRange = Range.closed(this.selectedRange.lowerEndpoint(), calendar);
            bus.post(new DateRangeEvent(DateRangeEvent.Type.CUSTOM, createRange((Calendar) newRange.lowerEndpoint(), this.selectedRange.upperEndpoint())));
        }
    }

    @Subscribe
    public void onDateRangeChanged(DateRangeEvent dateRangeEvent) {
        // Only a non-null PREDEFINED value counts, so the null PREDEFINED that
        // PredefinedRangePicker posts after a custom change is skipped and the two listeners do
        // not undo each other.
        if (dateRangeEvent.type == DateRangeEvent.Type.PREDEFINED) {
            RangeValue rangeValue = dateRangeEvent.value;
            if (rangeValue != null) {
                // Closing also turns the switch off and posts an empty CUSTOM event.
                if (this.expanded) {
                    setExpanded(false, true);
                }
                // The value must be a DynamicDateRangeValue; it is converted to fixed dates now
                // and kept for the next expansion.
                this.predefinedRange = new DateRangeValue(DynamicDateRangeValue.convertRange(((DynamicDateRangeValue) rangeValue).getDynamicDateRange().getRange()));
            }
        }
    }
}
