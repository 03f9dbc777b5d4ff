/*
 * Wraps another RecyclerView adapter and puts a list of fixed header views ahead of its rows.
 * Headers live in an insertion-ordered map whose integer keys also serve as their view types.
 * Position i below the header count maps to the i-th key, and onCreateViewHolder turns that type
 * straight back into the header's view. Every other position and lifecycle call goes to the
 * wrapped adapter with the header count subtracted. HeaderDataObserver adds the count back when it
 * forwards the wrapped adapter's change events.
 */
package app.ui.tasks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.deals.RevenueBoxListener;
import app.helpers.ArrayUtils;
import optional.Optional;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Source of header keys: it starts at Integer.MIN_VALUE and only counts up, so a removed
     * header's key is never handed out again.
     */
    public final AtomicInteger nextId;
    public final LinkedHashMap<Integer, HeaderEntry> headers;

    public HeaderViewAdapter(final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.nextId = new AtomicInteger(Integer.MIN_VALUE);
        this.headers = new LinkedHashMap<>();
        this.adapter = adapter;
        // Without this observer, inserts, removals and changes in the wrapped adapter would not
        // reach the RecyclerView showing this wrapper.
        adapter.registerAdapterDataObserver(new HeaderDataObserver());
    }

    public final void addHeader(final View view, final RevenueBoxListener callback) {
        // A null callback becomes an absent Optional, which onViewAttachedToWindow then skips.
        final HeaderViewAdapter.HeaderEntry header = new HeaderViewAdapter.HeaderEntry(view, Optional.fromNullable(callback));
        // A view already shown as a header is matched by identity and ignored, so adding it twice
        // neither creates a second row nor triggers a refresh.
        if (this.headers.values().stream().noneMatch(existing -> existing.view == view)) {
            this.headers.put(this.nextId.getAndIncrement(), header);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Takes the header that shows this view out of the list, if there is one.
     */
    public final void removeHeader(final View view) {
        // Removing through the map's values view drops the whole entry; the list is refreshed only
        // if some header matched.
        if (this.headers.values().removeIf(header -> header.view == view)) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // For example, 2 headers over 5 wrapped items give 7 rows.
        return this.adapter.getItemCount() + this.headers.size();
    }

    @Override
    public final long getItemId(final int position) {
        // Every header reports id 0, so ids are not unique across headers; setHasStableIds rejects
        // true for this reason.
        if (position < this.headers.size()) {
            return 0L;
        }
        // With 2 headers, position 3 is the wrapped adapter's position 1.
        return this.adapter.getItemId(position - this.headers.size());
    }

    @Override
    public final int getItemViewType(final int position) {
        if (position < this.headers.size()) {
            // The key at this position in the ordered key set is the view type; for the first
            // header ever added, that is Integer.MIN_VALUE.
            return (int)ArrayUtils.elementAt(this.headers.keySet(), position);
        }
        return this.adapter.getItemViewType(position - this.headers.size());
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        this.adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header holders wrap a ready-made view, so there is nothing to bind.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        this.adapter.onBindViewHolder(holder, position - this.headers.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // A view type equal to a header key is always served as that header; any other type goes
        // to the wrapped adapter.
        if (this.headers.containsKey(viewType)) {
            final HeaderViewAdapter.HeaderEntry header = this.headers.get(viewType);
            return new HeaderViewHolder(header.view, header.callback);
        }
        return this.adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        this.adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
            // Returning false tells RecyclerView not to recycle a header holder that failed to
            // recycle.
            return false;
        }
        return this.adapter.onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
            // The header's callback, if one was given, runs each time its view is attached to the
            // window, not just once.
            final Optional<HeaderActionCallback> callback = ((HeaderViewHolder) holder).callback;
            if (callback.isPresent()) {
                callback.get().run();
            }
        }
        else {
            this.adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        this.adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        this.adapter.onViewRecycled(holder);
    }

    @Override
    public final void setHasStableIds(final boolean hasStableIds) {
        // Passing false is accepted and does nothing; true throws because all headers share id 0.
        if (hasStableIds) {
            throw new UnsupportedOperationException("HeaderViewRecyclerView does not have stable ids");
        }
    }

    /**
     * Pairs a header view with its optional callback; onCreateViewHolder copies both into a
     * HeaderViewHolder.
     */
    public static final class HeaderEntry
    {
        public final View view;
        public final Optional<HeaderActionCallback> callback;

        public HeaderEntry(final View view, final Optional<HeaderActionCallback> callback) {
            this.view = view;
            this.callback = callback;
        }
    }

    public final class HeaderDataObserver extends RecyclerView.AdapterDataObserver
    {
        @Override
        public final void onChanged() {
            // A full change in the wrapped adapter is reported as a full change, since its item
            // count may have changed. Headers are not rebound.
            HeaderViewAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(final int positionStart, final int itemCount) {
            // Change ranges are shifted by the current header count; for example, with 2 headers a
            // change at wrapped position 0 is reported at position 2.
            HeaderViewAdapter.this.notifyItemRangeChanged(positionStart + HeaderViewAdapter.this.headers.size(), itemCount);
        }

        @Override
        public final void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            HeaderViewAdapter.this.notifyItemRangeChanged(positionStart + HeaderViewAdapter.this.headers.size(), itemCount, payload);
        }

        @Override
        public final void onItemRangeInserted(final int positionStart, final int itemCount) {
            // Inserts are shifted the same way, so new rows appear below the headers.
            HeaderViewAdapter.this.notifyItemRangeInserted(positionStart + HeaderViewAdapter.this.headers.size(), itemCount);
        }

        @Override
        public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            HeaderViewAdapter.this.notifyItemMoved(fromPosition + HeaderViewAdapter.this.headers.size(), toPosition + HeaderViewAdapter.this.headers.size());
        }

        @Override
        public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
            HeaderViewAdapter.this.notifyItemRangeRemoved(positionStart + HeaderViewAdapter.this.headers.size(), itemCount);
        }
    }

    /**
     * Marks header rows so each adapter callback can tell them apart from wrapped holders with
     * instanceof.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public final Optional<HeaderActionCallback> callback;

        public HeaderViewHolder(final View itemView, final Optional<HeaderActionCallback> callback) {
            super(itemView);
            this.callback = callback;
        }
    }

    /**
     * Invoked each time a header's view is attached to the window.
     */
    public interface HeaderActionCallback
    {
        void run();
    }
}
