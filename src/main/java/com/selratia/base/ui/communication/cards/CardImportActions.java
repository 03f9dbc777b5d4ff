/*
 * Row of card actions: setItems filters the given actions, shows the first two as inline text
 * buttons and, when more remain, reveals an overflow button that opens a popup menu of the rest.
 * Both the inline split and showOverflowMenu read the items field, so the menu always reflects the
 * most recent setItems call.
 */
package com.selratia.base.ui.communication.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.cards.CollaborationMenuListener;
import app.cards.DispatchingClickListener;
import app.filtering.loaders.FilterPredicate;

import com.selratia.base.R;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class CardImportActions extends LinearLayout {

    /**
     * One card action, made up of a label string resource, the work it runs when chosen, and an
     * enabled state.
     */
    public interface CardImportAction {
        int getLabelResId();

        void perform();

        boolean isEnabled();
    }

    public static final int MENU_GROUP_ID = 0;

    public final LayoutInflater inflater;

    public final ViewGroup expandedContainer;

    /**
     * Starts empty so the split helpers work before the first setItems call; setItems replaces it
     * rather than changing it.
     */
    public ImmutableList<? extends CardImportAction> items = ImmutableList.of();

    public CardImportActions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(getContext(), R.layout.card_actions, this);
        expandedContainer = (ViewGroup) findViewById(R.id.card_action_expanded);
        inflater = LayoutInflater.from(getContext());
    }

    public CardImportActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.card_actions, this);
        expandedContainer = (ViewGroup) findViewById(R.id.card_action_expanded);
        inflater = LayoutInflater.from(getContext());
    }

    public static void showOverflowMenu(CardImportActions actions, View anchor) {
        PopupMenu popupMenu = new PopupMenu(actions.getContext(), anchor, 0);
        Menu menu = popupMenu.getMenu();
        List overflowItems = actions.getOverflowItems();
        for (CardImportAction action : (List<CardImportAction>) overflowItems) {
            // The item id is the action's index in overflowItems, the same list the click listener
            // receives, and the order is its index in all items: with five items, the third action
            // gets id 0 and order 2.
            menu.add(MENU_GROUP_ID, overflowItems.indexOf(action), actions.items.indexOf(action), action.getLabelResId());
        }
        popupMenu.setOnMenuItemClickListener(new CollaborationMenuListener(overflowItems));
        popupMenu.show();
    }

    // The first two actions are shown inline, the rest go to the overflow menu.
    private List<? extends CardImportAction> getFullyShownActions() {
        ImmutableList<? extends CardImportAction> items = this.items;
        // Math.min caps the end, so one item gives subList(0, 1) and five items give subList(0,
        // 2).
        return items.subList(0, Math.min(2, items.size()));
    }

    private List<? extends CardImportAction> getOverflowItems() {
        // Two or fewer items all fit inline, so the overflow is empty; five items yield subList(2,
        // 5), which holds three entries.
        if (this.items.size() <= 2) {
            return ImmutableList.of();
        }
        ImmutableList<? extends CardImportAction> items = this.items;
        return items.subList(2, items.size());
    }

    public void setItems(ImmutableList<? extends CardImportAction> newItems) {
        // Only actions the predicate accepts are kept, and every later size check uses this
        // filtered list.
        items = FluentIterable.from(newItems).filter(new FilterPredicate(6)).toList();
        ViewGroup expandedContainer = this.expandedContainer;
        // Clears the previous inline views so that rebinding does not stack duplicates.
        expandedContainer.removeAllViews();
        for (CardImportAction action : getFullyShownActions()) {
            TextView view = (TextView) inflater.inflate(R.layout.card_actions_expanded_action, expandedContainer, false);
            expandedContainer.addView(view);
            view.setOnClickListener(new DispatchingClickListener(1, action));
            view.setText(action.getLabelResId());
        }
        View view = findViewById(R.id.overflow);
        // Uses the same threshold as getOverflowItems, so the button shows only when the menu
        // would have entries.
        if (items.size() > 2) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new DispatchingClickListener(0, this));
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
