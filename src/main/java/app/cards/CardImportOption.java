/*
 * One menu action on a known-number card. Its int type picks the label string, the numberInfo
 * callback that perform invokes, and the permission that isEnabled checks. Types 1 to 4 have their
 * own labels, while 0 and any other value fall to the new-contact label. Every perform branch
 * calls card.reset() after its callback.
 */
package app.cards;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.communication.cards.IndexedCardAction;
import com.selratia.base.ui.communication.cards.KnownNumberCard;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

public final class CardImportOption extends IndexedCardAction {

    public final KnownNumberCard card;
    public final int type;

    public CardImportOption(KnownNumberCard card, int type) {
        super(type == 1 ? R.string.add_as_a_new_lead : type == 2 ? R.string.add_as_a_company : type == 3 ? R.string.add_to_existing_lead : type
                        == 4 ? R.string.add_to_existing_contact : R.string.add_as_a_new_contact);
        this.card = card;
        this.type = type;
    }

    @Override
    public final void perform() {
        // Type 0 requests a message, 1 a call, 2 an SMS and 3 selects the contact; any other type
        // requests an email, which is passed no telephony info.
        switch (type) {
            case 0:
                card.numberInfo.onMessageRequested(card.contact, card.telephonyInfo);
                card.reset();
                return;
            case 1:
                card.numberInfo.onCallRequested(card.contact, card.telephonyInfo);
                card.reset();
                return;
            case 2:
                card.numberInfo.onSmsRequested(card.contact, card.telephonyInfo);
                card.reset();
                return;
            case 3:
                card.numberInfo.onContactSelected(card.contact);
                card.reset();
                return;
            // Reached by type 4 and by any value outside 0 to 3.
            default:
                card.numberInfo.onEmailRequested(card.contact);
                card.reset();
        }
    }

    @Override
    public final boolean isEnabled() {
        // Types 0 and 2 need create rights on contacts, 1 create rights on leads, 3 update rights
        // on leads, and any other type update rights on contacts; the result is this action's
        // enabled state.
        switch (type) {
            case 0: {
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
            }
            case 1: {
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                return SessionPreferences.canCreate(PermissionItemType.LEADS);
            }
            case 2: {
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
            }
            case 3: {
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                return SessionPreferences.canUpdate(PermissionItemType.LEADS);
            }
            default: {
                final Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                return SessionPreferences.canUpdate(PermissionItemType.CONTACTS);
            }
        }
    }
}
