/*
 * Lists the home screen tabs, each pairing a string resource for its title with a drawable
 * resource for its icon.
 */
package homenavigation;

import com.selratia.base.R;

public enum HomeTab {
    TODAY(R.string.title_today, R.drawable.ic_material_dashboard_inverse),
    LEADS(R.string.title_leads, R.drawable.ic_material_leads_inverse),
    CONTACTS(R.string.title_contacts, R.drawable.ic_material_contacts_inverse),
    DEALS(R.string.title_deals, R.drawable.ic_material_deals_inverse),
    SEARCH(R.string.title_search, R.drawable.ic_material_search_inverse);
    
    private final int icon;
    private final int title;

    /**
     * Arguments come title first, then icon, matching the order used in each constant's
     * declaration.
     */
    private HomeTab(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getIcon() {
        return this.icon;
    }
}
