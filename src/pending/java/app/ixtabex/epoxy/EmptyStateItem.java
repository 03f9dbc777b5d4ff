package app.ixtabex.epoxy;

import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.s_2;
import com.selratia.base.R;
import com.selratia.base.ui.ixtabex.view.epoxy.EmptyStateViewHolder;

import app.collectionutil.Intrinsics;

/**
 * Epoxy row showing a single line of empty-state text.
 */
public final class EmptyStateItem extends b0_2<EmptyStateViewHolder> {

    public final String emptyStateText;

    public EmptyStateItem(long j, String emptyStateText) {
        super(j);
        Intrinsics.checkNotNullParameter(emptyStateText, "emptyStateText");
        this.emptyStateText = emptyStateText;
    }

    @Override
    public final int f() {
        return R.layout.centers_empty_state;
    }

    @Override
    public final s_2 p(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new EmptyStateViewHolder();
    }

    @Override
    public final void c(EmptyStateViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.emptyStateText;
        // Throws if the holder's text view was not set when the view was bound.
        if (textView != null) {
            textView.setText(this.emptyStateText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyStateText");
            throw null;
        }
    }
}
