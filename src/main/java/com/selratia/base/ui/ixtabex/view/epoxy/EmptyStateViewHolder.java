/*
 * Holds the text view of the empty-state row. bindView rejects a null itemView, then ButterKnife
 * sets emptyStateText from centers_empty_text so a model can write its message.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateViewHolder extends EpoxyHolder {

    @BindView(R.id.centers_empty_text)
    public TextView emptyStateText;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
    }
}
