/*
 * Shows one tag as a row with a text label and a check box, built from a TagViewItem. The holder
 * finds the check_box and label children of the inflated row and wraps them, with the row itself,
 * in a SequenceActionBinding. bind then copies the tag's name and selected flag into those views
 * and attaches clickListener to the row. Equality and the hash depend only on the tag.
 */
package app.filter.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.engage.ui.SequenceActionBinding;
import filtering.header.ClickDispatcher;
import app.notes.filters.TagViewItem;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

public final class ActivityTagEpoxyModel extends EpoxyModelWithHolder<ActivityTagEpoxyModel.ActivityTagHolder> {
    /**
     * Attached to the row root on every bind, but equals and hashCode ignore it, so a changed
     * listener alone does not make Epoxy treat the model as changed.
     */
    public ClickDispatcher clickListener;
    public final TagViewItem tag;

    public ActivityTagEpoxyModel(TagViewItem tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the tag is compared, so two models with equal tags count as equal whatever their
        // click listeners are.
        if (!(other instanceof ActivityTagEpoxyModel) || !Intrinsics.areEqual(this.tag, ((ActivityTagEpoxyModel) other).tag)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_activity_tag_multiple_choice;
    }

    @Override
    public int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public ActivityTagHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ActivityTagHolder();
    }

    @Override
    public void bind(ActivityTagHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // views is only set by bindView; if bind runs on a holder whose bindView has not run, this
        // throws an uninitialized-property exception.
        SequenceActionBinding sequenceActionBinding = holder.views;
        if (sequenceActionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        ((TextView) sequenceActionBinding.primaryText).setText(this.tag.name);
        ((CheckBox) sequenceActionBinding.secondaryText).setChecked(this.tag.isSelected);
        ((LinearLayout) sequenceActionBinding.root).setOnClickListener(this.clickListener);
    }

    @Override
    public String toString() {
        return "ActivityTagEpoxyModel(tag=" + this.tag + ')';
    }

    public static final class ActivityTagHolder extends EpoxyHolder {
        public SequenceActionBinding views;

        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // missingId follows the lookup in progress, so the error names the first missing
            // child: check_box if that is absent, otherwise label.
            int missingId = R.id.check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(itemView, R.id.check_box);
            if (checkBox != null) {
                missingId = R.id.label;
                TextView label = (TextView) ViewBindings.findChildViewById(itemView, R.id.label);
                if (label != null) {
                    // itemView is cast to LinearLayout, so the layout's root must be one or this
                    // throws ClassCastException; the trailing 2 is passed through as is.
                    this.views = new SequenceActionBinding((ViewGroup) ((LinearLayout) itemView), (View) checkBox, (View) label, 2);
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
