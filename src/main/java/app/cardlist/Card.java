package app.cardlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * One row of a card list: the layout it inflates, how it binds that view, its stable id and view
 * type, and what a tap on it does.
 */
public abstract class Card {
    public final FragmentActivity activity;
    public final int layoutId;

    public Card(FragmentActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public abstract void bind(View view, ViewGroup parent);

    public abstract long getItemId();

    /**
     * Cards of one type share recycled views, so a type must always inflate the same layout.
     */
    public int getViewType() {
        return 0;
    }

    /**
     * Runs when the card is tapped; a plain card does nothing.
     */
    public void performAction() {
    }
}
