/*
 * Epoxy footer model that reports how many items are unsupported. When the count is positive,
 * binding shows a warning icon, padding and a pluralized message. Otherwise it hides the footer.
 */
package app.ixtabex.epoxy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.ixtabex.view.epoxy.UnsupportedCountViewHolder;
import com.selratia.base.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedCountItem extends EpoxyModelWithHolder<UnsupportedCountViewHolder> {

    /**
     * The number shown in the footer. Zero or a negative value hides the footer.
     */
    public final int unsupportedCount;

    public UnsupportedCountItem(int i, long j) {
        super(j);
        this.unsupportedCount = i;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.centers_list_footer;
    }

    @Override
    public final UnsupportedCountViewHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new UnsupportedCountViewHolder();
    }

    @Override
    public final void bind(UnsupportedCountViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.unsupportedCount;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unsupportedCount");
            throw null;
        }
        int i = this.unsupportedCount;
        // Example: a count of 3 picks the plural form for 3 and passes 3 as the format argument. A
        // count of 0 or -1 falls through to GONE.
        if (i > 0) {
            // Puts the alert icon in the start slot at the size given by the drawable-size
            // dimension and clears the other three slots.
            textView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.loadSizedDrawable(textView.getContext(), R.drawable.ic_material_web_alert, R.dimen.unsupported_smartlist_drawable_size), (Drawable) null, (Drawable) null, (Drawable) null);
            textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(R.dimen.unsupported_smartlist_drawable_paddding));
            textView.setText(textView.getContext().getResources().getQuantityString(R.plurals.unsupported_smartlists_warning, i, Integer.valueOf(i)));
            // Visibility is reset to VISIBLE because a recycled view may have been hidden by an
            // earlier bind with a zero count.
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }
}
