/*
 * Holder shared by both dropdown models: bindView wraps the inflated row in a SpinnerBinding,
 * which the models read when they bind.
 */
package filtering.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

import app.engage.ui.SpinnerBinding;

public final class DropDownViewHolder extends EpoxyHolder {
    /**
     * Null until bindView runs.
     */
    public SpinnerBinding views;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        views = SpinnerBinding.bind(itemView);
    }
}
