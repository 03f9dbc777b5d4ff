/*
 * Renders one section header in an Epoxy list. createNewHolder returns an empty holder, and Epoxy
 * then calls bindView to find the title TextView in the inflated filtering2_view_list_header
 * layout. bind then writes the model's DisplayName into it, as either a string resource or a
 * literal string.
 */
package filtering.header;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DisplayName;

public final class FilteringHeaderEpoxyModel extends EpoxyModelWithHolder<FilteringHeaderEpoxyModel.FilteringHeaderViewHolder> {
    /**
     * Text source for the header; only the ResIdName and StringName subtypes change the title in
     * bind.
     */
    public final DisplayName header;

    public static final class FilteringHeaderViewHolder extends EpoxyHolder {
        /**
         * Assigned by bindView; stays null until Epoxy binds the holder to a view.
         */
        public TextView title;

        @Override // com.airbnb.epoxy.EpoxyHolder
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.filtering_list_header);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.title = (TextView) findViewById;
        }
    }

    public FilteringHeaderEpoxyModel(long j, DisplayName displayName) {
        // The id goes to Epoxy, which uses it to tell this header apart from other models when
        // diffing.
        super(j);
        this.header = displayName;
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final int getDefaultLayout() {
        return R.layout.filtering2_view_list_header;
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final FilteringHeaderViewHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new FilteringHeaderViewHolder();
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    public final void bind(FilteringHeaderViewHolder filteringHeaderViewHolder) {
        Intrinsics.checkNotNullParameter(filteringHeaderViewHolder, "holder");
        TextView textView = filteringHeaderViewHolder.title;
        // Binding before bindView has run throws instead of writing to a null view.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        DisplayName displayName = this.header;
        // A DisplayName of any other subtype, or null, matches neither branch and leaves whatever
        // text the recycled view already showed.
        if (displayName instanceof DisplayName.ResIdName) {
            textView.setText(((DisplayName.ResIdName) displayName).resId);
        } else if (displayName instanceof DisplayName.StringName) {
            textView.setText(((DisplayName.StringName) displayName).value);
        }
    }
}
