/*
 * Epoxy model whose integer type picks one of three row layouts: a loading row, an empty view, or
 * a fields header. Type 0 instances compare and hash by exact class alone, so any two loading rows
 * are equal, while other types defer to EpoxyModel's own equality and hashing.
 */
package app.visits.geo2;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

public final class MultiLayoutModel extends EpoxyModel {
    // 0: loading row, 1: empty view, anything else: fields header
    public final int type;

    public MultiLayoutModel(int type) {
        super();
        this.type = type;
    }

    public MultiLayoutModel() {
        // The no-argument constructor passes id 0 to EpoxyModel and sets type 2, which falls
        // through to the fields-header layout.
        super(0L);
        this.type = 2;
    }

    @Override
    public boolean equals(Object other) {
        switch (this.type) {
            case 0: {
                boolean ret = true;
                if (this != other) {
                    Class otherClass = other != null ? other.getClass() : null;
                    if (!MultiLayoutModel.class.equals(otherClass)) {
                        ret = false;
                    }
                }
                return ret;
            }
            default: {
                return super.equals(other);
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        switch(this.type) {
            case 0: {
                return R.layout.holder_geo_visit_loading;
            }
            case 1: {
                return R.layout.view_holder_empty_view;
            }
            default: {
                return R.layout.working_edit_fields_header;
            }
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Type 1, the empty view, reports a span size of 0; every other type keeps the default
        // span.
        return this.type == 1? 0 : super.getSpanSize(spanCount, position, itemCount);
    }

    @Override
    public int hashCode() {
        return this.type == 0 ? MultiLayoutModel.class.hashCode() : super.hashCode();
    }
}
