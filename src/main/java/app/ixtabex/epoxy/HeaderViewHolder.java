/*
 * Holder for header rows that keeps only its type. For either type, binding only checks that the
 * item view is non-null and looks up no child views.
 */
package app.ixtabex.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends EpoxyHolder {
    public final int headerType;

    public HeaderViewHolder(int i) {
        this.headerType = i;
    }

    @Override
    public final void bindView(View view) {
        switch (this.headerType) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "itemView");
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "itemView");
                break;
        }
    }
}
