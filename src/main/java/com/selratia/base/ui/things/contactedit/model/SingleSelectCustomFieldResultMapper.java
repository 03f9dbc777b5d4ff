/*
 * Turns a successful single-select custom-field dialog result into a form update for a
 * sales-account custom field. The Parcelable stored under "result" gives the field's local id and
 * the picked item. The picked item's id becomes the field's long value.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Intent;
import android.os.Parcelable;

import com.selratia.base.ui.dialogs.SingleSelectCustomFieldDialogFragment;
import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import app.contactedit.di.ContactEditEvent;

public final class SingleSelectCustomFieldResultMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intent data = ((ActivityResult.OkResult) obj).data;
        Intrinsics.checkNotNull(data);
        // The intent and the result extra must be present, or checkNotNull throws. The extra must
        // also be a SingleSelectCustomFieldDialogFragment.Result, or the cast fails.
        Parcelable parcelableExtra = data.getParcelableExtra("result");
        Intrinsics.checkNotNull(parcelableExtra);
        SingleSelectCustomFieldDialogFragment.Result result = (SingleSelectCustomFieldDialogFragment.Result) parcelableExtra;
        long customFieldLocalId = result.getCustomFieldLocalId();
        ViewIdentifier edit = new ViewIdentifier.FieldKey<>(new ContactEditEvent.SalesAccountCustomFieldEvent(customFieldLocalId));
        SingleSelectCustomFieldDialogFragment.Item selectedItem = result.getSelectedItem();
        // No selected item gives a null value. Otherwise the item's id string is parsed as a long,
        // so "42" becomes 42, and an id that is not numeric throws NumberFormatException.
        return new EditAction.UpdateField<>(edit, selectedItem != null ? ValueExtensionsKt.toLongValue(Long.valueOf(Long.parseLong(selectedItem.getId()))) : null);
    }

    public SingleSelectCustomFieldResultMapper(int arity) {
        super(arity);
    }
}
