package app.contactedit.di

/**
 * Closed set of user and system events on the contact edit screen. Events without data are
 * singletons, so compare them by identity or with instanceof.
 */
sealed class ContactEditEvent {

    object AddressEvent : ContactEditEvent()

    object AvatarEvent : ContactEditEvent()

    object BackPressedEvent : ContactEditEvent()

    object BillingAddressEvent : ContactEditEvent()

    object CancelEvent : ContactEditEvent()

    object CompanyEvent : ContactEditEvent()

    object ContactTypeEvent : ContactEditEvent()

    /**
     * Results of confirm, discard, delete and permission dialogs, grouped so they can be handled
     * together.
     */
    sealed class DialogEvent : ContactEditEvent() {

        object DeleteConfirmedEvent : DialogEvent()

        object DeleteDismissedEvent : DialogEvent()

        object DiscardConfirmedEvent : DialogEvent()

        object DiscardDismissedEvent : DialogEvent()

        object PermissionGrantedEvent : DialogEvent()

        object PermissionDeniedEvent : DialogEvent()

        object SaveConfirmedEvent : DialogEvent()

        object SaveDismissedEvent : DialogEvent()
    }

    object CurrencyEvent : ContactEditEvent()

    /**
     * Carries the local id of the custom field that changed. Two events are equal when the ids
     * match.
     */
    class CustomFieldEvent(@JvmField val localId: Long) : ContactEditEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CustomFieldEvent) {
                return false
            }
            if (this.localId != other.localId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.localId.hashCode()
        }

        override fun toString(): String {
            return StringBuilder("CustomField(localId=").append(this.localId).append(')').toString()
        }
    }

    object CustomerStatus : ContactEditEvent()

    object DeleteEvent : ContactEditEvent()

    object DescriptionEvent : ContactEditEvent()

    object EmailEvent : ContactEditEvent()

    object FacebookEvent : ContactEditEvent()

    object FaxEvent : ContactEditEvent()

    object FirstNameEvent : ContactEditEvent()

    object IndustryEvent : ContactEditEvent()

    object LastNameEvent : ContactEditEvent()

    object LinkedInEvent : ContactEditEvent()

    object MobileEvent : ContactEditEvent()

    object NameEvent : ContactEditEvent()

    object OwnerEvent : ContactEditEvent()

    object ParentCompanyEvent : ContactEditEvent()

    object PhoneEvent : ContactEditEvent()

    object ProspectStatus : ContactEditEvent()

    object SaveEvent : ContactEditEvent()

    object SalesAccountAddressEvent : ContactEditEvent()

    object SalesAccountBillingAddressEvent : ContactEditEvent()

    /**
     * Same as CustomFieldEvent, but for a custom field of the sales account.
     */
    class SalesAccountCustomFieldEvent(@JvmField val localId: Long) : ContactEditEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SalesAccountCustomFieldEvent) {
                return false
            }
            if (this.localId != other.localId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.localId.hashCode()
        }

        override fun toString(): String {
            return StringBuilder("SalesAccountCustomField(localId=").append(this.localId).append(')').toString()
        }
    }

    object SalesAccountShippingAddressEvent : ContactEditEvent()

    object ShippingAddressEvent : ContactEditEvent()

    object SkypeEvent : ContactEditEvent()

    object SourceEvent : ContactEditEvent()

    object TagsEvent : ContactEditEvent()

    object TitleEvent : ContactEditEvent()

    object TwitterEvent : ContactEditEvent()

    object WebsiteEvent : ContactEditEvent()

    object NotesEvent : ContactEditEvent()

    object PhotoEvent : ContactEditEvent()

    object ReassignEvent : ContactEditEvent()

    object RefreshEvent : ContactEditEvent()

    object ShareEvent : ContactEditEvent()

    object SyncEvent : ContactEditEvent()

    object ValidateEvent : ContactEditEvent()
}
