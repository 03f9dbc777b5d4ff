/*
 * Handles a click on a smart-list row in one of two modes, chosen by kind. In mode 0 the owning
 * model's card goes straight onto the listener's subject. In any other mode a popup with one
 * delete entry opens, and picking it sends the same card to that listener through
 * ItemSelectedHandler.
 */
package app.ixtabex.epoxy;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.view.View;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import app.ixtabex.ui.ActionSubject;


import working.edit.AttributePopupMenu;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Acts as the card-click listener for kind 0 and as the delete listener otherwise, which is
     * why the null checks below name it differently.
     */
    public final ActionSubject listener;
    public final SmartListModel owner;

    public ActionClickListener(ActionSubject actionSubject, SmartListModel smartListItem, int i) {
        this.kind = i;
        this.listener = actionSubject;
        this.owner = smartListItem;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the card; any other kind shows the delete menu.
        switch (this.kind) {
            case 0:
                ActionSubject actionSubject = this.listener;
                Intrinsics.checkNotNullParameter(actionSubject, "$cardClickListener");
                SmartListModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                actionSubject.subject.onNext(owner.getSmartListCard());
                return;
            default:
                ActionSubject actionSubject2 = this.listener;
                Intrinsics.checkNotNullParameter(actionSubject2, "$deleteActionListener");
                SmartListModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The popup is anchored to the clicked view and shifted by -48. Its selection
                // callback emits the owner's card and ignores the chosen position.
                new AttributePopupMenu(context).showPopupMenu(view, CollectionsKt.listOf(R.string.working_edit_delete), -48.0f, new ItemSelectedHandler(actionSubject2, owner2));
                return;
        }
    }
}
