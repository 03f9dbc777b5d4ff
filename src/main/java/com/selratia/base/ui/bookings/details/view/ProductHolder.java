/*
 * Holds the five TextViews of one product row, which ProductHolder_ViewBinding fills from the
 * row's views by id.
 */
package com.selratia.base.ui.bookings.details.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selratia.base.R;

public final class ProductHolder extends RecyclerView.ViewHolder {

    /**
     * Has the same value, 0, as ProductsSummaryHeaderViewHolder.DEFAULT_TYPE.
     */
    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.product_name)
    public TextView nameTextView;

    @BindView(R.id.product_count)
    public TextView countTextView;

    @BindView(R.id.provider_name)
    public TextView providerTextView;

    @BindView(R.id.total_value)
    public TextView valueTextView;

    @BindView(R.id.consumption_value)
    public TextView consumptionValueTextView;

    public ProductHolder(View itemView) {
        super(itemView);
    }

}
