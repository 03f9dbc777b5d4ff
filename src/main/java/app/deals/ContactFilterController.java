package app.deals;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.main.ContentVisibility;
import com.selratia.base.R;

/**
 * Holds the deal association filter, publishes changes through selectedFilter and shows the filter
 * view only when it is not ALL.
 */
public final class ContactFilterController implements ContentVisibility, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    /**
     * Starts on ALL so hasContent is false until another filter is chosen.
     */
    public final rx.subjects.BehaviorSubject<AssociationFilter> selectedFilter =
            rx.subjects.BehaviorSubject.create(AssociationFilter.ALL);
    public View filterView;
    public TextView filterLabel;
    public final FragmentActivity activity;

    /**
     * Stores the ordinal of the selected filter, so reordering AssociationFilter changes what a
     * saved index restores to.
     */
    private static final String SELECTED_INDEX_KEY = "deal_contact_association_filter_selected_index";

    /**
     * Maps the filter menu item ids to filters and their label strings
     */
    public enum AssociationFilter {
        ALL(R.id.all_deals, R.string.show_all_deals),
        CONTACTS(R.id.contact_only, R.string.contact_deals_only),
        ASSOCIATED(R.id.associated_only, R.string.associated_deals_only);

        private final int mStringResourceId;
        private final int mMenuItemId;

        AssociationFilter(int menuItemId, int stringResourceId) {
            this.mMenuItemId = menuItemId;
            this.mStringResourceId = stringResourceId;
        }

        public static int getStringResourceId(AssociationFilter filter) {
            return filter.mStringResourceId;
        }

        /**
         * Given a menu item id, finds the corresponding filter
         * @param id the menu item id
         * @return The filter matching the passed in id, or ALL if none matches
         */
        public static AssociationFilter fromMenuItemId(final int id) {
            for (AssociationFilter value : AssociationFilter.values()) {
                if (value.mMenuItemId == id) {
                    return value;
                }
            }

            return ALL;
        }
    }

    public ContactFilterController(FragmentActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if(savedInstanceState != null) {
            int selectedIndex = savedInstanceState.getInt(SELECTED_INDEX_KEY, 0);
            // The saved index is used directly as an ordinal; a value outside 0 to 2 throws.
            selectedFilter.onNext(AssociationFilter.values()[selectedIndex]);
        }
    }

    @Override
    public boolean hasContent() {
        AssociationFilter filter = selectedFilter.getValue();
        boolean value = filter != AssociationFilter.ALL;
        return value;
    }

    @Override
    public View getContentView() {
        return filterView;
    }

    /**
     * Callback for when a filter option is selected.
     * If the selected filter changes, the new value is published and the label updated
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AssociationFilter filter = AssociationFilter.fromMenuItemId(item.getItemId());
        // Reselecting the current filter publishes nothing and leaves the label alone.
        if(selectedFilter.getValue() != filter) {
            selectedFilter.onNext(filter);
            filterLabel.setText(AssociationFilter.getStringResourceId(filter));
        }
        return true;
    }
}
