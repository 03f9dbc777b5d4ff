/*
 * Lists actions that either add to an existing contact or lead or create a contact, company or
 * lead. Each action has a title resource and is checked against the session's permissions.
 */
package conversation;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.SessionPreferences;

public enum EntityActionType {
    ADD_TO_EXISTING_CONTACT(R.string.add_to_existing_contact),
    ADD_TO_EXISTING_LEAD(R.string.add_to_existing_lead),
    CREATE_CONTACT(R.string.add_as_a_new_contact),
    CREATE_COMPANY(R.string.add_as_a_company),
    CREATE_LEAD(R.string.add_as_a_new_lead);

    private final int titleResId;

    EntityActionType(int titleResId) {
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    /**
     * The result is read from SessionPreferences each time, so it follows the current permissions.
     */
    public final boolean isApplicable() {
        switch (this) {
            case ADD_TO_EXISTING_CONTACT:
                return SessionPreferences.canUpdate(PermissionItemType.CONTACTS);
            case ADD_TO_EXISTING_LEAD:
                return SessionPreferences.canUpdate(PermissionItemType.LEADS);
            case CREATE_LEAD:
                return SessionPreferences.canCreate(PermissionItemType.LEADS);
            // Both CREATE_CONTACT and CREATE_COMPANY land here, so a company can be created only
            // when contacts may be created.
            default:
                return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
        }
    }
}
