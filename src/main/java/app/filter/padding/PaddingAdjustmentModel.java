/*
 * Inflates one of two padding layouts, chosen by paddingSize: REGULAR gives the regular one and
 * SMALL the small one. Equality and the hash combine the base EpoxyModel's with the size, so
 * models differ when either differs.
 */
package app.filter.padding;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class PaddingAdjustmentModel extends EpoxyModel<View> {
    public final PaddingSize paddingSize;

    /**
     * The id goes to EpoxyModel, which uses it in its own equals and hashCode.
     */
    public PaddingAdjustmentModel(long id, PaddingSize paddingSize) {
        super(id);
        Intrinsics.checkNotNullParameter(paddingSize, "paddingSize");
        this.paddingSize = paddingSize;
    }

    @Override
    public int getDefaultLayout() {
        switch (this.paddingSize) {
            case REGULAR:
                return R.layout.filtering2_padding_adjustment;
            case SMALL:
                return R.layout.filtering2_padding_adjustment_small;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof PaddingAdjustmentModel) && super.equals(other)) {
            return this.paddingSize == ((PaddingAdjustmentModel) other).paddingSize;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 5 gives 5 * 31 + the size's hash, so equal ids with different
        // sizes still hash apart in most cases.
        return (super.hashCode() * 31) + this.paddingSize.hashCode();
    }
}
