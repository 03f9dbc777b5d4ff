/*
 * Produces the labels shown for a tag filter's current selection. For an AnyAllValues selection
 * valuesFor maps the filterable model to tag app types, starts a TagValuesLoader for them through
 * the loader helper and passes the loaded tag values, the selection and matching, naming and
 * removed-item helpers to SelectionLabels, collecting the labels into one list; for a
 * WithWithoutValue it emits a single with or without tags string.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.api.model.Tag;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.LoaderObservable;

import app.filters.FilterableModel;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.filter5.SelectionLabels;
import rx.Observable;
import rx.internal.operators.OperatorToObservableList;
import rx.internal.util.ScalarSynchronousObservable;
import app.content.sources.SwitchFunction;

import java.util.List;

public final class TagsValuesProvider implements ValuesProvider {
    public final Context context;
    public final LoaderObservable helper;
    /**
     * Decides which tag app types are queried; only LEAD, CONTACT and DEAL are handled.
     */
    public final FilterableModel filterableModel;

    public TagsValuesProvider(Context context, LoaderObservable helper, FilterableModel filterableModel) {
        // Only the model is checked for null here; context and helper are stored as given.
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        this.context = context;
        this.helper = helper;
        this.filterableModel = filterableModel;
    }

    @Override
    public final Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        boolean isAnyAll = selectedValues instanceof FilterValues.AnyAllValues;
        Context context = this.context;
        Observable observable;
        if (isAnyAll) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) selectedValues;
            FilterableModel filterableModel = this.filterableModel;
            List types;
            // Contacts look up tags of both contacts and sales accounts, so the loader gets two
            // types and builds an IN list; leads and deals get one type each.
            switch (filterableModel) {
                case LEAD:
                    types = CollectionsKt.listOf(Tag.TagAppId.LEADS);
                    break;
                case CONTACT:
                    types = CollectionsKt.listOf(new Tag.TagAppId[]{Tag.TagAppId.CONTACTS, Tag.TagAppId.SALES_ACCOUNTS});
                    break;
                case DEAL:
                    types = CollectionsKt.listOf(Tag.TagAppId.DEALS);
                    break;
                default:
                    // Any other model throws IllegalStateException before a loader is started.
                    throw new IllegalStateException("Unsupported FilterableModel: " + filterableModel);
            }
            // The first observeLoader argument is this class's hash, not one derived from the
            // selection.
            int hashCode = TagsValuesProvider.class.hashCode();
            TagValuesLoader loader = new TagValuesLoader(this, types, anyAllValues);
            Observable tags = helper.observeLoader(hashCode, true, loader);
            TagRemovedLabelProvider removedLabelProvider = new TagRemovedLabelProvider(this);
            StringIdentityFunction labelFunction = StringIdentityFunction.INSTANCE;
            // OperatorToObservableList collects every emitted label into one list emitted on
            // completion.
            observable = SelectionLabels.buildSelectionLabels(context, tags, anyAllValues, StringEqualityMatcher.INSTANCE,
                    labelFunction, removedLabelProvider).lift(OperatorToObservableList.instance());
        } else {
            // Any selection other than AnyAllValues or WithWithoutValue throws; the model plays no
            // part in the WithWithoutValue branch.
            if (!(selectedValues instanceof FilterValues.WithWithoutValue)) {
                throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported selectedValues: ",
                        selectedValues));
            }
            DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) selectedValues).value;
            String string;
            if (dateFilterMode == DateFilterMode.WITH) {
                string = context.getString(R.string.with_tags);
            } else if (dateFilterMode == DateFilterMode.WITHOUT) {
                string = context.getString(R.string.without_tags);
            } else {
                // Modes other than WITH and WITHOUT throw.
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", dateFilterMode));
            }
            List labels = CollectionsKt.listOf(string);
            observable = ScalarSynchronousObservable.create(labels);
        }
        return observable;
    }
}
