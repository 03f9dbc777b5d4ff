/*
 * Forwards a long click on a smart-link row to the model's long-click callback, passing the
 * resolved link that was bound when the listener was built. The listener keeps no other state, so
 * each row needs its own instance.
 */
package app.entity.counts;

import android.view.View;

import com.selratia.base.smartlinks.ui.SmartLink;
import com.selratia.base.smartlinks.ui.SmartLinkEpoxyModel;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SmartLinkEpoxyModel presenter;
    public final SmartLink.ResolvedSmartLink item;

    public ItemLongClickListener(SmartLinkEpoxyModel smartLinkEpoxyModel, SmartLink.ResolvedSmartLink resolvedSmartLink) {
        this.presenter = smartLinkEpoxyModel;
        this.item = resolvedSmartLink;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.presenter.longClickListener.invoke(this.item);
        // Returning true consumes the long click, so no further long-click handling, such as a
        // context menu, runs for this view.
        return true;
    }
}
