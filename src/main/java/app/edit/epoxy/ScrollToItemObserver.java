/*
 * Scrolls a RecyclerView to an Epoxy model once that model reaches the adapter. A caller sets
 * pendingId, and every range change or insertion reported to this observer retries the lookup.
 * After a successful scroll the id is cleared, so later updates leave the position alone.
 */
package app.edit.epoxy;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ScrollToItemObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Id of the model to scroll to. Null means nothing is pending, and an id that has not been
     * found yet stays pending.
     */
    public Long pendingId;
    public final com.airbnb.epoxy.EpoxyControllerAdapter adapter;
    public final RecyclerView recyclerView;

    public ScrollToItemObserver(com.airbnb.epoxy.EpoxyControllerAdapter q_2Var, RecyclerView recyclerView) {
        this.adapter = q_2Var;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemRangeChanged(int i10, int i11) {
        restoreScrollPosition();
    }

    @Override
    public final void onItemRangeInserted(int i10, int i11) {
        restoreScrollPosition();
    }

    /** Scrolls to the model with the pending id once the adapter holds it, then clears the id. */
    public final void restoreScrollPosition() {
        com.airbnb.epoxy.EpoxyModel epoxyModelOrNull;
        int index;
        Long pendingId = this.pendingId;
        if (pendingId != null) {
            long jLongValue = pendingId.longValue();
            Iterator it = this.adapter.getCopyOfModels().iterator();
            while (true) {
                if (!it.hasNext()) {
                    epoxyModelOrNull = null;
                    break;
                } else {
                    epoxyModelOrNull = (com.airbnb.epoxy.EpoxyModel) it.next();
                    if (epoxyModelOrNull.id() == jLongValue) {
                        break;
                    }
                }
            }
            // If no model has the id, pendingId is kept for the next notification. Otherwise the
            // position is the model's index in a fresh copy of the models; for example, ids [5, 9,
            // 12] with pendingId 9 scroll to position 1.
            if (epoxyModelOrNull != null) {
                com.airbnb.epoxy.EpoxyControllerAdapter q_2Var = this.adapter;
                int size = q_2Var.getCopyOfModels().size();
                index = 0;
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    } else if (q_2Var.getCopyOfModels().get(index).id() == epoxyModelOrNull.id()) {
                        break;
                    } else {
                        index++;
                    }
                }
                this.recyclerView.scrollToPosition(index);
                this.pendingId = null;
            }
        }
    }
}
