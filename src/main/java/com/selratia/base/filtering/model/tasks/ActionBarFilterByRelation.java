/*
 * Offers a multi-choice task filter over the relation types lead, contact and deal. init resolves
 * one label per enum constant from string resources and starts a loader on the task provider's
 * count-by-type path. onLoadFinished keeps only the types with a nonzero count, sorts them in enum
 * order and calls onDataInitialized. getListItems and getListValues map that one current list to
 * labels and to type strings, so both lists line up index by index. The selected values become an
 * Any filter on the task's taskable-type attribute, and restoreFrom reads such an Any back into
 * the selection.
 */
package com.selratia.base.filtering.model.tasks;

import agenda.CursorRowMapper;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import filters.FilterQueryVisitor;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.StringsCollection;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import loaders.CursorQueryLoader;

import query.QueryBuilder;

import smartfilter.FilterParameterVisitor;
import smartfilter.StageFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.base.Strings;
import com.google.common.base.Functions;

public class ActionBarFilterByRelation extends ActionBarFilterWithList implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Each constant pairs a label resource with the type string that is used both as the filter
     * value and to match provider rows. Ordinals matter: mLabels is indexed by ordinal and the
     * offered types are sorted by it, so reordering the constants changes the display order.
     */
    public enum TaskableType {
        LEAD(R.string.relation_lead, "Lead"),
        CONTACT(R.string.relation_contact, "Contact"),
        DEAL(R.string.relation_deal, "Deal");

        private final int mLabelResId;
        private final String mTaskableType;

        TaskableType(final int labelId, final String taskableType) {
            mLabelResId = labelId;
            mTaskableType = taskableType;
        }

        public int getLabelResId() {
            return mLabelResId;
        }

        public String getTaskableType() {
            return mTaskableType;
        }
    }

    /**
     * Labels indexed by TaskableType ordinal; filled in init and null before it.
     */
    private List<String> mLabels;

    /**
     * Types that had at least one task in the last load; null until the first load finishes.
     */
    private List<TaskableType> mCurrentRelations;

    public ActionBarFilterByRelation() {
        super(Type.MULTI_CHOICE);
    }

    public ActionBarFilterByRelation(Parcel in) {
        super(in);
    }

    public static final Creator<ActionBarFilterByRelation> CREATOR = new Creator<ActionBarFilterByRelation>() {
        public ActionBarFilterByRelation createFromParcel(Parcel in) {
            return new ActionBarFilterByRelation(in);
        }

        public ActionBarFilterByRelation[] newArray(int size) {
            return new ActionBarFilterByRelation[size];
        }
    };

    /**
     * Reads mLabels only when apply runs, so init must have filled the labels before any lookup.
     */
    private Function<TaskableType, String> labelFor() {
        return new Function<TaskableType, String>() {
            @Override
            public String apply(TaskableType input) {
                return mLabels.get(input.ordinal());
            }
        };
    }

    /**
     * The label of a relation type, for a caller outside the filter.
     */
    public static String labelOf(ActionBarFilterByRelation filter, TaskableType type) {
        // Uses the given filter's labels, so that filter must already be initialised.
        return filter.labelFor().apply(type);
    }

    @Override
    public List<String> getListItems() {
        // Null tells the caller that no load has finished yet.
        if (mCurrentRelations == null) {
            return null;
        }
        return FluentIterable.from(mCurrentRelations).transform(labelFor()).toList();
    }

    @Override
    public List<String> getListValues() {
        if (mCurrentRelations == null) {
            return null;
        }
        // Same order as getListItems, e.g. [CONTACT, DEAL] gives ["Contact", "Deal"] beside the
        // contact and deal labels.
        return FluentIterable.from(mCurrentRelations).transform(TaskableType::getTaskableType).toList();
    }

    @Override
    public int getTitleResId() {
        return R.string.filter_by_relation;
    }

    @Override
    public int getInteractionNameId() {
        return R.string.filter_by_relation_interaction;
    }

    @Override
    public void init() {
        super.init();

        final Fragment fragment = getParentFragment();

        // Constants come in ascending ordinal order, so each add at index ordinal appends.
        // getString needs the parent fragment to be attached.
        mLabels = new ArrayList<String>();
        for (TaskableType taskableType : TaskableType.values()) {
            mLabels.add(taskableType.ordinal(), fragment.getString(taskableType.getLabelResId()));
        }

        final LoaderManager manager = fragment.getLoaderManager();
        // The filter id is the loader id, so destroy can find this loader again; results come back
        // to this filter's callbacks.
        manager.initLoader(getFilterId(), null, this);
    }

    @Override
    public void destroy() {
        getParentFragment().getLoaderManager().destroyLoader(getFilterId());
    }

    @Override
    public Operation getFilterOperation() {
        // A null or empty value means nothing is selected, so this filter adds no operation.
        if (Strings.isNullOrEmpty(getFilterValue())) {
            return null;
        }
        // A task matches when its relation type is any one of the selected type strings.
        return new Filter(getAttribute(), new Any(new StringsCollection(getSelectedValues())));
    }

    @Override
    public void restoreFrom(Operation operation) {
        // Only an Any parameter is handled; the cast expects its values to be a StringsCollection,
        // as getFilterOperation builds them.
        operation.accept(new FilterParameterVisitor(new FilterQueryVisitor(3) {
            @Override
            public final Object visitAny(Any any) {
                List<String> selectedValues = Arrays.asList(((StringsCollection) any.getValues()).strings);
                setFilterValues(selectedValues, AllAnyParameter.ANY, false);
                return null;
            }
        }, 0));
    }

    @Override
    public boolean canRestoreFrom(Operation operation) {
        // Uses the same attribute as getFilterOperation, so an operation this filter built can be
        // restored by it.
        return operation.accept(new StageFilter(getAttribute()));
    }

    @Override
    public boolean shouldMoveSelectedToTop() {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final FragmentActivity activity = getParentFragment().getActivity();
        // Each row of this path is read in onLoadFinished by its taskable_type and count columns.
        final Uri uri = CursorRowMapper.appendPathToUri(ProviderContract.TaskContract.CONTENT_URI, "count_by_taskable_type");
        // No criteria are added, so the loader gets an empty list.
        final List<Object> queryCriteria = new ArrayList<Object>();
        final QueryBuilder queryBuilder = new QueryBuilder(uri);

        return new CursorQueryLoader<>(activity, queryBuilder.build(), ImmutableList.copyOf(queryCriteria),
                new ResultFunction(Functions.identity()));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Rebuilt on every load, so a type whose count falls to zero drops out of the list.
        mCurrentRelations = new ArrayList<TaskableType>();

        if (cursor.moveToFirst()) {
            do {
                final String taskableTypeName = cursor.getString(cursor.getColumnIndex("taskable_type"));
                final int count = cursor.getInt(cursor.getColumnIndex("count"));

                // Rows with a zero count are skipped so the user is not offered a type with no
                // tasks.
                if (count != 0) {
                    final TaskableType taskableType;
                    switch (taskableTypeName) {
                        case "Contact":
                            taskableType = TaskableType.CONTACT;
                            break;
                        case "Deal":
                            taskableType = TaskableType.DEAL;
                            break;
                        case "Lead":
                            taskableType = TaskableType.LEAD;
                            break;
                        default:
                            // An unknown type name has no label or filter value, so it is not
                            // offered.
                            taskableType = null;
                            break;
                    }
                    if (taskableType != null) {
                        mCurrentRelations.add(taskableType);
                    }
                }

            } while (cursor.moveToNext());
        }

        // Sorting by ordinal gives LEAD, CONTACT, DEAL order whatever the cursor order; rows Deal
        // then Lead give [LEAD, DEAL].
        Collections.sort(mCurrentRelations, new SortComparator());

        onDataInitialized();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Only superclass state is written; labels and relations are not parcelled, so a restored
     * instance needs init and a new load.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private Attribute getAttribute() {
        return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskableTypeAttribute.ATTRIBUTE);
    }

    /**
     * Orders types by ordinal, which is the enum's declaration order.
     */
    private static class SortComparator implements Comparator<TaskableType> {
        @Override
        public int compare(TaskableType o1, TaskableType o2) {
            return Integer.compare(o1.ordinal(), o2.ordinal());
        }
    }
}
