package filtering.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.s_2;
import com.selratia.base.R;

import app.collectionutil.Intrinsics;
import app.filter3.DisplayName;

/**
 * Epoxy model for a list section header whose text comes from a DisplayName, either a string
 * resource or a literal string.
 */
public final class FilteringHeaderEpoxyModel extends b0_2<FilteringHeaderEpoxyModel.FilteringHeaderViewHolder> {
    public final DisplayName header;

    public static final class FilteringHeaderViewHolder extends s_2 {
        public TextView title;

        @Override // com.airbnb.epoxy.s_2
        public final void a(View view) {
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.filtering_list_header);
            Intrinsics.e(findViewById, "findViewById(...)");
            this.title = (TextView) findViewById;
        }
    }

    /**
     * The id j is handed to the base model and serves as this model's identity within the list.
     */
    public FilteringHeaderEpoxyModel(long j, DisplayName displayName) {
        super(j);
        this.header = displayName;
    }

    @Override // com.airbnb.epoxy.b0_2
    public final int f() {
        return R.layout.filtering2_view_list_header;
    }

    @Override // com.airbnb.epoxy.b0_2
    public final s_2 p(ViewGroup viewGroup) {
        Intrinsics.f(viewGroup, "parent");
        return new FilteringHeaderViewHolder();
    }

    @Override // com.airbnb.epoxy.b0_2
    public final void c(FilteringHeaderViewHolder filteringHeaderViewHolder) {
        Intrinsics.f(filteringHeaderViewHolder, "holder");
        TextView textView = filteringHeaderViewHolder.title;
        if (textView == null) {
            Intrinsics.l("title");
            throw null;
        }
        DisplayName displayName = this.header;
        if (displayName instanceof DisplayName.ResIdName) {
            textView.setText(((DisplayName.ResIdName) displayName).resId);
        } else if (displayName instanceof DisplayName.StringName) {
            textView.setText(((DisplayName.StringName) displayName).value);
        }
    }
}
