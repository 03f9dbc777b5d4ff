/*
 * Owns the subject for actionable-item taps and defines the value it carries: a card item paired
 * with the tapped item type. Values compare by content, so two taps on the same card and type
 * produce equal events.
 */
package app.list.items;

import com.selratia.base.ui.list.ListItem;
import com.selratia.base.widget.ActionableItemsWidget;

import kotlin.jvm.internal.Intrinsics;

import rx.subjects.PublishSubject;

public final class ActionableItemClicks {

    public static final class ActionableItemClickData {
        public final ListItem.CardItem dataItem;
        public final ActionableItemsWidget.ActionableItemType actionableItemType;

        public ActionableItemClickData(ListItem.CardItem dataItem, ActionableItemsWidget.ActionableItemType actionableItemType) {
            // Only the type is null-checked; dataItem is stored as given.
            Intrinsics.checkNotNullParameter(actionableItemType, "actionableItemType");
            this.dataItem = dataItem;
            this.actionableItemType = actionableItemType;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ActionableItemClickData)) return false;
            ActionableItemClickData actionableItemClickData = (ActionableItemClickData) o;
            // areEqual treats two null items as equal, and the type is compared by reference.
            if (!Intrinsics.areEqual(this.dataItem, actionableItemClickData.dataItem)) return false;
            return this.actionableItemType == actionableItemClickData.actionableItemType;
        }

        @Override
        public final int hashCode() {
            // Type hash plus 31 times the item hash, e.g. item hash 2 and type hash 5 give 5 + 62
            // = 67.
            return this.actionableItemType.hashCode() + (this.dataItem.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ActionableItemClickData(dataItem=" + this.dataItem + ", actionableItemType=" + this.actionableItemType + ")";
        }
    }

    /**
     * PublishSubject delivers each event only to subscribers attached at that moment; nothing is
     * replayed.
     */
    public final PublishSubject<ActionableItemClickData> actionableItemClicks = PublishSubject.create();
}
