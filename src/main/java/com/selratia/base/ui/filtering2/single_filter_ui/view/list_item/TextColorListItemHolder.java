/*
 * Row holder that adds a plain color view to the base row; bindView runs the parent binding first
 * and then lets ButterKnife fill colorView from the same item view.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorListItemHolder extends ListItemHolder {

    @BindView(com.selratia.base.R.id.color)
    public View colorView;

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemHolder
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        super.bindView(itemView);
        ButterKnife.bind(this, itemView);
    }
}
