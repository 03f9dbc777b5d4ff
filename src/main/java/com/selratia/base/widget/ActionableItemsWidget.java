package com.selratia.base.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.loaders.ActionableItemsCounts;

/**
 * Row of a list card's actionable items (missed calls, overdue tasks, unread emails, unread text
 * messages); a tap on one is passed to the click listener with the item's type.
 */
public final class ActionableItemsWidget extends LinearLayout {
    public static final int HIDE_DELAY = 0;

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

    /**
     * The view the row grows out of when shown (the card's count badge).
     */
    public View animationStartView;

    public final void setAnimationStartView(View view) {
        this.animationStartView = view;
    }

    /**
     * Shows one tappable count per item type that has any, in the order of ActionableItemType.
     */
    public final void setCounts(ActionableItemsCounts counts) {
        removeAllViews();
        addItem(ActionableItemType.MISSED_CALLS, counts.getMissedCalls(), R.drawable.ic_material_call);
        addItem(ActionableItemType.OVERDUE_TASKS, counts.getOverdueTasks(), R.drawable.ic_material_tasks);
        addItem(ActionableItemType.UNREAD_EMAILS, counts.getUnreadEmails(), R.drawable.ic_material_email);
        addItem(ActionableItemType.UNREAD_TEXT_MESSAGES, counts.getUnreadTextMessages(), R.drawable.ic_material_sms);
    }

    private void addItem(ActionableItemType type, int count, int icon) {
        if (count <= 0) {
            return;
        }
        TextView item = new TextView(getContext());
        item.setText(String.valueOf(count));
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        ActionableItemClickHandler clickHandler = new ActionableItemClickHandler(this, type);
        item.setOnClickListener(clickHandler::invoke);
        addView(item);
    }

    /**
     * Fades and scales the row in (or out) from the start view's centre; the caller starts it.
     */
    public final Animator animateVisibility(boolean show) {
        View start = this.animationStartView;
        setPivotX(start == null ? 0f : start.getX() + start.getWidth() / 2f - getX());
        float from = show ? 0f : 1f;
        float to = show ? 1f : 0f;
        return ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.ALPHA, from, to));
    }
}
