/*
 * Epoxy model for a three-way choice of none, with or without, shown in a spinner. It carries the
 * selected DateFilterMode and a listener for changes. The holder binds its spinner and loads three
 * labelled entries. Each bind of the model selects the entry whose mode matches selectedOption and
 * installs a SelectedOptionForwarder, so user picks reach changedListener as a DateFilterMode, or
 * as null for NONE. Equality and hashing cover both the option and the listener.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.agenda2.LambdaDispatcher;
import app.filter3.DateFilterMode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.widget.BaseSpinner;

import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;

public final class WithWithoutValueModel extends BaseEpoxyModel<WithWithoutValueModel.WithWithoutValueHolder> {
    /**
     * Receives the DateFilterMode of each option the user picks, with null standing for NONE.
     */
    public final LambdaDispatcher changedListener;
    /**
     * May be null, which selectOption maps to NONE; a value that no option carries makes bind
     * throw NoSuchElementException.
     */
    public final DateFilterMode selectedOption;

    public static final class WithWithoutValueHolder extends EpoxyHolder {
        /**
         * Holds a single reference, to the entries property, passed to entriesDelegate.setValue as
         * its property argument.
         */
        public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(WithWithoutValueHolder.class, "entries", "getEntries()Ljava/util/List;", 0)};
        public final EntriesObservableProperty entriesDelegate = new EntriesObservableProperty(this);
        @BindView(R.id.with_without_spinner)
        public BaseSpinner<WithWithoutOption> withWithoutSpinner;

        /**
         * Declaration order fixes the search order in selectOption, where the first option with a
         * matching mode wins. NONE is the only option whose mode is null.
         */
        public enum WithWithoutOption {
            NONE(null),
            WITH(DateFilterMode.WITH),
            WITHOUT(DateFilterMode.WITHOUT);
            
            public static final Companion Companion = new Companion();
            private final DateFilterMode withWithout;

            public static final class Companion {
            }

            WithWithoutOption(DateFilterMode withWithout) {
                this.withWithout = withWithout;
            }

            public final DateFilterMode getWithWithout() {
                return this.withWithout;
            }
        }

        @Override // com.airbnb.epoxy.EpoxyHolder
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Context context = itemView.getContext();
            // Must come before setValue below, because the delegate's afterChange reads
            // withWithoutSpinner and throws while it is still null.
            ButterKnife.bind(this, itemView);
            EntriesObservableProperty entriesDelegate = this.entriesDelegate;
            KProperty<Object> entriesProperty = $$delegatedProperties[0];
            // Entries are listed NONE, WITH, WITHOUT, each paired with its localized label, which
            // fixes the spinner's display order.
            BaseSpinner.Entry[] entryArr = new BaseSpinner.Entry[3];
            WithWithoutOption withWithoutOption = WithWithoutOption.NONE;
            String string = context.getString(R.string.spinner_none);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            entryArr[0] = new BaseSpinner.Entry(withWithoutOption, string);
            WithWithoutOption withWithoutOption2 = WithWithoutOption.WITH;
            String withLabel = context.getString(R.string.with_without_with);
            Intrinsics.checkNotNullExpressionValue(withLabel, "getString(...)");
            entryArr[1] = new BaseSpinner.Entry(withWithoutOption2, withLabel);
            WithWithoutOption withWithoutOption3 = WithWithoutOption.WITHOUT;
            String withoutLabel = context.getString(R.string.with_without_without);
            Intrinsics.checkNotNullExpressionValue(withoutLabel, "getString(...)");
            entryArr[2] = new BaseSpinner.Entry(withWithoutOption3, withoutLabel);
            entriesDelegate.setValue(this, entriesProperty, CollectionsKt.listOf(entryArr));
        }

        public final void selectOption(DateFilterMode dateFilterMode) {
            WithWithoutOption withWithoutOption;
            BaseSpinner<WithWithoutOption> baseSpinner = this.withWithoutSpinner;
            if (baseSpinner != null) {
                // Linear scan that compares modes by reference. null finds NONE at index 0, and
                // DateFilterMode.WITH finds WITH at index 1. A mode carried by no option runs past
                // the end and throws NoSuchElementException.
                int length = WithWithoutOption.values().length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        withWithoutOption = WithWithoutOption.values()[index];
                        if (withWithoutOption.getWithWithout() == dateFilterMode) {
                            break;
                        }
                        index++;
                    } else {
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                }
                baseSpinner.setCurrentEntryKey(withWithoutOption);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("withWithoutSpinner");
            throw null;
        }
    }

    public WithWithoutValueModel(DateFilterMode dateFilterMode, LambdaDispatcher changedListener) {
        super(1L);
        this.selectedOption = dateFilterMode;
        this.changedListener = changedListener;
    }

    @Override
    public final void bind(WithWithoutValueHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each bind sets the spinner from this model's option, overwriting whatever the holder
        // showed before.
        holder.selectOption(this.selectedOption);
        LambdaDispatcher changedListener = this.changedListener;
        Intrinsics.checkNotNullParameter(changedListener, "withWithoutChangedListener");
        BaseSpinner<WithWithoutValueHolder.WithWithoutOption> baseSpinner = holder.withWithoutSpinner;
        if (baseSpinner != null) {
            // A fresh forwarder wrapping this model's listener is made on every bind.
            baseSpinner.setOnItemClickListener(new SelectedOptionForwarder(changedListener));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("withWithoutSpinner");
            throw null;
        }
    }

    @Override
    public final WithWithoutValueHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new WithWithoutValueHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithWithoutValueModel)) {
            return false;
        }
        // Compares the state kept by BaseEpoxyModel before the two fields declared here.
        if (!super.equals(obj)) {
            return false;
        }
        WithWithoutValueModel withWithoutValueModel = (WithWithoutValueModel) obj;
        // selectedOption is an enum, so reference comparison suffices; areEqual also accepts two
        // null listeners as equal.
        return this.selectedOption == withWithoutValueModel.selectedOption && Intrinsics.areEqual(this.changedListener, withWithoutValueModel.changedListener);
    }

    @Override
    public final int getDefaultLayout() {
        // This layout must contain with_without_spinner, because the holder's view binding
        // requires that id.
        return R.layout.filtering2_view_with_without_value;
    }

    @Override
    public final int hashCode() {
        // Folds in the parent hash, the option (0 when null) and the listener with multiplier 31,
        // matching the fields equals compares. With parent hash 2, a null option and listener hash
        // 5, the result is (2*31+0)*31+5 = 1927.
        return this.changedListener.hashCode() + (((super.hashCode() * 31) + (this.selectedOption != null ? this.selectedOption.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Shows only the option and leaves the listener out.
        return "WithWithoutValueModel(" + this.selectedOption + ")";
    }

    @Override
    public final void bind(WithWithoutValueHolder holder, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        holder.selectOption(this.selectedOption);
        LambdaDispatcher changedListener = this.changedListener;
        Intrinsics.checkNotNullParameter(changedListener, "withWithoutChangedListener");
        BaseSpinner<WithWithoutValueHolder.WithWithoutOption> baseSpinner = holder.withWithoutSpinner;
        if (baseSpinner != null) {
            baseSpinner.setOnItemClickListener(new SelectedOptionForwarder(changedListener));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("withWithoutSpinner");
            throw null;
        }
    }
}
