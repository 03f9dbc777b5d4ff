/*
 * Looks up the icon, title and subtitle views of a search result row by id, casts each to its
 * expected type and stores it on the holder; unbind clears those fields again so the holder no
 * longer holds the views.
 */
package com.selratia.base.ui.search.search_bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up a search result row's icon, title and subtitle and assigns them to
 * the holder.
 */
public final class SearchDataEpoxyModel$SearchDataViewHolder_ViewBinding implements Unbinder {
    public SearchDataEpoxyModel.SearchDataViewHolder target;

    public SearchDataEpoxyModel$SearchDataViewHolder_ViewBinding(SearchDataEpoxyModel.SearchDataViewHolder searchDataViewHolder, View view) {
        this.target = searchDataViewHolder;
        // Each lookup throws at once if the id is missing from the row layout or the view has
        // another type, so a layout change fails when the row is bound, not later.
        searchDataViewHolder.icon = Utils.findRequiredViewAsType(view, R.id.entity_type_indicator, "field 'icon'", ImageView.class);
        searchDataViewHolder.title = Utils.findRequiredViewAsType(view, R.id.entity_title, "field 'title'", TextView.class);
        searchDataViewHolder.subtitle = Utils.findRequiredViewAsType(view, R.id.entity_subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchDataEpoxyModel.SearchDataViewHolder searchDataViewHolder = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (searchDataViewHolder != null) {
            this.target = null;
            searchDataViewHolder.icon = null;
            searchDataViewHolder.title = null;
            searchDataViewHolder.subtitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
