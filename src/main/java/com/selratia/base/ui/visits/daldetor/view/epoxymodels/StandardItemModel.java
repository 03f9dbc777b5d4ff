/*
 * Epoxy model for one standard visit row: an icon, a text, an optional caption and, for clickable
 * items, a pressed-state background and a click handler. Epoxy creates an empty
 * StandardItemHolder, whose bindView stores the root view and lets ButterKnife fill the fields.
 * bind then copies the item's values into those views. equals and hashCode combine the item data
 * with the superclass state, so Epoxy sees a row as changed when its data differs. The
 * onClickListener is handed on to a ClickDispatcher together with the item's viewEvent.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import filtering.header.ClickDispatcher;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import visit.daldetor.VisitGeoView;

public final class StandardItemModel extends EpoxyModelWithHolder<StandardItemModel.StandardItemHolder> {
    public final VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem visitData;
    public final Function1<VisitGeoView.VisitGeoNavigation, Unit> onClickListener;

    public StandardItemModel(VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem visitGeoStandardItem, Function1<? super VisitGeoView.VisitGeoNavigation, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(visitGeoStandardItem, "standardVisitDataItem");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.visitData = visitGeoStandardItem;
        this.onClickListener = (Function1<VisitGeoView.VisitGeoNavigation, Unit>) onClickListener;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StandardItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        StandardItemModel standardItemModel = (StandardItemModel) other;
        return Intrinsics.areEqual(this.visitData, standardItemModel.visitData);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_geo_visit_holder_standard_item;
    }

    @Override
    public final int hashCode() {
        // Matches equals by using both parts, for example 31 times the superclass hash plus the
        // data hash, so models that are equal always hash alike.
        return this.visitData.hashCode() + (super.hashCode() * 31);
    }

    @Override
    public final StandardItemHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder starts with no views; they are set only when Epoxy calls bindView on it.
        return new StandardItemHolder();
    }

    @Override
    public final void bind(StandardItemHolder holder) {
        int i;
        Intrinsics.checkNotNullParameter(holder, "holder");
        VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem visitGeoStandardItem = this.visitData;
        ImageView icon = holder.icon;
        // The fields are filled by ButterKnife in bindView, so calling bind on a holder before
        // bindView throws here.
        if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("icon");
            throw null;
        }
        icon.setImageResource(visitGeoStandardItem.icon);
        CharSequence text = visitGeoStandardItem.text;
        Intrinsics.checkNotNullParameter(text, "text");
        TextView content = holder.content;
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        content.setText(text);
        TextView caption = holder.caption;
        if (caption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caption");
            throw null;
        }
        String caption1 = visitGeoStandardItem.caption;
        caption.setText(caption1);
        View captionView = holder.caption;
        if (captionView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caption");
            throw null;
        }
        // A null caption hides the view with GONE so it takes no space; an empty but non-null
        // caption keeps it visible.
        captionView.setVisibility(caption1 != null ? View.VISIBLE : View.GONE);
        boolean isClickable = visitGeoStandardItem.isClickable;
        // Focus and click state follow the item's isClickable flag.
        holder.getRootView().setFocusable(isClickable);
        holder.getRootView().setClickable(isClickable);
        if (isClickable) {
            Context context = holder.getRootView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id; the true argument
            // follows references to the final resource.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            i = typedValue.resourceId;
        } else if (isClickable) {
            throw new NoWhenBranchMatchedException();
        } else {
            // Resource 0 removes the background, so a recycled row that was clickable earlier
            // loses its pressed-state background.
            i = 0;
        }
        holder.getRootView().setBackgroundResource(i);
        Function1<VisitGeoView.VisitGeoNavigation, Unit> function1 = this.onClickListener;
        Intrinsics.checkNotNullParameter(function1, "onClickListener");
        // Taps on the root view go to a ClickDispatcher built from the item's viewEvent and the
        // model's callback.
        holder.getRootView().setOnClickListener(new ClickDispatcher(11, visitGeoStandardItem.viewEvent, function1));
    }

    /**
     * Holds the row's views; the three annotated fields are filled by ButterKnife, rootView by
     * bindView.
     */
    public static final class StandardItemHolder extends EpoxyHolder {
        @BindView(R.id.caption)
        public TextView caption;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.icon)
        public ImageView icon;
        public View rootView;

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            // rootView is stored before binding, and getRootView throws until this has run.
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Throws instead of returning null when bindView has not run yet.
         */
        public final View getRootView() {
            View view = this.rootView;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
