package app.contactedit.di;

/**
 * Closed set of user and system events on the contact edit screen. Events without data are
 * singletons, so compare them by identity or with instanceof.
 */
public abstract class ContactEditEvent {

    public static final class AddressEvent extends ContactEditEvent {
        public static final AddressEvent INSTANCE = new AddressEvent();
    }

    public static final class AvatarEvent extends ContactEditEvent {
        public static final AvatarEvent INSTANCE = new AvatarEvent();
    }

    public static final class BackPressedEvent extends ContactEditEvent {
        public static final BackPressedEvent INSTANCE = new BackPressedEvent();
    }

    public static final class BillingAddressEvent extends ContactEditEvent {
        public static final BillingAddressEvent INSTANCE = new BillingAddressEvent();
    }

    public static final class CancelEvent extends ContactEditEvent {
        public static final CancelEvent INSTANCE = new CancelEvent();
    }

    public static final class CompanyEvent extends ContactEditEvent {
        public static final CompanyEvent INSTANCE = new CompanyEvent();
    }

    public static final class ContactTypeEvent extends ContactEditEvent {
        public static final ContactTypeEvent INSTANCE = new ContactTypeEvent();
    }

    /**
     * Results of confirm, discard, delete and permission dialogs, grouped so they can be handled
     * together.
     */
    public abstract static class DialogEvent extends ContactEditEvent {

        public static final class DeleteConfirmedEvent extends DialogEvent {
            public static final DeleteConfirmedEvent INSTANCE = new DeleteConfirmedEvent();
        }

        public static final class DeleteDismissedEvent extends DialogEvent {
            public static final DeleteDismissedEvent INSTANCE = new DeleteDismissedEvent();
        }

        public static final class DiscardConfirmedEvent extends DialogEvent {
            public static final DiscardConfirmedEvent INSTANCE = new DiscardConfirmedEvent();
        }

        public static final class DiscardDismissedEvent extends DialogEvent {
            public static final DiscardDismissedEvent INSTANCE = new DiscardDismissedEvent();
        }

        public static final class PermissionGrantedEvent extends DialogEvent {
            public static final PermissionGrantedEvent INSTANCE = new PermissionGrantedEvent();
        }

        public static final class PermissionDeniedEvent extends DialogEvent {
            public static final PermissionDeniedEvent INSTANCE = new PermissionDeniedEvent();
        }

        public static final class SaveConfirmedEvent extends DialogEvent {
            public static final SaveConfirmedEvent INSTANCE = new SaveConfirmedEvent();
        }

        public static final class SaveDismissedEvent extends DialogEvent {
            public static final SaveDismissedEvent INSTANCE = new SaveDismissedEvent();
        }
    }

    public static final class CurrencyEvent extends ContactEditEvent {
        public static final CurrencyEvent INSTANCE = new CurrencyEvent();
    }

    /**
     * Carries the local id of the custom field that changed. Two events are equal when the ids
     * match.
     */
    public static final class CustomFieldEvent extends ContactEditEvent {
        public final long localId;

