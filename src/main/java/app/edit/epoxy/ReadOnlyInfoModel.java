/*
 * Shows one read-only line of text as an Epoxy row, with an optional divider below it. bind uses
 * the label's string resource as a format pattern, passes the value as its only argument and shows
 * or removes the divider. The nested holder looks up both views by id when its view is bound.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class ReadOnlyInfoModel extends BaseEpoxyModel<ReadOnlyInfoModel.ReadOnlyInfoHolder> {
    public final FieldLabel.StringResourceLabel label;
    public final String value;
    public final boolean showDivider;

    /**
     * Only the label is null-checked; value may be null.
     */
    public ReadOnlyInfoModel(long id, FieldLabel.StringResourceLabel fieldLabel, String str, boolean showDivider) {
        super(id);
        Intrinsics.checkNotNullParameter(fieldLabel, "label");
        this.label = fieldLabel;
        this.value = str;
        this.showDivider = showDivider;
    }

    @Override
    public final ReadOnlyInfoHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ReadOnlyInfoHolder();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.edit_view_readonly_info_layout;
    }

    /**
     * The label is compared first, then the base model, then value and showDivider; every field
     * takes part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyInfoModel)) {
            return false;
        }
        ReadOnlyInfoModel readOnlyInfoModel = (ReadOnlyInfoModel) obj;
        FieldLabel.StringResourceLabel stringResourceLabel = readOnlyInfoModel.label;
        FieldLabel.StringResourceLabel stringResourceLabel2 = this.label;
        if (!Intrinsics.areEqual(stringResourceLabel2, stringResourceLabel) || !super.equals(obj)) {
            return false;
        }
        if (Intrinsics.areEqual(this.value, readOnlyInfoModel.value) && this.showDivider == readOnlyInfoModel.showDivider) {
            return true;
        }
        return false;
    }

    /**
     * Folds the base hash, label resource id and value (0 when null), then adds 1231 for
     * showDivider true or 1237 for false.
     */
    @Override
    public final int hashCode() {
        int labelHash = HashCodes.combine(this.label.labelResId, super.hashCode() * 31, 31);
        String str = this.value;
        return Boolean.hashCode(this.showDivider) + ((labelHash + (str == null ? 0 : str.hashCode())) * 31);
    }

    /**
     * value is the sole format argument to Resources.getString. Example: a resource "Color: %s"
     * with value "blue" shows "Color: blue"; a null value formats as "null" under %s.
     */
    @Override
    public final void bind(ReadOnlyInfoHolder readOnlyInfoHolder) {
        Intrinsics.checkNotNullParameter(readOnlyInfoHolder, "holder");
        FieldLabel.StringResourceLabel stringResourceLabel = this.label;
        TextView textView = readOnlyInfoHolder.content;
        if (textView != null) {
            Resources resources = textView.getResources();
            Object[] objArr = {this.value};
            textView.setText(resources.getString(stringResourceLabel.labelResId, objArr));
            View view = readOnlyInfoHolder.divider;
            if (view != null) {
                // GONE, not INVISIBLE, so a hidden divider takes no space in the row.
                view.setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("divider");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    public static final class ReadOnlyInfoHolder extends EpoxyHolder {
        public TextView content;
        public View divider;

        /**
         * Both lookups must succeed, since checkNotNullExpressionValue throws when an id is
         * missing from the inflated layout; content and divider are therefore set together or
         * bindView fails.
         */
        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.readonly_info_content);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.content = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.divider = findViewById2;
        }
    }
}
