package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a list card's actionable items (missed calls, overdue tasks, unread emails, unread text
 * messages); a tap on one is passed to the click listener with the item's type.
 */
public final class ActionableItemsWidget extends LinearLayout {

    /**
     * The kinds of actionable item, one per count in ActionableItemsCounts.
     */
    public enum ActionableItemType {
        MISSED_CALLS,
        OVERDUE_TASKS,
        UNREAD_EMAILS,
        UNREAD_TEXT_MESSAGES
    }

    /**
     * Told which item was tapped.
     */
    public interface OnActionableItemClickListener {
        void onActionableItemClick(ActionableItemType actionableItemType);
    }

    /**
     * Optional; with none set a tap is dropped.
     */
    public OnActionableItemClickListener onActionableItemClickListener;

    public ActionableItemsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final OnActionableItemClickListener getOnActionableItemClickListener() {
        return this.onActionableItemClickListener;
    }

    public final void setOnActionableItemClickListener(OnActionableItemClickListener listener) {
        this.onActionableItemClickListener = listener;
    }
}
