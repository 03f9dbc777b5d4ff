package app.filtering;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;

/**
 * The all/any chooser above a filter value list: its label shows the chosen mode, and the popup
 * menu that the label opens switches it.
 */
public final class FilterMenuHandler implements PopupMenu.OnMenuItemClickListener {
    public Context context;
    public FilterValueListFragment fragment;
    public View anchor;
    public TextView chooseLabel;
    public TextView descriptionLabel;
    public ActionBarFilter.AllAnyParameter allAnyParameter;

    /**
     * Shows the chosen mode on the label; nothing is shown before a mode is known.
     */
    public final void applyFilterMode() {
        if (this.allAnyParameter != null && this.chooseLabel != null) {
            this.chooseLabel.setText(this.allAnyParameter.getLabelResId());
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.allAnyParameter = item.getItemId() == R.id.menu_include_all
                ? ActionBarFilter.AllAnyParameter.ALL : ActionBarFilter.AllAnyParameter.ANY;
        applyFilterMode();
        return true;
    }
}
