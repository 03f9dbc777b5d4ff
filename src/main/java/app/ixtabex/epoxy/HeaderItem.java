/*
 * Epoxy model for a section header whose layout and holder are both chosen by headerType. It
 * overrides no bind method, so no data from the model is written into the views.
 */
package app.ixtabex.epoxy;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem extends EpoxyModelWithHolder {
    // 0 is the smart lists header, any other value the working list header.
    public final int headerType;

    /**
     * Takes the type first and then the id, the reverse of the order used by the other item
     * models.
     */
    public HeaderItem(int i, long j) {
        super(j);
        this.headerType = i;
    }

    @Override
    public final int getDefaultLayout() {
        switch (this.headerType) {
            case 0:
                return R.layout.working_center_smart_lists_header;
            default:
                return R.layout.working_center_working_list_header;
        }
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewGroup) {
        switch (this.headerType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The holder gets the same 0-versus-other split, so any non-zero headerType
                // becomes holder type 1.
                return new HeaderViewHolder(0);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                return new HeaderViewHolder(1);
        }
    }
}
