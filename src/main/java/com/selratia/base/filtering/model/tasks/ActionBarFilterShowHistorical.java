/*
 * Checkbox filter that controls whether historical tasks are shown. With the box unchecked (an
 * empty value) it builds an Equals-false filter on the historical attribute; with it checked, the
 * filter on that attribute carries NoParam. restoreFrom maps these back: an Equals clears the
 * value, and the empty result sets "1".
 */
package com.selratia.base.filtering.model.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import filters.FilterQueryVisitor;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithCheckbox;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoParam;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.values.BooleanLiteral;

import smartfilter.FilterParameterVisitor;
import smartfilter.StageFilter;

import com.google.common.base.Strings;

public class ActionBarFilterShowHistorical extends ActionBarFilterWithCheckbox {

    public ActionBarFilterShowHistorical() {
        super();
    }

    public static final Parcelable.Creator<ActionBarFilterShowHistorical> CREATOR = new Parcelable.Creator<ActionBarFilterShowHistorical>() {
        public ActionBarFilterShowHistorical createFromParcel(Parcel in) {
            return new ActionBarFilterShowHistorical(in);
        }

        public ActionBarFilterShowHistorical[] newArray(int size) {
            return new ActionBarFilterShowHistorical[size];
        }
    };

    private ActionBarFilterShowHistorical(Parcel in) {
        super(in);
    }

    @Override
    public int getTitleResId() {
        return R.string.filter_show_all_tasks;
    }

    @Override
    public int getInteractionNameId() {
        return R.string.filter_show_all_tasks_interaction;
    }

    @Override
    public void restoreFrom(Operation operation) {
        operation.accept(new FilterParameterVisitor(new FilterQueryVisitor(3) {
            @Override
            public final Object visitEquals(Equals equals) {
                // An Equals parameter stands for excluding historical tasks, so the checkbox is
                // restored unchecked.
                setFilterValue(null, false);
                return null;
            }

            @Override
            public final Object getEmptyResult() {
                // The empty result stands for the checked state, stored as "1".
                setFilterValue("1", false);
                return null;
            }

        }, 0));
    }

    @Override
    public boolean canRestoreFrom(Operation operation) {
        return operation.accept(new StageFilter(getAttribute()));
    }

    @Override
    public Operation getFilterOperation() {
        // Unlike the list filters, this method never returns null: when checked, the attribute is
        // still filtered, but with NoParam.
        Parameter parameter = new NoParam();

        if (Strings.isNullOrEmpty(getFilterValue())) {
            parameter = new Equals(new BooleanLiteral(false));
        }

        // Both branches use the same attribute that canRestoreFrom checks.
        return new Filter(getAttribute(), parameter);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private Attribute getAttribute() {
        return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskHistoricalAttribute.ATTRIBUTE);
    }
}
