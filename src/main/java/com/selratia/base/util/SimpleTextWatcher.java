/*
 * Base TextWatcher with empty callbacks, so subclasses override only what they need. The variant
 * number only decides whether beforeTextChanged null-checks its text.
 */
package com.selratia.base.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleTextWatcher implements TextWatcher {
    public final int variant;

    public SimpleTextWatcher(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 0, as the other name-filter watchers use.
     */
    public SimpleTextWatcher() {
        // Variant 0 makes beforeTextChanged skip its null check.
        this(0);
    }

    private void beforeTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A subclass that overrides afterTextChanged drops this null check unless it calls super.
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Final, so subclasses cannot react before a change. Variant 0 returns at once; any other
        // variant rejects a null text and otherwise does nothing.
        switch (this.variant) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
