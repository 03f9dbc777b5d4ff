package cardstack;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.cardlist.Card;

/**
 * A card of the communication importer: binds its view through bindView, may be marked ignored,
 * and keeps the item it stands for.
 */
public abstract class BaseCard extends Card {
    public Object item;

    public BaseCard(FragmentActivity activity, int layoutId) {
        super(activity, layoutId);
    }

    public abstract void bindView(View view, ViewGroup parent);

    @Override
    public final void bind(View view, ViewGroup parent) {
        bindView(view, parent);
    }

    public boolean isExpandable() {
        return false;
    }

    /**
     * Hides the card's item from later lists; a plain card has nothing to hide.
     */
    public void markIgnored() {
    }
}
