/*
 * Holds the views of the working-list card row: title, a total label and count, a loading
 * indicator, a description and the card. bindView rejects a null itemView, then ButterKnife fills
 * all six from the row's ids. The variant_name, loading and card ids are the same ones the
 * smart-list row uses.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class WorkingListCardViewHolder extends EpoxyHolder {

    @BindView(R.id.variant_name)
    public TextView title;

    @BindView(R.id.label)
    public TextView totalLabel;

    @BindView(R.id.value)
    public TextView totalCount;

    @BindView(R.id.loading)
    public View loading;

    @BindView(R.id.master_list_description)
    public TextView description;

    @BindView(R.id.card)
    public CardView cardView;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
    }
}
