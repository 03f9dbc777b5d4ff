/*
 * Epoxy model for a filtering header row with one action button. The constructor takes the
 * button's mode, its view data and a click callback. bind copies the mode onto the holder, applies
 * the view data's text and visibility, and wires the button to a ClickDispatcher built from the
 * callback and the holder. Equality and hashing cover the base model, the mode and the view data,
 * but not the callback.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.headers;

import kotlin.jvm.functions.Function1;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonViewData;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import filtering.header.ClickDispatcher;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FilteringHeaderModel extends BaseEpoxyModel<FilteringHeaderModel.FilteringHeaderHolder> {
    public final ActionButtonMode actionButtonMode;
    public final ActionButtonViewData actionButtonViewData;
    /**
     * Stored as a Lambda, so a callback that is not a Lambda subclass makes the constructor throw
     * ClassCastException; unlike the other two arguments it is not null-checked.
     */
    public final Lambda onActionButtonClick;

    public FilteringHeaderModel(long id, ActionButtonMode actionButtonMode, ActionButtonViewData actionButtonViewData, Function1<? super ActionButtonMode, Unit> onActionButtonClick) {
        super(id);
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        Intrinsics.checkNotNullParameter(actionButtonViewData, "actionButtonViewData");
        // Both arguments are checked as non-null before use, since bind() and hashCode() dereference
        // them without further checks.
        this.actionButtonMode = actionButtonMode;
        this.actionButtonViewData = actionButtonViewData;
        this.onActionButtonClick = (Lambda) onActionButtonClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FilteringHeaderModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            FilteringHeaderModel otherModel = (FilteringHeaderModel) other;
            // The mode is compared by reference, while the view data uses equals with null
            // handling.
            if (this.actionButtonMode != otherModel.actionButtonMode) {
                return false;
            } else {
                return Intrinsics.areEqual(this.actionButtonViewData, otherModel.actionButtonViewData);
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.filtering2_view_filtering_header;
    }

    @Override
    public final int hashCode() {
        // Example: base hash h, mode hash m and view data hash v give (h*31 + m)*31 + v; the
        // callback is left out, so models differing only in it hash and compare alike.
        int result = super.hashCode();
        result = result * 31 + this.actionButtonMode.hashCode();
        return result * 31 + this.actionButtonViewData.hashCode();
    }

    @Override
    public final FilteringHeaderModel.FilteringHeaderHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FilteringHeaderModel.FilteringHeaderHolder();
    }

    @Override
    public final void bind(FilteringHeaderModel.FilteringHeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The mode is written on every bind so the holder always carries the one from the model
        // last bound to it.
        holder.actionButtonMode = this.actionButtonMode;
        ActionButtonViewData viewData = this.actionButtonViewData;
        TextView actionButton = holder.actionButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }

        actionButton.setText(viewData.text);
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        actionButton.setVisibility(viewData.isVisible ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(new ClickDispatcher((Function1) this.onActionButtonClick, holder));
    }

    /**
     * Holder whose actionButton is filled by ButterKnife.bind in bindView and stays null until
     * then, which bind above reports with the uninitialized-property exception.
     */
    public static final class FilteringHeaderHolder extends EpoxyHolder {
        public ActionButtonMode actionButtonMode;
        @BindView(R.id.action_button)
        public TextView actionButton;

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ButterKnife.bind(this, itemView);
        }
    }
}
