package app.filtering;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;

/**
 * The "include any / include all" chooser of a filter's value list: its label shows the chosen
 * mode, and picking a mode from its popup (ClickHandler kind 7 opens it) sets the mode and redraws
 * the list's selection.
 */
public final class AllAnyFilterHandler implements PopupMenu.OnMenuItemClickListener {
    public ActionBarFilter.AllAnyParameter allAnyParameter;
    public Context context;
    public FilterValueListFragment fragment;
    public View anchor;
    public TextView chooseLabel;
    public TextView descriptionLabel;

    /** Shows the chosen mode on the chooser's label; with no mode chosen yet the label stays as it is. */
    public final void applyFilterMode() {
        if (allAnyParameter != null && chooseLabel != null) {
            chooseLabel.setText(allAnyParameter.getLabelResId());
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        allAnyParameter = item.getItemId() == R.id.menu_include_all
                ? ActionBarFilter.AllAnyParameter.ALL : ActionBarFilter.AllAnyParameter.ANY;
        applyFilterMode();
        if (fragment != null) {
            fragment.refreshSelection();
        }
        return true;
    }
}
