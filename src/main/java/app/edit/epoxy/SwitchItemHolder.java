/*
 * Holds the text, switch and divider views of a switch row, looked up once for each inflated item.
 */
package app.edit.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItemHolder extends com.airbnb.epoxy.EpoxyHolder {
    public SwitchCompat switcher;
    public TextView textView;
    public View divider;

    /**
     * content, switcher and divider must each be present in the layout; a missing id makes its
     * null check throw.
     */
    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        View viewFindViewById = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.textView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.switcher);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.switcher = (SwitchCompat) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.divider = viewFindViewById3;
    }
}
