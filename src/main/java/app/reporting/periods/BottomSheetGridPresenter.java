/*
 * Shows a list of items as a grid inside a Material bottom sheet dialog tied to the held activity.
 * showItems resolves the dialog theme and inflates the grid container. It then inflates one cell
 * per item with that item's icon and label, and hands each cell's clicks to a dispatcher built
 * with the item and the dialog. Only after all cells are added does it set the content and show
 * the dialog.
 */
package app.reporting.periods;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottomsheet.create.BottomSheet;
import filtering.header.ClickDispatcher;

import com.selratia.base.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetGridPresenter implements BottomSheet {
    public final Activity activity;

    public BottomSheetGridPresenter(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void showItems(final List<? extends BottomSheetItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        final TypedValue typedValue = new TypedValue();
        final Context context = this.activity;
        // Uses the theme's bottomSheetDialogTheme when the activity theme defines it; otherwise
        // falls back to the design library's light bottom sheet style.
        final int resourceId = context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true) ? typedValue.resourceId
                : R.style.Theme_Design_Light_BottomSheetDialog;
        final com.google.android.material.bottomsheet.BottomSheetDialog d = new com.google.android.material.bottomsheet.BottomSheetDialog(context, resourceId);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View inflate = inflater.inflate(R.layout.bottom_sheet_grid, null);
        final ViewGroup viewGroup = (ViewGroup) inflate.findViewById(R.id.bottom_sheet_grid);
        for (final BottomSheetItem bottomSheetItem : list) {
            // Inflated against the grid for its layout params but not attached, so addView below
            // adds each cell once, in list order; an empty list shows an empty grid.
            final View itemView = inflater.inflate(R.layout.bottom_sheet_grid_item, viewGroup, false);
            ((ImageView) itemView.findViewById(R.id.bottom_sheet_grid_item_icon)).setImageResource(bottomSheetItem.getIcon());
            ((TextView) itemView.findViewById(R.id.bottom_sheet_grid_item_label)).setText(bottomSheetItem.getLabel());
            itemView.setOnClickListener(new ClickDispatcher(27, bottomSheetItem, d));
            viewGroup.addView(itemView);
        }
        d.setContentView(inflate);
        d.show();
    }
}
