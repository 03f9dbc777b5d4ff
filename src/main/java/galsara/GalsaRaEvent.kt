package galsara

/**
 * Events of the lead edit screen; most are stateless singletons, so compare them by reference or
 * type.
 */
sealed class GalsaRaEvent {

    object City : GalsaRaEvent()

    object CompanyName : GalsaRaEvent()

    object Country : GalsaRaEvent()

    /**
     * Carries the local id of a custom field and is compared by value, not by identity.
     */
    class CustomFieldEvent(@JvmField val localId: Long) : GalsaRaEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CustomFieldEvent) {
                return false
            }

            val that = other
            return this.localId == that.localId
        }

        override fun hashCode(): Int {
            return localId.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder("CustomField(localId=")
            sb.append(localId)
            sb.append(')')
            return sb.toString()
        }

    }

    object Description : GalsaRaEvent()

    object DontLogCalls : GalsaRaEvent()

    object Email : GalsaRaEvent()

    object Facebook : GalsaRaEvent()

    object Fax : GalsaRaEvent()

    object FieldsMode : GalsaRaEvent()

    object FirstName : GalsaRaEvent()

    object Location : GalsaRaEvent()

    object Industry : GalsaRaEvent()

    object LastName : GalsaRaEvent()

    /**
     * Subgroup that lets handlers match a whole family of events with one instanceof check.
     */
    sealed class GroupedEvent : GalsaRaEvent() {

        object Contact : GroupedEvent()

        object CustomFields : GroupedEvent()

        object Header : GroupedEvent()

        object LeadInfo : GroupedEvent()

        object Organization : GroupedEvent()

        object Other : GroupedEvent()
    }

    object LinkedIn : GalsaRaEvent()

    object Mobile : GalsaRaEvent()

    object Owner : GalsaRaEvent()

    object Phone : GalsaRaEvent()

    object Zip : GalsaRaEvent()

    object Region : GalsaRaEvent()

    object Skype : GalsaRaEvent()

    object Source : GalsaRaEvent()

    object Status : GalsaRaEvent()

    object Street : GalsaRaEvent()

    object Tags : GalsaRaEvent()

    object Title : GalsaRaEvent()

    object Twitter : GalsaRaEvent()

    object UnqualifiedReason : GalsaRaEvent()

    object Website : GalsaRaEvent()
}
