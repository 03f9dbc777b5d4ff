/*
 * Click listener for a data card that publishes the card to one of two subjects owned by its view
 * holder. The kind chosen at construction decides which: the data-click subject or the sync-status
 * subject. The card item itself is the event payload in both cases.
 */
package app.list.items;

import android.view.View;

import com.selratia.base.ui.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class DataItemClickListener implements View.OnClickListener {
    /**
     * 0 routes to dataClickListener; any other value, including negatives, routes to
     * syncStatusClickListener.
     */
    public final int kind;
    public final DataItemViewHolder holder;
    public final ListItem.CardItem dataItem;

    public DataItemClickListener(DataItemViewHolder dataItemViewHolder, ListItem.CardItem cardItem, int kind) {
        this.kind = kind;
        this.holder = dataItemViewHolder;
        this.dataItem = cardItem;
    }

    @Override
    public final void onClick(View view) {
        DataItemViewHolder dataItemViewHolder = this.holder;
        ListItem.CardItem cardItem = this.dataItem;
        switch (kind) {
            case 0:
                // Holder and card are null-checked at click time, so a listener built with nulls
                // only fails when tapped.
                Intrinsics.checkNotNullParameter(dataItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$dataItem");
                DataItemClicks dataItemClicks = dataItemViewHolder.dataClickListener;
                // getClass() dereferences the subject owner, so a null owner throws before onNext.
                dataItemClicks.getClass();
                dataItemClicks.clicks.onNext(cardItem);
                return;
            default:
                Intrinsics.checkNotNullParameter(dataItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$dataItem");
                SyncStatusClicks syncStatusClicks = dataItemViewHolder.syncStatusClickListener;
                syncStatusClicks.getClass();
                syncStatusClicks.clicks.onNext(cardItem);
                return;
        }
    }
}
