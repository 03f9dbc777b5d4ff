/*
 * Keeps an empty-state view and a content view mutually exclusive whenever an adapter reports a
 * full data change. Subclasses supply the emptiness test through isEmpty2.
 */
package app.contacts.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.ui.EmptyViewController;

public abstract class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

    public final View contentView;

    public final EmptyViewController emptyState;

    public abstract boolean isEmpty2();

    public EmptyStateObserver(View contentView, EmptyViewController emptyState) {
        this.emptyState = emptyState;
        this.contentView = contentView;
    }

    @Override
    public final void onChanged() {
        // isEmpty2 is called twice. A visible empty state always pairs with a GONE content view,
        // and the reverse.
        int emptyStateVisibility = isEmpty2() ? View.VISIBLE : View.GONE;
        emptyState.setContainerVisibility(emptyStateVisibility);
        int containerVisibility = isEmpty2() ? View.GONE : View.VISIBLE;
        contentView.setVisibility(containerVisibility);
    }
}
