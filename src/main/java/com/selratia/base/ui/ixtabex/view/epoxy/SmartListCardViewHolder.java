/*
 * Holds the views of one smart-list card row. ButterKnife fills the six annotated fields, and
 * bindView then builds an ActionableItemsViews from two more ids by hand. StatEntry pairs a stat
 * view with the stat it shows, and its componentN accessors allow Kotlin destructuring.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import app.ixtabex.state.IxtaBexCardStats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.ixtabex.view.epoxy.ActionableItemsViews;

public final class SmartListCardViewHolder extends EpoxyHolder {

    @BindView(R.id.variant_name)
    public TextView name;

    @BindView(R.id.loading)
    public View loading;

    @BindView(R.id.stats_container)
    public ViewGroup statsContainer;

    @BindView(R.id.card)
    public CardView cardView;

    @BindView(R.id.card_overflow_button)
    public View overflowButton;

    @BindView(R.id.not_available_message)
    public TextView notAvailable;

    public ActionableItemsViews actionableItems;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ButterKnife.bind(this, itemView);
        // These two lookups use findViewById, which returns null rather than throwing when an id
        // is absent, and unbind does not clear them. The ViewGroup cast fails if actionable_items
        // is another view type.
        ActionableItemsViews views = new ActionableItemsViews();
        views.itemsContainer = (ViewGroup) itemView.findViewById(R.id.actionable_items);
        views.titleView = itemView.findViewById(R.id.actionable_items_title);
        actionableItems = views;
    }

    public static final class StatEntry {
        public final View view;
        public final IxtaBexCardStats item;

        public StatEntry(View view, IxtaBexCardStats singleStat) {
            this.view = view;
            this.item = singleStat;
        }

        public final View component1() {
            return view;
        }

        public final IxtaBexCardStats component2() {
            return item;
        }
    }

    /**
     * Returns null once the binding's unbind has run.
     */
    public final ViewGroup getStatsContainer() {
        return statsContainer;
    }
}
