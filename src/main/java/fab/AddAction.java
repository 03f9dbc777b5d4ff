/*
 * Floating action buttons mapped to their view ids. ADD_CONTACT_MENU opens a menu of three
 * sub-actions, and those three report themselves as hidden.
 */
package fab;

import com.selratia.base.R;

public enum AddAction {
    ADD,
    ADD_CONTACT_MENU,
    ADD_CONTACT,
    ADD_COMPANY,
    IMPORT_FROM_PHONE,
    LOCATION;

    public final int viewId() {
        switch (this) {
            case ADD:
                return R.id.fab_add;
            case ADD_CONTACT_MENU:
                return R.id.fab_add_contact_menu;
            case ADD_CONTACT:
                return R.id.fab_add_contact;
            case ADD_COMPANY:
                return R.id.fab_add_company;
            case IMPORT_FROM_PHONE:
                return R.id.fab_import_from_phone;
            // LOCATION is the only entry left, so the default branch covers it and maps it to
            // fab_location.
            default:
                return R.id.fab_location;
        }
    }

    public final boolean isMenu() {
        return this == ADD_CONTACT_MENU;
    }

    /**
     * Every entry other than the menu gets an empty array, never null.
     */
    public final AddAction[] subActions() {
        return isMenu() ? new AddAction[]{ADD_CONTACT, ADD_COMPANY, IMPORT_FROM_PHONE} : new AddAction[0];
    }

    /**
     * True only for ADD_CONTACT, ADD_COMPANY and IMPORT_FROM_PHONE, the menu's sub-actions. Each
     * call builds a fresh array and scans it.
     */
    public final boolean isHidden() {
        for (AddAction subAction : ADD_CONTACT_MENU.subActions()) {
            if (subAction == this) {
                return true;
            }
        }
        return false;
    }
}
