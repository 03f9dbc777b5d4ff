/*
 * Holds the text view of the row reporting unsupported smart lists. bindView rejects a null
 * itemView and lets ButterKnife set unsupportedCount from the unsupported_smartlists id.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedCountViewHolder extends EpoxyHolder {

    @BindView(R.id.unsupported_smartlists)
    public TextView unsupportedCount;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
    }
}