        public CustomFieldEvent(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomFieldEvent)) {
                return false;
            }
            if (this.localId != ((CustomFieldEvent) obj).localId) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return new StringBuilder("CustomField(localId=").append(this.localId).append(')').toString();
        }
    }

    public static final class CustomerStatus extends ContactEditEvent {
        public static final CustomerStatus INSTANCE = new CustomerStatus();
    }

    public static final class DeleteEvent extends ContactEditEvent {
        public static final DeleteEvent INSTANCE = new DeleteEvent();
    }

    public static final class DescriptionEvent extends ContactEditEvent {
        public static final DescriptionEvent INSTANCE = new DescriptionEvent();
    }

    public static final class EmailEvent extends ContactEditEvent {
        public static final EmailEvent INSTANCE = new EmailEvent();
    }

    public static final class FacebookEvent extends ContactEditEvent {
        public static final FacebookEvent INSTANCE = new FacebookEvent();
    }

    public static final class FaxEvent extends ContactEditEvent {
        public static final FaxEvent INSTANCE = new FaxEvent();
    }

    public static final class FirstNameEvent extends ContactEditEvent {
        public static final FirstNameEvent INSTANCE = new FirstNameEvent();
    }

    public static final class IndustryEvent extends ContactEditEvent {
        public static final IndustryEvent INSTANCE = new IndustryEvent();
    }

    public static final class LastNameEvent extends ContactEditEvent {
        public static final LastNameEvent INSTANCE = new LastNameEvent();
    }

    public static final class LinkedInEvent extends ContactEditEvent {
        public static final LinkedInEvent INSTANCE = new LinkedInEvent();
    }

    public static final class MobileEvent extends ContactEditEvent {
        public static final MobileEvent INSTANCE = new MobileEvent();
    }

    public static final class NameEvent extends ContactEditEvent {
        public static final NameEvent INSTANCE = new NameEvent();
    }

    public static final class OwnerEvent extends ContactEditEvent {
        public static final OwnerEvent INSTANCE = new OwnerEvent();
    }

    public static final class ParentCompanyEvent extends ContactEditEvent {
        public static final ParentCompanyEvent INSTANCE = new ParentCompanyEvent();
    }

    public static final class PhoneEvent extends ContactEditEvent {
        public static final PhoneEvent INSTANCE = new PhoneEvent();
    }

    public static final class ProspectStatus extends ContactEditEvent {
        public static final ProspectStatus INSTANCE = new ProspectStatus();
    }

    public static final class SaveEvent extends ContactEditEvent {
        public static final SaveEvent INSTANCE = new SaveEvent();
    }

    public static final class SalesAccountAddressEvent extends ContactEditEvent {
        public static final SalesAccountAddressEvent INSTANCE = new SalesAccountAddressEvent();
    }

    public static final class SalesAccountBillingAddressEvent extends ContactEditEvent {
        public static final SalesAccountBillingAddressEvent INSTANCE = new SalesAccountBillingAddressEvent();
    }

    /**
     * Same as CustomFieldEvent, but for a custom field of the sales account.
     */
    public static final class SalesAccountCustomFieldEvent extends ContactEditEvent {
        public final long localId;

        public SalesAccountCustomFieldEvent(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SalesAccountCustomFieldEvent)) {
                return false;
            }
            if (this.localId != ((SalesAccountCustomFieldEvent) obj).localId) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return new StringBuilder("SalesAccountCustomField(localId=").append(this.localId).append(')').toString();
        }
    }

    public static final class SalesAccountShippingAddressEvent extends ContactEditEvent {
        public static final SalesAccountShippingAddressEvent INSTANCE = new SalesAccountShippingAddressEvent();
    }

    public static final class ShippingAddressEvent extends ContactEditEvent {
        public static final ShippingAddressEvent INSTANCE = new ShippingAddressEvent();
    }

    public static final class SkypeEvent extends ContactEditEvent {
        public static final SkypeEvent INSTANCE = new SkypeEvent();
    }

    public static final class SourceEvent extends ContactEditEvent {
        public static final SourceEvent INSTANCE = new SourceEvent();
    }

    public static final class TagsEvent extends ContactEditEvent {
        public static final TagsEvent INSTANCE = new TagsEvent();
    }

    public static final class TitleEvent extends ContactEditEvent {
        public static final TitleEvent INSTANCE = new TitleEvent();
    }

    public static final class TwitterEvent extends ContactEditEvent {
        public static final TwitterEvent INSTANCE = new TwitterEvent();
    }

    public static final class WebsiteEvent extends ContactEditEvent {
        public static final WebsiteEvent INSTANCE = new WebsiteEvent();
    }

    public static final class NotesEvent extends ContactEditEvent {
        public static final NotesEvent INSTANCE = new NotesEvent();
    }

    public static final class PhotoEvent extends ContactEditEvent {
        public static final PhotoEvent INSTANCE = new PhotoEvent();
    }

    public static final class ReassignEvent extends ContactEditEvent {
        public static final ReassignEvent INSTANCE = new ReassignEvent();
    }

    public static final class RefreshEvent extends ContactEditEvent {
        public static final RefreshEvent INSTANCE = new RefreshEvent();
    }

    public static final class ShareEvent extends ContactEditEvent {
        public static final ShareEvent INSTANCE = new ShareEvent();
    }

    public static final class SyncEvent extends ContactEditEvent {
        public static final SyncEvent INSTANCE = new SyncEvent();
    }

    public static final class ValidateEvent extends ContactEditEvent {
        public static final ValidateEvent INSTANCE = new ValidateEvent();
    }
}
