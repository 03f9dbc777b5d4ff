/*
 * Provides a multi-choice task filter on due date, with five fixed values: today, tomorrow, week,
 * overdue and no due date. Selected values become an Or of date-range or null checks, and
 * restoreFrom turns such an Or back into selections. The bidirectional map links four of the
 * values to dynamic date ranges, and DueDateValueVisitor uses its inverse to recover a value from
 * a saved range. Display labels come from a string array loaded in init, and the labels are
 * carried through Parcel along with the base filter state.
 */
package com.selratia.base.filtering.model.duedate;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.filtering.loaders.DispatchPredicate;

import filters.FilterQueryVisitor;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.google.common.base.Predicate;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;
import com.google.common.collect.BiMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.perf.log.Preconditions;

import android.text.TextUtils;

public class ActionBarFilterByDueDate extends ActionBarFilterWithList implements Parcelable {
    /**
     * Has no entry for no_due_date, which getFilterOperation and DueDateValueVisitor handle as a
     * null check instead.
     */
    static final BiMap<String, DynamicDateRange> filterValueDateRangeMap = HashBiMap.create();
    private static String[] FILTER_VALUES = new String[] { "today", "tomorrow", "week", "overdue", "no_due_date" };
    static {
        filterValueDateRangeMap.put("overdue", DynamicDateRange.PAST);
        filterValueDateRangeMap.put("today", DynamicDateRange.TODAY);
        filterValueDateRangeMap.put("tomorrow", DynamicDateRange.TOMORROW);
        filterValueDateRangeMap.put("week", DynamicDateRange.NEXT_SEVEN_DAYS);
    }

    private List<String> mItems;

    public ActionBarFilterByDueDate() {
        super(ActionBarFilter.Type.MULTI_CHOICE);
    }

    public ActionBarFilterByDueDate(Parcel source) {
        super(source);
        mItems = new ArrayList<>();
        // Reads the labels after the base state, in the same order writeToParcel writes them.
        source.readStringList(mItems);
    }

    @Override
    public Operation getFilterOperation() {
        if (TextUtils.isEmpty(getFilterValue())) {
            // A null result tells FilteringFragment to leave this filter out of the URI and out of
            // saved operations.
            return null;
        }
        ArrayList<Operation> orAndOperations = new ArrayList<>();
        // Example: selecting today and no_due_date gives Or(Filter(due date, InRange(TODAY)),
        // Filter(due date, IsNull(true))).
        for (String value : getSelectedValues()) {
            if (value.equals("no_due_date")) {
                orAndOperations.add(new Filter(getAttribute(), new IsNull(true)));
            } else {
                orAndOperations.add(new Filter(getAttribute(),
                        new InRange(new DynamicDateRangeValue(filterValueDateRangeMap.get(value)))));
            }
        }
        return new Or(orAndOperations);
    }

    @Override
    public boolean shouldMoveSelectedToTop() {
        return false;
    }

    @Override
    public void init() {
        // The parent fragment has to be set before init, which FilteringFragment does when filters
        // are delivered.
        Resources resources = getParentFragment().getResources();
        mItems = Arrays.asList(resources.getStringArray(R.array.tasks_due_date_filters));
        onDataInitialized();
    }

    @Override
    public List<String> getListItems() {
        return mItems;
    }

    @Override
    public List<String> getListValues() {
        // Returns a new list each call, so callers cannot change the shared value array.
        return Lists.newArrayList(FILTER_VALUES);
    }

    @Override
    public int getTitleResId() {
        return R.string.filter_by_due_date;
    }

    @Override
    public int getInteractionNameId() {
        return R.string.filter_by_due_date_interaction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(mItems);
    }

    @SuppressWarnings("unused")
    public static final Creator<ActionBarFilterByDueDate> CREATOR = new Creator<ActionBarFilterByDueDate>() {
        public ActionBarFilterByDueDate createFromParcel(Parcel in) {
            return new ActionBarFilterByDueDate(in);
        }

        public ActionBarFilterByDueDate[] newArray(int size) {
            return new ActionBarFilterByDueDate[size];
        }
    };

    @Override
    public boolean canRestoreFrom(final Operation operation) {
        // Accepts only an Or whose children all pass DispatchPredicate(1, this). An empty Or
        // passes because no child fails.
        return (Boolean) operation.accept(new Preconditions() {
            @Override
            public Boolean visitOr(Or operation) {
                Iterable operations = operation.getOperations();
                Predicate predicate = new DispatchPredicate(1, ActionBarFilterByDueDate.this);
                for (Object child : operations) {
                    if (!predicate.apply(child)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void restoreFrom(Operation operation) {
        operation.accept(new FilterQueryVisitor(2) {
            @Override
            public Object visitOr(Or operation) {
                // Lists.transform returns a lazy view, so each child is mapped to its value string
                // when setFilterValues reads it.
                List<String> items = Lists.transform(operation.getOperations(), new DueDateOperationFunction());
                // Restored selections always use ANY, matching the Or that getFilterOperation
                // builds.
                setFilterValues(items, ActionBarFilter.AllAnyParameter.ANY, false);
                return null;
            }
        });
    }

    public final Attribute getAttribute() {
        return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskDueDateAttribute.ATTRIBUTE);
    }
}
