/*
 * Fills the six view fields of a ClusteredEntitiesView from an inflated view and later clears
 * them. The constructor looks up each id with the findRequired helpers, which fail when the layout
 * lacks that id. unbind nulls the fields and its own target, so it can succeed only once.
 */
package com.selratia.base.ui.map.clustered_entities.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ClusteredEntitiesView_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    public ClusteredEntitiesView target;

    public ClusteredEntitiesView_ViewBinding(ClusteredEntitiesView clusteredEntitiesView, View view) {
        this.target = clusteredEntitiesView;
        clusteredEntitiesView.listTitle = Utils.findRequiredViewAsType(view, com.selratia.base.R.id.list_title, "field 'listTitle'", TextView.class);
        clusteredEntitiesView.listTitleContainer = Utils.findRequiredView(view, com.selratia.base.R.id.list_title_container, "field 'listTitleContainer'");
        // The list view is found and then cast to ListView, so an element of a different type
        // under this id fails here.
        clusteredEntitiesView.list = Utils.castView(Utils.findRequiredView(view, com.selratia.base.R.id.list, "field 'list'"), com.selratia.base.R.id.list, "field 'list'", ListView.class);
        clusteredEntitiesView.emptyLoading = Utils.findRequiredView(view, com.selratia.base.R.id.empty_loading, "field 'emptyLoading'");
        clusteredEntitiesView.buttonDirections = Utils.findRequiredView(view, com.selratia.base.R.id.button_directions, "field 'buttonDirections'");
        clusteredEntitiesView.buttonDirectionContainer = Utils.findRequiredView(view, com.selratia.base.R.id.button_directions_container, "field 'buttonDirectionContainer'");
    }

    @Override
    public final void unbind() {
        ClusteredEntitiesView clusteredEntitiesView = this.target;
        // A second unbind throws IllegalStateException instead of quietly doing nothing.
        if (clusteredEntitiesView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        clusteredEntitiesView.listTitle = null;
        clusteredEntitiesView.listTitleContainer = null;
        clusteredEntitiesView.list = null;
        clusteredEntitiesView.emptyLoading = null;
        clusteredEntitiesView.buttonDirections = null;
        clusteredEntitiesView.buttonDirectionContainer = null;
    }
}
