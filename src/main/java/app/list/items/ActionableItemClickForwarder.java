/*
 * Turns a tap on one actionable-item button into an event on the row's ActionableItemClicks
 * subject. Each instance is bound to one holder and one card item, and on each click it pairs that
 * card with the tapped item type before publishing.
 */
package app.list.items;

import com.selratia.base.ui.list.ListItem;
import com.selratia.base.widget.ActionableItemsWidget;

import kotlin.jvm.internal.Intrinsics;

public final class ActionableItemClickForwarder implements ActionableItemsWidget.OnActionableItemClickListener {
    public final DataItemViewHolder holder;
    public final ListItem.CardItem dataItem;

    public ActionableItemClickForwarder(DataItemViewHolder holder, ListItem.CardItem dataItem) {
        this.holder = holder;
        this.dataItem = dataItem;
    }

    @Override
    public final void onActionableItemClick(ActionableItemsWidget.ActionableItemType actionableItemType) {
        Intrinsics.checkNotNullParameter(actionableItemType, "actionableItemType");
        // The subject owner is read from the holder at click time, and getClass() dereferences it,
        // so a null owner throws before any event is built.
        ActionableItemClicks actionableItemClicks = this.holder.actionableItemClickListener;
        actionableItemClicks.getClass();
        ListItem.CardItem dataItem = this.dataItem;
        // The card item is checked here rather than in the constructor, so a null card only fails
        // when clicked; the type was checked above for the same reason.
        Intrinsics.checkNotNullParameter(dataItem, "dataItem");
        actionableItemClicks.actionableItemClicks.onNext(new ActionableItemClicks.ActionableItemClickData(dataItem, actionableItemType));
    }
}
