/*
 * Holds the add-smart-list button of a list row. Epoxy calls bindView with the row's view, and
 * ButterKnife then fills addButton from the add_smart_list_button id.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddSmartListsViewHolder extends EpoxyHolder {

    @BindView(R.id.add_smart_list_button)
    public View addButton;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
    }
}
