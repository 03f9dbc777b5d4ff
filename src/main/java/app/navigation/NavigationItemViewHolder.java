/*
 * Wraps the view of one navigation entry. The constructor finds the title and count TextViews and
 * fills the title with the tab's text and start icon. setCount later rewrites the count text.
 */
package app.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;

import app.gallazo.OverviewTab;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NavigationItemViewHolder {
    public final View view;
    public final TextView countView;
    public final OverviewTab navigationItem;

    public NavigationItemViewHolder(View view, OverviewTab navigationItem) {
        Intrinsics.checkNotNullParameter(navigationItem, "navigationItem");
        this.view = view;
        this.navigationItem = navigationItem;
        // The count view must be in the layout. A missing id fails here at construction rather
        // than later in setCount.
        View viewFindViewById = view.findViewById(R.id.count);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.countView = (TextView) viewFindViewById;
        // The title view is used without a null check, so the layout must contain it.
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(navigationItem.getText());
        // The icon factory needs a Context, so the drawable is built from the view's own context.
        Function1<Context, Drawable> iconFactory = navigationItem.getIconFactory();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setCompoundDrawablesWithIntrinsicBounds(iconFactory.invoke(context), (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public final void setCount(int count) {
        // Counts of zero or less clear the badge; large counts are capped at "99+".
        Integer positiveCount = count > 0 ? count : null;
        String countText = null;
        if (positiveCount != null) {
            // Example: 5 shows "5", 100 shows "99+", and 0 or -2 leaves countText null, which
            // clears the text.
            countText = positiveCount > 99 ? "99+" : String.valueOf(positiveCount);
        }
        this.countView.setText(countText);
    }
}
