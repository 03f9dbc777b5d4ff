/*
 * Connects a FilteringHeaderModel.FilteringHeaderHolder to its action button: the constructor
 * looks up the view by id and stores it in the holder, and unbind clears it. ButterKnife.bind
 * finds this class by the holder's binary class name, so the name must keep its exact form.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class FilteringHeaderModel$FilteringHeaderHolder_ViewBinding implements Unbinder {
    public FilteringHeaderModel.FilteringHeaderHolder target;

    public FilteringHeaderModel$FilteringHeaderHolder_ViewBinding(FilteringHeaderModel.FilteringHeaderHolder filteringHeaderHolder, View view) {
        this.target = filteringHeaderHolder;
        filteringHeaderHolder.actionButton = Utils.findRequiredViewAsType(view, R.id.action_button, "field 'actionButton'", TextView.class);
    }

    @Override
    public final void unbind() {
        FilteringHeaderModel.FilteringHeaderHolder filteringHeaderHolder = this.target;
        // Clearing target first means a second unbind reaches the exception below.
        if (filteringHeaderHolder != null) {
            this.target = null;
            filteringHeaderHolder.actionButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
