package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for the working list card; all fields are set by ButterKnife.
 */
public final class WorkingListCardViewHolder extends EpoxyHolder {

    @BindView
    public TextView title;

    @BindView
    public TextView totalLabel;

    @BindView
    public TextView totalCount;

    @BindView
    public View loading;

    @BindView
    public TextView description;

    @BindView
    public CardView cardView;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Binding fails if any of the six views is missing from the item layout.
        ButterKnife.bind(this, itemView);
    }
}
