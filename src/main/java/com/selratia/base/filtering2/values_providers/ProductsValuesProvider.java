/*
 * Produces the labels shown for a product filter's current selection. For an AnyAllValues
 * selection valuesFor starts a ProductTemplateLoader through the loader helper and passes the
 * loaded templates, the selection and matching, naming and removed-item helpers to
 * SelectionLabels, collecting the labels into one list; for a WithWithoutValue it emits a single
 * with or without products string. ProductTemplateInfo is the row type the loader fills.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.LoaderObservable;

import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.filter5.SelectionLabels;
import rx.Observable;
import rx.internal.operators.OperatorToObservableList;
import rx.internal.util.ScalarSynchronousObservable;
import app.content.sources.SwitchFunction;

import java.util.List;

public final class ProductsValuesProvider implements ValuesProvider {
    public final Context context;
    public final LoaderObservable helper;

    public ProductsValuesProvider(Context context, LoaderObservable helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public final Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        boolean isAnyAll = selectedValues instanceof FilterValues.AnyAllValues;
        Context context = this.context;
        Observable observable;
        if (isAnyAll) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) selectedValues;
            // The first observeLoader argument comes from this class rather than from the
            // selection.
            int hashCode = Reflection.getOrCreateKotlinClass(ProductsValuesProvider.class).hashCode();
            ProductTemplateLoader loader = new ProductTemplateLoader(anyAllValues);
            Observable templates = helper.observeLoader(hashCode, true, loader);
            ProductRemovedLabelProvider removedLabelProvider = new ProductRemovedLabelProvider(this);
            ItemNameExtractor labelFunction = ItemNameExtractor.INSTANCE;
            // OperatorToObservableList gathers every label SelectionLabels emits into one list,
            // emitted when the source completes.
            observable = SelectionLabels.buildSelectionLabels(context, templates, anyAllValues, IdEqualityMatcher.INSTANCE,
                    labelFunction, removedLabelProvider).lift(OperatorToObservableList.instance());
        } else {
            // Only AnyAllValues and WithWithoutValue are supported; any other selection throws
            // IllegalStateException.
            if (!(selectedValues instanceof FilterValues.WithWithoutValue)) {
                throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported selectedValues: ",
                        selectedValues));
            }
            DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) selectedValues).value;
            String string;
            // WITH and WITHOUT pick their strings; any other mode throws.
            if (dateFilterMode == DateFilterMode.WITH) {
                string = context.getString(R.string.with_products);
            } else if (dateFilterMode == DateFilterMode.WITHOUT) {
                string = context.getString(R.string.without_products);
            } else {
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", dateFilterMode));
            }
            // The result is a single-element list emitted once by ScalarSynchronousObservable.
            List labels = CollectionsKt.listOf(string);
            observable = ScalarSynchronousObservable.create(labels);
        }
        return observable;
    }

    /**
     * Immutable id and name pair read from a product template row; equality and hashing use both
     * fields.
     */
    public static final class ProductTemplateInfo {

        @Column("id")
        private final String id;

        @Column("name")
        private final String name;

        public ProductTemplateInfo(String id, String name) {
            // A null id or name is rejected at construction, so hashCode can call both without
            // null checks.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public final boolean equals(Object obj) {
            // The same reference is equal at once; otherwise the other must be a
            // ProductTemplateInfo with equal id and name.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductTemplateInfo)) {
                return false;
            }
            ProductTemplateInfo productTemplateInfo = (ProductTemplateInfo) obj;
            if (!Intrinsics.areEqual(this.id, productTemplateInfo.id)) {
                return false;
            }
            return Intrinsics.areEqual(this.name, productTemplateInfo.name);
        }

        @Override
        public final int hashCode() {
            // Combines the fields as 31 times the id hash plus the name hash; id a (97) and name b
            // (98) give 3105.
            return this.name.hashCode() + (this.id.hashCode() * 31);
        }

        @Override
        public final String toString() {
            // The text starts with ProductTemplateInfo(id=, the id and , name=, and the name and
            // closing ')' are handed to Builders.appendClosing.
            return Builders.appendClosing(new StringBuilder("ProductTemplateInfo(id=").append(this.id).append(", name="), this.name, ')');
        }
    }
}
