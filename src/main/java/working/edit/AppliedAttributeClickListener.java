/*
 * Routes a click on an applied-attribute row to one of three actions, chosen by actionId. With 0,
 * the holder's attribute goes to its attribute-click callback. With 1, the attribute and sort type
 * are wrapped in a SortingClick for the overflow callback. Any other id opens a popup whose only
 * entry is "remove", with the choice handled by RemoveAttributeAction. Every branch reads lateinit
 * holder fields at click time, so the holder must be bound before the first click.
 */
package working.edit;

import android.content.Context;
import android.view.View;

import app.attributes2.AttributeSupport;

import com.selratia.base.R;
import com.selratia.base.ui.working_edit.view.epoxy_models.AppliedAttributeModel;
import com.selratia.base.ui.working_edit.view.epoxy_models.RemoveAttributeAction;

import app.filtering3.SortingClick;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.workinglist2.ObleTorActionIcon;

public final class AppliedAttributeClickListener implements View.OnClickListener {
    // Selects which of the holder's click actions this listener performs.
    public final int actionId;
    public final AppliedAttributeModel.AppliedAttributeHolder holder;

    public AppliedAttributeClickListener(AppliedAttributeModel.AppliedAttributeHolder appliedAttributeHolder, int actionId) {
        this.actionId = actionId;
        this.holder = appliedAttributeHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0 or 1 falls to the remove-menu branch; 2 and -1, for example, both
        // do.
        switch (this.actionId) {
            case 0:
                // Each branch throws through Intrinsics.l if the holder has not been bound with the
                // fields that branch needs; the throw null lines are never reached.
                AppliedAttributeModel.AppliedAttributeHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function1 attributeClickHandler = holder.attributeClickListener;
                // The callback is checked before the attribute, so on an unbound holder the error
                // names the missing listener first.
                if (attributeClickHandler != null) {
                    AttributeSupport attributeSupport = holder.attribute;
                    if (attributeSupport != null) {
                        attributeClickHandler.invoke(attributeSupport);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("attribute");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("onAttributeClickListener");
                throw null;
            case 1:
                AppliedAttributeModel.AppliedAttributeHolder holder2 = this.holder;
                Intrinsics.checkNotNullParameter(holder2, "this$0");
                Function1 sortingClickHandler = holder2.onOverflowClickListener;
                if (sortingClickHandler != null) {
                    AttributeSupport attributeSupport2 = holder2.attribute;
                    // The attribute is checked before the sort type, so when both are unset the
                    // error names "attribute".
                    if (attributeSupport2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attribute");
                        throw null;
                    }
                    ObleTorActionIcon obleTorActionIcon = holder2.sortType;
                    if (obleTorActionIcon != null) {
                        // A SortingClick pairs the attribute with the sort type, so the callback
                        // receives both together.
                        sortingClickHandler.invoke(new SortingClick(attributeSupport2, obleTorActionIcon));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sortingViewData");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("onChangeSortingClickListener");
                throw null;
            default:
                AppliedAttributeModel.AppliedAttributeHolder holder3 = this.holder;
                Intrinsics.checkNotNullParameter(holder3, "this$0");
                // The popup needs the holder's context, which is set only when the holder is
                // bound.
                Context context = holder3.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                AttributePopupMenu attributePopupMenu = new AttributePopupMenu(context);
                // The clicked view serves as the popup's anchor, so it must not be null.
                Intrinsics.checkNotNull(view);
                // The single entry is the field_remove string, and -32 dp is passed as the
                // horizontal offset. RemoveAttributeAction, built on this holder, receives the
                // selection.
                attributePopupMenu.showPopupMenu(view, CollectionsKt.listOf(R.string.field_remove), -32.0f, new RemoveAttributeAction(holder3));
                return;
        }
    }
}
