/*
 * Replaces the action bar title with a dropdown Spinner added to the toolbar, fills it with the
 * given strings and reports each selected position. The listener passed in doubles as the
 * activity: it is cast to BaseActivityWithBottomNavigation on construction and back to
 * SelectionListener on each selection.
 */
package app.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.appcompat.widget.Toolbar;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import java.util.List;

public final class ToolbarNavigationSpinner implements AdapterView.OnItemSelectedListener {
    public final BaseActivityWithBottomNavigation activity;
    public final Spinner spinner;

    public interface SelectionListener {
        void onPositionSelected(int position);
    }

    public ToolbarNavigationSpinner(Toolbar toolbar, ActionBar actionBar, SelectionListener selectionListener, List<String> list) {
        // Throws ClassCastException unless the listener is a BaseActivityWithBottomNavigation.
        // onItemSelected casts it back, so the object must be both types.
        this.activity = (BaseActivityWithBottomNavigation) selectionListener;
        // The title is hidden so the spinner takes its place.
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated against the toolbar for its layout params but not attached, then added
        // explicitly.
        Spinner spinner = (Spinner) LayoutInflater.from(toolbar.getContext()).inflate(R.layout.app_bar_dropdown_navigation_spinner_widget, toolbar, false);
        this.spinner = spinner;
        toolbar.addView(spinner);
        this.spinner.setAdapter(new SpinnerAdapter(toolbar.getContext(), list));
        this.spinner.setOnItemSelectedListener(this);
    }

    /**
     * Spinner also fires this for its initial selection once the adapter is set and laid out, so
     * the listener sees position 0 without user action.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((SelectionListener) this.activity).onPositionSelected(position);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * The closed spinner uses app_bar_dropdown_menu. Dropdown rows use a separate layout inflated
     * through the themed helper, so popup rows follow the theme set by setDropDownViewTheme.
     */
    public final class SpinnerAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {
        public final ThemedSpinnerAdapter.Helper dropDownHelper;

        public SpinnerAdapter(Context context, List<String> list) {
            super(context, R.layout.app_bar_dropdown_menu, list);
            this.dropDownHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
        public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are, and only new rows are inflated. Every row
            // layout must contain android.R.id.text1.
            if (view == null) {
                ThemedSpinnerAdapter.Helper helper = this.dropDownHelper;
                LayoutInflater layoutInflater = helper.getDropDownViewInflater();
                view = layoutInflater.inflate(R.layout.app_bar_navigation_spinner_item, viewGroup, false);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText((CharSequence) getItem(position));
            return view;
        }

        @Override // androidx.appcompat.widget.ThemedSpinnerAdapter
        public final Resources.Theme getDropDownViewTheme() {
            return this.dropDownHelper.getDropDownViewTheme();
        }

        @Override // androidx.appcompat.widget.ThemedSpinnerAdapter
        public final void setDropDownViewTheme(Resources.Theme theme) {
            this.dropDownHelper.setDropDownViewTheme(theme);
        }
    }
}
