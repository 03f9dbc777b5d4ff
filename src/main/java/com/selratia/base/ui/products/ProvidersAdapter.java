/*
 * Positions form one virtual list. Position 0 is the filter view passed in, the next positions are
 * the recent providers and the rest index providers. Nothing here calls notify, so whoever assigns
 * the two list fields must do so. Each tap pushes the tapped provider to the clicks subject.
 */
package com.selratia.base.ui.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.api.model.NamedResource;

import java.util.Collections;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * The provider picker's list: the name filter on top, then the recently used providers, then the
 * other providers, one name a row; a tapped provider goes out through clicks.
 */
public final class ProvidersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FILTER_ROW = 0;
    private static final int PROVIDER_ROW = 1;

    public final LayoutInflater inflater;
    public final View filterView;
    public final PublishSubject clicks = PublishSubject.create();
    public List<NamedResource> recentProviders = Collections.emptyList();
    public List<NamedResource> providers = Collections.emptyList();

    public ProvidersAdapter(Context context, View filterView) {
        this.inflater = LayoutInflater.from(context);
        this.filterView = filterView;
    }

    private NamedResource providerAt(int position) {
        int index = position - 1;
        // With 2 recent and 3 other providers, position 1 reads recent[0], while position 3 gives
        // index 2, past the recent list, and reads providers[0].
        return index < recentProviders.size() ? recentProviders.get(index) : providers.get(index - recentProviders.size());
    }

    @Override
    public int getItemCount() {
        return 1 + recentProviders.size() + providers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? FILTER_ROW : PROVIDER_ROW;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return Long.MIN_VALUE;
        }
        NamedResource provider = providerAt(position);
        // A provider's id is its serverId, or its negated localId when serverId is null (local 5
        // gives -5), which keeps the two ranges apart while both are positive. The filter row's
        // Long.MIN_VALUE stays clear of both.
        return provider.serverId != null ? provider.serverId : -provider.localId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The filter row's holder wraps the same filterView instance instead of inflating, which
        // fits because only one position has that type.
        View view = viewType == FILTER_ROW ? filterView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Position 0 has nothing to bind, and providerAt(0) would look up index -1.
            return;
        }
        NamedResource provider = providerAt(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(provider.getName());
        // The listener captures this bind's provider, so a recycled row emits the provider it
        // shows now.
        holder.itemView.setOnClickListener(view -> clicks.onNext(provider));
    }
}
