/*
 * Builds one option on an unknown-number card: the integer type picks the option's label when it
 * is constructed, the permission that isEnabled checks, and which numberInfo callback perform
 * invokes with the owner's contact.
 */
package app.cards;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.communication.cards.IndexedCardAction;
import com.selratia.base.ui.communication.cards.UnknownNumberCard;
import com.selratia.base.util.SessionPreferences;

public final class AddContactAction extends IndexedCardAction {

    public final int type;
    public final UnknownNumberCard owner;

    public AddContactAction(final UnknownNumberCard owner, final int type) {
        // A static helper chooses the label because the superclass constructor runs before the
        // fields are set; for example, type 3 gives the add-to-existing-lead string.
        super(labelResId(type));
        this.type = type;
        this.owner = owner;
    }

    // 0: new contact, 1: new lead, 2: company, 3: existing lead, 4: existing contact
    private static int labelResId(int type) {
        // Any value outside 1 to 4, including 0 and negative numbers, falls through to the
        // new-contact label.
        switch (type) {
            case 1:
                return R.string.add_as_a_new_lead;
            case 2:
                return R.string.add_as_a_company;
            case 3:
                return R.string.add_to_existing_lead;
            case 4:
                return R.string.add_to_existing_contact;
            default:
                return R.string.add_as_a_new_contact;
        }
    }

    @Override
    public final void perform() {
        // Types 0 to 3 each have their own numberInfo callback, and type 4 or any other value
        // takes the default branch. Every branch calls owner.reset() after its callback.
        switch (type) {
            case 0:
                owner.numberInfo.onMessageRequested(owner.contact, null);
                owner.reset();
                break;
            case 1:
                owner.numberInfo.onCallRequested(owner.contact, null);
                owner.reset();
                break;
            case 2:
                owner.numberInfo.onSmsRequested(owner.contact, null);
                owner.reset();
                break;
            case 3:
                owner.numberInfo.onContactSelected(owner.contact);
                owner.reset();
                break;
            default:
                owner.numberInfo.onEmailRequested(owner.contact);
                owner.reset();
                break;
        }
    }

    @Override
    public final boolean isEnabled() {
        // Types 0 and 2 both need create rights on contacts. Type 4 and any unknown value need
        // update rights on contacts, in line with the default label and the default branch in
        // perform.
        switch (type) {
            case 0:
            case 2:
                SessionPreferences.Provider.get();
                return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
            case 1:
                SessionPreferences.Provider.get();
                return SessionPreferences.canCreate(PermissionItemType.LEADS);
            case 3:
                SessionPreferences.Provider.get();
                return SessionPreferences.canUpdate(PermissionItemType.LEADS);
            default:
                SessionPreferences.Provider.get();
                return SessionPreferences.canUpdate(PermissionItemType.CONTACTS);
        }
    }
}
