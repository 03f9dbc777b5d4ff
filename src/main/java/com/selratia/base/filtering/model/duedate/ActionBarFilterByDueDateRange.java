package com.selratia.base.filtering.model.duedate;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithDateRange;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.telderen.values.DateTimeRangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;
import com.google.common.collect.Range;

import smartfilter.StageFilter;

/**
 * Date range filter on the tasks' due date: the range picked on the date range screen, a
 * predefined one or a custom one, keeps the tasks due within it.
 */
public class ActionBarFilterByDueDateRange extends ActionBarFilterWithDateRange {

    public ActionBarFilterByDueDateRange() {
        super();
    }

    private ActionBarFilterByDueDateRange(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ActionBarFilterByDueDateRange> CREATOR = new Parcelable.Creator<ActionBarFilterByDueDateRange>() {
        public ActionBarFilterByDueDateRange createFromParcel(Parcel in) {
            return new ActionBarFilterByDueDateRange(in);
        }

        public ActionBarFilterByDueDateRange[] newArray(int size) {
            return new ActionBarFilterByDueDateRange[size];
        }
    };

    @Override
    public int getTitleResId() {
        return R.string.filter_by_due_date_range;
    }

    @Override
    public Operation getFilterOperation() {
        RangeValue value = getRangeValue();
        // The due date is a date-time, which the list's uri reads back as a date-time range: a
        // picked range's days go on whole, in the canonical form of the date range's own query.
        if (value instanceof DateRangeValue) {
            value = new DateRangeValue(((DateRangeValue) value).range.canonical(DateRangeValue.DISCRETE_DOMAIN));
        }
        // No range means no operation, so the filter adds no condition.
        return value == null ? null : new Filter(getAttribute(), new InRange(value));
    }

    @Override
    public boolean canRestoreFrom(Operation operation) {
        // Only a bare range filter on the due date; the list filter's Or of ranges is not this one's.
        return operation instanceof Filter && ((Filter) operation).getParameter() instanceof InRange
                && operation.accept(new StageFilter(getAttribute()));
    }

    @Override
    public void restoreFrom(Operation operation) {
        RangeValue value = ((InRange) ((Filter) operation).getParameter()).getValue();
        // A stored range comes back on the date-time attribute as a date-time range: the filter
        // takes back the form the date range screen hands it, the picked days with the last closed.
        if (value instanceof DateTimeRangeValue) {
            Range<DateTimeLiteral> range = ((DateTimeRangeValue) value).range;
            value = new DateRangeValue(Range.closed(new DateLiteral(range.lowerEndpoint().getDate()),
                    DateRangeValue.DISCRETE_DOMAIN.previous(new DateLiteral(range.upperEndpoint().getDate()))));
        } else if (value instanceof DynamicDateTimeRangeValue) {
            value = new DynamicDateRangeValue(((DynamicDateTimeRangeValue) value).getDynamicDateRange());
        }
        setFilterValue(value, false);
    }

    private Attribute getAttribute() {
        return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskDueDateAttribute.ATTRIBUTE);
    }
}
