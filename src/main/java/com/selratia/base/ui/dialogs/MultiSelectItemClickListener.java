/*
 * Keeps the fragment's selectedItems set in step with the checkboxes of a multi-choice dialog. The
 * string at index which in the args item list is added when its row is checked and removed when it
 * is unchecked.
 */
package com.selratia.base.ui.dialogs;

import android.content.DialogInterface;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MultiSelectItemClickListener implements DialogInterface.OnMultiChoiceClickListener {

    public final MultiSelectCustomFieldDialogFragment fragment;

    public MultiSelectItemClickListener(MultiSelectCustomFieldDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        final MultiSelectCustomFieldDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // which indexes the args items directly, so the dialog rows must be in that same order
        // with no extra rows.
        String item = fragment.getArgs().getItems().get(which);
        if (isChecked) {
            Set<String> selectedItems = fragment.selectedItems;
            if (selectedItems != null) {
                // Set semantics make a repeated check or a repeated uncheck of the same string a
                // no-op.
                selectedItems.add(item);
                return;
            } else {
                // selectedItems must be assigned before the first click; until then any click
                // throws here.
                Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
                throw null;
            }
        }
        Set<String> currentSelection = fragment.selectedItems;
        if (currentSelection != null) {
            currentSelection.remove(item);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
            throw null;
        }
    }
}
