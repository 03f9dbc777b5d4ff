/*
 * Keeps a list at its top when rows are inserted at position 0, so new leading rows are seen.
 */
package app.today2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class ScrollToTopObserver
        extends RecyclerView.AdapterDataObserver {

    public final RecyclerView recyclerView;

    public ScrollToTopObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts further down leave the scroll position alone.
        if (positionStart == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Throws NullPointerException if the list has no layout manager set.
            Objects.requireNonNull(layoutManager);

            layoutManager.scrollToPosition(0);
        }
    }
}
