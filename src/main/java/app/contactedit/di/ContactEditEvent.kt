/*
 * Every event the contact edit screen can raise belongs to one sealed hierarchy, so a when over it
 * can be exhaustive. Most events are data-free objects that name a form field or an action. Two
 * nested sealed groups collect the status events and the dialog results. Two classes carry the
 * local id of a changed custom field and compare by value.
 */
package app.contactedit.di

/**
 * Closed set of user and system events on the contact edit screen. Events without data are
 * singletons, so compare them by identity or with instanceof.
 */
sealed class ContactEditEvent {

    /**
     * Each object is a single instance, so every Address event is the same one and equals only
     * itself.
     */
    object Address : ContactEditEvent()

    object Street : ContactEditEvent()

    object City : ContactEditEvent()

    object PostalCode : ContactEditEvent()

    object Region : ContactEditEvent()

    object Country : ContactEditEvent()

    /**
     * BillingSameAsAddress and ShippingSameAsAddress are events of their own, separate from the
     * billing and shipping field events that follow.
     */
    object BillingSameAsAddress : ContactEditEvent()

    object BillingStreet : ContactEditEvent()

    object BillingCity : ContactEditEvent()

    object BillingPostalCode : ContactEditEvent()

    object BillingRegion : ContactEditEvent()

    object BillingCountry : ContactEditEvent()

    object ShippingSameAsAddress : ContactEditEvent()

    object ShippingStreet : ContactEditEvent()

    object ShippingCity : ContactEditEvent()

    object ShippingPostalCode : ContactEditEvent()

    object ShippingRegion : ContactEditEvent()

    object ShippingCountry : ContactEditEvent()

    object AvatarEvent : ContactEditEvent()

    object BackPressedEvent : ContactEditEvent()

    object BillingAddress : ContactEditEvent()

    object CancelEvent : ContactEditEvent()

    object Company : ContactEditEvent()

    /**
     * A when branch on this group matches all eight of its objects at once.
     */
    sealed class ContactEditStatusEvent : ContactEditEvent() {

        object General : ContactEditStatusEvent()

        object Phones : ContactEditStatusEvent()

        object Information : ContactEditStatusEvent()

        object Billing : ContactEditStatusEvent()

        object Shipping : ContactEditStatusEvent()

        object Other : ContactEditStatusEvent()

        /**
         * Not the same object as the top-level CustomFields further down; code outside this group
         * must qualify the name to pick the right one.
         */
        object CustomFields : ContactEditStatusEvent()

        object Remaining : ContactEditStatusEvent()
    }

    object ContactId : ContactEditEvent()

    object ContactType : ContactEditEvent()

    /**
     * Results of confirm, discard, delete and permission dialogs, grouped so they can be handled
     * together.
     */
    sealed class DialogEvent : ContactEditEvent() {

        /**
         * Each dialog gives a confirmed and a dismissed event, and the permission request gives a
         * granted and a denied one, so a handler has two outcomes to cover.
         */
        object DeleteConfirmedEvent : DialogEvent()

        object DeleteDismissedEvent : DialogEvent()

        object DiscardConfirmedEvent : DialogEvent()

        object DiscardDismissedEvent : DialogEvent()

        object PermissionGrantedEvent : DialogEvent()

        object PermissionDeniedEvent : DialogEvent()

        object SaveConfirmedEvent : DialogEvent()

        object SaveDismissedEvent : DialogEvent()
    }

    object Currency : ContactEditEvent()

    /** The custom fields section as one field of the form. */
    object CustomFields : ContactEditEvent()

    object Employees : ContactEditEvent()

    object Revenue : ContactEditEvent()

    object Visibility : ContactEditEvent()

    object Notes : ContactEditEvent()

    /**
     * Carries the local id of the custom field that changed. Two events are equal when the ids
     * match.
     */
    class CustomFieldEvent(@JvmField val localId: Long) : ContactEditEvent() {

        /**
         * Equal only to another CustomFieldEvent with the same id. CustomFieldEvent(5) equals
         * CustomFieldEvent(5) but not SalesAccountCustomFieldEvent(5), because the type check
         * fails first.
         */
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
            // Long.hashCode folds the high and low 32 bits with XOR, so id 5 hashes to 5. Equal
            // ids give equal hashes, as equals requires.
            return this.localId.hashCode()
        }

        override fun toString(): String {
            // Prints CustomField(localId=5) for id 5, without the Event suffix of the class name.
            return StringBuilder("CustomField(localId=").append(this.localId).append(')').toString()
        }
    }

    object CustomerStatus : ContactEditEvent()

    object DeleteEvent : ContactEditEvent()

    object Description : ContactEditEvent()

    object DontLogCalls : ContactEditEvent()

    object Email : ContactEditEvent()

    object Facebook : ContactEditEvent()

    object Fax : ContactEditEvent()

    object FilteringKindField : ContactEditEvent()

    object FirstName : ContactEditEvent()

    object Industry : ContactEditEvent()

    object IsOrganization : ContactEditEvent()

    object LastName : ContactEditEvent()

    object LinkedIn : ContactEditEvent()

    object Mobile : ContactEditEvent()

    object Name : ContactEditEvent()

    object Owner : ContactEditEvent()

    object ParentCompany : ContactEditEvent()

    object Phone : ContactEditEvent()

    object ProspectStatus : ContactEditEvent()

    /**
     * Separate from DialogEvent.SaveConfirmedEvent; only that one belongs to the dialog group.
     */
    object SaveEvent : ContactEditEvent()

    object SalesAccountAddressEvent : ContactEditEvent()

    object SalesAccountBillingAddressEvent : ContactEditEvent()

    /**
     * Same as CustomFieldEvent, but for a custom field of the sales account.
     */
    class SalesAccountCustomFieldEvent(@JvmField val localId: Long) : ContactEditEvent() {

        /**
         * The type check keeps sales-account and contact custom field events apart even when their
         * ids match.
         */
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
            // Prints SalesAccountCustomField(localId=5) for id 5.
            return StringBuilder("SalesAccountCustomField(localId=").append(this.localId).append(')').toString()
        }
    }

    object SalesAccountShippingAddressEvent : ContactEditEvent()

    object ShippingAddress : ContactEditEvent()

    object Skype : ContactEditEvent()

    object Source : ContactEditEvent()

    object Tags : ContactEditEvent()

    object Title : ContactEditEvent()

    object Department : ContactEditEvent()

    object Status : ContactEditEvent()

    object Twitter : ContactEditEvent()

    object Website : ContactEditEvent()

    /**
     * A separate object from Notes; the two are never equal.
     */
    object NotesEvent : ContactEditEvent()

    object PhotoEvent : ContactEditEvent()

    object ReassignEvent : ContactEditEvent()

    object RefreshEvent : ContactEditEvent()

    object ShareEvent : ContactEditEvent()

    object SyncEvent : ContactEditEvent()

    object ValidateEvent : ContactEditEvent()
}
