/*
 * This model has the fixed id 12 and shows one line of text in the platform simple_list_item_1
 * layout. It shows the string contains_filter_limit in the disabled text colour.
 * DisabledMessageHolder finds the TextView in bindView, and bindMessage colours it and sets its
 * text. message stays null until bindView has run, and bindMessage throws if it is still null.
 */
package searchmodels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import androidx.core.content.ContextCompat;

public final class SearchDisabledMessageModel extends EpoxyModelWithHolder {

    /**
     * Same value passed to super; equals and hashCode use only this, so every instance equals
     * every other.
     */
    public final long modelId;

    public SearchDisabledMessageModel() {
        super(12L);
        this.modelId = 12L;
    }

    @Override
    public final int getDefaultLayout() {
        return android.R.layout.simple_list_item_1;
    }

    /**
     * Static so that both bind overloads share one body.
     */
    public static void bindMessage(DisabledMessageHolder disabledMessageHolder) {
        Intrinsics.checkNotNullParameter(disabledMessageHolder, "holder");

        TextView textView = disabledMessageHolder.message;
        if (textView != null) {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // ContextCompat resolves the colour with the view's own context and theme.
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_disabled));
            TextView textView2 = disabledMessageHolder.message;
            if (textView2 != null) {
                textView2.setText(R.string.contains_filter_limit);
                return;
            }
        }
        // Reached only if message is null at either check; it throws
        // UninitializedPropertyAccessException naming message.
        Intrinsics.throwUninitializedPropertyAccessException("message");
        // Not reached in practice, because the call above throws.
        throw null;
    }

    @Override
    public final void bind(Object holder) {
        bindMessage((DisabledMessageHolder) holder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        bindMessage((DisabledMessageHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DisabledMessageHolder();
    }

    public static final class DisabledMessageHolder extends EpoxyHolder {
        public TextView message;

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // text1 is the TextView inside simple_list_item_1, so this lookup matches
            // getDefaultLayout.
            Object findViewById = itemView.findViewById(android.R.id.text1);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.message = (TextView)findViewById;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchDisabledMessageModel)) return false;

        SearchDisabledMessageModel that = (SearchDisabledMessageModel) other;
        if (modelId != that.modelId) return false;

        return true;
    }

    public final int hashCode() {
        // Hash depends only on modelId, in line with equals.
        return Long.hashCode(modelId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchDisabledMessageEpoxyModel(id=");
        return Builders.appendClosing(sb, modelId, ')');
    }
}
