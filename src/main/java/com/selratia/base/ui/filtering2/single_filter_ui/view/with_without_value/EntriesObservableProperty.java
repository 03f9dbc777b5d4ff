/*
 * Backs the holder's entries list and pushes each newly set list into the holder's spinner. The
 * initial empty list does not trigger afterChange, so the spinner is left alone until setValue is
 * first called. By then withWithoutSpinner must be bound, or afterChange throws an
 * uninitialized-property exception.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value;

import com.selratia.base.widget.BaseSpinner;

import kotlin.properties.ObservableProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlin.collections.EmptyList;

public final class EntriesObservableProperty extends ObservableProperty {
    public final WithWithoutValueModel.WithWithoutValueHolder this$0;

    public EntriesObservableProperty(WithWithoutValueModel.WithWithoutValueHolder withWithoutValueHolder) {
        super(EmptyList.INSTANCE);
        this.this$0 = withWithoutValueHolder;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        List newEntries = (List) newValue;
        BaseSpinner<WithWithoutValueModel.WithWithoutValueHolder.WithWithoutOption> baseSpinner = this.this$0.withWithoutSpinner;
        if (baseSpinner != null) {
            baseSpinner.setEntries(newEntries);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("withWithoutSpinner");
            throw null;
        }
    }
}
