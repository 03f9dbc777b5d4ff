/*
 * Looks up the views of a customer goal card once, when constructed from its inflated layout, and
 * keeps them for later binding. showMessage switches the card to a text-only state by hiding the
 * progress area and showing a status message.
 */
package app.mitavan;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.selratia.base.R;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerGoalViewHolder {
    public final TextView customerNameView;
    public final TextView forecastedValueView;
    public final TextView loadingStatusView;
    public final TextView periodView;
    public final View positionView;
    public final ProgressBar progressBar;
    public final View progressBarContainer;
    public final TextView soldValueView;
    public final View rootView;

    public CustomerGoalViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup throws if its id is missing from the given layout, so a layout lacking any
        // one of these nine views fails here rather than later during binding.
        View root = view.findViewById(R.id.customer_goal_root_view);
        Intrinsics.checkNotNullExpressionValue(root, "findViewById(...)");
        this.rootView = root;
        View container = view.findViewById(R.id.customer_goal_progress_bar_container);
        Intrinsics.checkNotNullExpressionValue(container, "findViewById(...)");
        this.progressBarContainer = container;
        View status = view.findViewById(R.id.loading_status);
        Intrinsics.checkNotNullExpressionValue(status, "findViewById(...)");
        // Casts throw ClassCastException if the layout uses a different widget type for a text or
        // progress id; the root, container and position views stay plain View.
        this.loadingStatusView = (TextView) status;
        View bar = view.findViewById(R.id.customer_goal_progress_bar);
        Intrinsics.checkNotNullExpressionValue(bar, "findViewById(...)");
        this.progressBar = (ProgressBar) bar;
        View name = view.findViewById(R.id.customer_name);
        Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
        this.customerNameView = (TextView) name;
        View period = view.findViewById(R.id.customer_goal_period);
        Intrinsics.checkNotNullExpressionValue(period, "findViewById(...)");
        this.periodView = (TextView) period;
        View position = view.findViewById(R.id.customer_position);
        Intrinsics.checkNotNullExpressionValue(position, "findViewById(...)");
        this.positionView = position;
        View forecasted = view.findViewById(R.id.customer_goal_forecasted_value);
        Intrinsics.checkNotNullExpressionValue(forecasted, "findViewById(...)");
        this.forecastedValueView = (TextView) forecasted;
        View sold = view.findViewById(R.id.customer_goal_sold_value);
        Intrinsics.checkNotNullExpressionValue(sold, "findViewById(...)");
        this.soldValueView = (TextView) sold;
    }

    public final void showMessage(int messageResId) {
        this.rootView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bar container's space reserved in the layout while
        // it is hidden.
        this.progressBarContainer.setVisibility(View.INVISIBLE);
        this.loadingStatusView.setVisibility(View.VISIBLE);
        // Takes a string resource id, not text; setText(int) resolves it from the view's
        // resources.
        this.loadingStatusView.setText(messageResId);
    }
}
