/*
 * Binds the three row views of a StandardItemHolder from an item view and releases them again. The
 * constructor looks up icon, content and caption by id through ButterKnife's Utils, which throw
 * with the quoted field name if a view is missing or of the wrong type. unbind nulls those fields
 * and this binding's target, so it can succeed once per binding.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class StandardItemModel$StandardItemHolder_ViewBinding implements Unbinder {
    public StandardItemModel.StandardItemHolder target;

    public StandardItemModel$StandardItemHolder_ViewBinding(StandardItemModel.StandardItemHolder standardItemHolder, View view) {
        this.target = standardItemHolder;
        standardItemHolder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        standardItemHolder.content = Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
        standardItemHolder.caption = Utils.castView(Utils.findRequiredView(view, R.id.caption, "field 'caption'"), R.id.caption, "field 'caption'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        StandardItemModel.StandardItemHolder standardItemHolder = this.target;
        if (standardItemHolder != null) {
            this.target = null;
            standardItemHolder.icon = null;
            standardItemHolder.content = null;
            standardItemHolder.caption = null;
            return;
        }
        // Reached when target is already null, meaning unbind already ran on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
