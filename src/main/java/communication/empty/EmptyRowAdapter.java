/*
 * Card adapter that places one extra row, emptyRow, at position 0 ahead of the cards. That row has
 * its own view type and item id 0.
 */
package communication.empty;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.cardlist.Card;
import app.cardlist.CardsAdapter;

public final class EmptyRowAdapter<T extends Card> extends CardsAdapter<T> {

    /**
     * Must be set before position 0 is drawn, because getView dereferences it without a check.
     */
    public EmptyRowItem emptyRow;

    // Position 0 holds the empty row; adapter items are shifted by one.
    @Override
    public final Card getItem(int position) {
        Card item = position > 0 ? super.getItem(position - 1) : emptyRow;
        return item;
    }

    @Override
    public final void remove(int position) {
        // Position 0 is the extra row, so removing it is ignored.
        if (position > 0) {
            super.remove(position - 1);
        }
    }

    @Override
    public final int getCount() {
        int count = super.getCount();
        // The extra row is counted only alongside cards: 3 cards give 4 rows, and no cards give 0
        // rows rather than 1.
        if (count > 0) {
            count++;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public final long getItemId(int position) {
        return position == 0 ? 0l : getItem(position).getItemId();
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0 uses headerViewType, and getViewTypeCount reports headerViewType + 1 so that
        // this type stays within range.
        return i == 0 ? headerViewType : super.getItemViewType(i);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (position > 0) {
            return super.getView(position, view, viewGroup);
        } else {
            // A recycled view is reused, a new one is inflated from the row's layout only when
            // none is supplied, and the row is bound in either case.
            if (view == null) {
                int layoutId = emptyRow.layoutId;
                view = inflater.inflate(layoutId, viewGroup, false);
            }
            emptyRow.bindView(view);
            return view;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return headerViewType + 1;
    }

    public EmptyRowAdapter(FragmentActivity activity) {
        super(activity);
    }

    public static abstract class EmptyRowItem extends Card {

        public abstract void bindView(View view);

        @Override
        public final void bind(View view, ViewGroup viewGroup) {
            bindView(view);
        }

        @Override
        public final long getItemId() {
            return 0l;
        }

        public EmptyRowItem(FragmentActivity fragmentActivity, int i) {
            super(fragmentActivity, i);
        }
    }
}
