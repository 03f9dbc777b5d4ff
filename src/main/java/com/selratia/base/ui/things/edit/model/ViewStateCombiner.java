/*
 * Combines the latest form fields, snackbar message and toast event into a Ready edit view state.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewStateCombiner extends Lambda<EditViewState> implements Function3<EditFormFields, SnackbarMessage, ToastEvent, EditViewState> {
    public static final ViewStateCombiner INSTANCE = new ViewStateCombiner(3);

    public ViewStateCombiner(int arity) {
        super(arity);
    }

    @Override
    public final EditViewState invoke(EditFormFields formFields, SnackbarMessage message, ToastEvent toast) {
        List fieldGroups = formFields.fieldGroups;
        // Message and toast must be non-null. The field groups, menu item fields, toolbar and view
        // action are copied by reference straight from the form fields object.
        Intrinsics.checkNotNull(message);
        Intrinsics.checkNotNull(toast);
        return new EditViewState.Ready<>(fieldGroups, formFields.menuItemFields, formFields.toolbar, message, toast, formFields.viewAction);
    }
}
