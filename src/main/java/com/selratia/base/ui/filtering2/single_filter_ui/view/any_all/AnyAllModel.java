/*
 * Describes one list row for choosing whether any or all values must match. The model carries the
 * current MatchMode and a selection callback, and the holder owns the spinner from the
 * filtering2_view_list_any_all layout. When a view is created, bindView binds the spinner through
 * ButterKnife and then fills it with two labelled entries through the observable entries property.
 * Each bind then pushes the current key to the spinner and installs a listener that forwards
 * chosen keys to the callback. Equality and hashing cover both the key and the callback.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.any_all;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.widget.BaseSpinner;

import app.filter3.MatchMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class AnyAllModel extends BaseEpoxyModel {

    public final MatchMode currentEntryKey;
    public final Function1<? super MatchMode, Unit> onAnyAllSelected;

    public AnyAllModel(MatchMode currentEntryKey, Function1<? super MatchMode, Unit> onAnyAllSelected) {
        super(2L);
        this.currentEntryKey = currentEntryKey;
        this.onAnyAllSelected = onAnyAllSelected;
    }

    // Layout resource of this model.
    @Override
    public final int getDefaultLayout() {
        return R.layout.filtering2_view_list_any_all;
    }

    // Creates the view holder for this model.
    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new AnyAllHolder();
    }

    // Binds the selected key and the selection callback to the holder.
    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        AnyAllHolder holder = (AnyAllHolder) epoxyHolder;
        holder.bindAnyAllModel(currentEntryKey, onAnyAllSelected);
    }

    /**
     * Rebinds from scratch with the same steps as the one-argument bind, and does not look at the
     * previously bound model.
     */
    @Override
    public final void bind(EpoxyHolder epoxyHolder, EpoxyModel previouslyBoundModel) {
        AnyAllHolder holder = (AnyAllHolder) epoxyHolder;
        holder.bindAnyAllModel(currentEntryKey, onAnyAllSelected);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AnyAllModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        AnyAllModel that = (AnyAllModel) other;

        // Keys are compared by reference, not with equals.
        if (this.currentEntryKey != that.currentEntryKey) {
            return false;
        }
        // Callbacks are compared with their own equals, so a callback that compares unequal makes
        // the models differ even when the key is the same.
        if (!onAnyAllSelected.equals(that.onAnyAllSelected)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A null key hashes as 0, which agrees with equals, where two null keys are the same
        // reference.
        result = 31 * result + (currentEntryKey != null ? currentEntryKey.hashCode() : 0);
        result = 31 * result + onAnyAllSelected.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AnyAllModel(" + currentEntryKey + ")";
    }

    public static final class AnyAllHolder extends EpoxyHolder {

        /**
         * Holds the single property reference to entries, which is passed as the property argument
         * when entriesProperty is set.
         */
        public static final KProperty<Object>[] entryProperties = new KProperty[]{new PropertyReference1Impl(AnyAllHolder.class, "entries", "getEntries()Ljava/util/List;", 0)};
        public final EntriesProperty entriesProperty = new EntriesProperty(this);
        @BindView(R.id.any_all_spinner)
        public BaseSpinner<MatchMode> anyAllSpinner;
        public Context context;

        @Override
        public final void bindView(View itemView) {
            context = itemView.getContext();
            // This must run before the entries are set, because setting them makes EntriesProperty
            // call anyAllSpinner, and that field is only assigned here.
            ButterKnife.bind(this, itemView);
            MatchMode anyKey = MatchMode.ANY;
            String includeAnyText = context.getString(R.string.include_any);
            BaseSpinner.Entry<MatchMode> anyEntry = new BaseSpinner.Entry<>(anyKey, includeAnyText);
            MatchMode allKey = MatchMode.ALL;
            String includeAllText = context.getString(R.string.include_all);
            BaseSpinner.Entry<MatchMode> allEntry = new BaseSpinner.Entry<>(allKey, includeAllText);
            // The list order is ANY then ALL, and each entry gets its localized label from string
            // resources.
            entriesProperty.setValue(this, entryProperties[0], CollectionsKt.listOf(new BaseSpinner.Entry[]{anyEntry, allEntry}));
        }

        void bindAnyAllModel(MatchMode currentEntryKey, Function1<? super MatchMode, Unit> onAnyAllSelected) {
            anyAllSpinner.setCurrentEntryKey(currentEntryKey);
            // Each bind builds a new listener that wraps the callback of the model being bound.
            anyAllSpinner.setOnItemClickListener(new AnyAllKeyListener(onAnyAllSelected));
        }


    }

}
