/*
 * Forwards a remove request from a row to the callback that the model last stored on the holder,
 * passing it the row's attribute.
 */
package com.selratia.base.ui.working_edit.view.epoxy_models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.attributes2.AttributeSupport;

public final class RemoveAttributeAction extends Lambda implements Function1 {
    public final AppliedAttributeModel.AppliedAttributeHolder holder;

    public RemoveAttributeAction(AppliedAttributeModel.AppliedAttributeHolder appliedAttributeHolder) {
        super(1);
        this.holder = appliedAttributeHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        Function1 listener = this.holder.onRemoveAttributeClickListener;
        if (listener != null) {
            AttributeSupport attribute = this.holder.attribute;
            if (attribute != null) {
                listener.invoke(attribute);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("attribute");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onRemoveAttributeClickListener");
        throw null;
    }
}
