/*
 * Epoxy model that shows one line of text for an empty list. It inflates the empty-state layout
 * and, on bind, copies the string given at construction into the holder's TextView.
 */
package app.ixtabex.epoxy;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.ixtabex.view.epoxy.EmptyStateViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateItem extends EpoxyModelWithHolder<EmptyStateViewHolder> {

    public final String emptyStateText;

    public EmptyStateItem(long j, String emptyStateText) {
        super(j);
        // Null text is rejected here, so bind never sets null on the view.
        Intrinsics.checkNotNullParameter(emptyStateText, "emptyStateText");
        this.emptyStateText = emptyStateText;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.centers_empty_state;
    }

    @Override
    public final EmptyStateViewHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new EmptyStateViewHolder();
    }

    @Override
    public final void bind(EmptyStateViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.emptyStateText;
        // If the holder's view was never looked up, bind throws
        // UninitializedPropertyAccessException instead of silently showing nothing.
        if (textView != null) {
            textView.setText(this.emptyStateText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyStateText");
            throw null;
        }
    }
}
