package com.selratia.base.ui.things.lead.conversion

import app.contactedit.di.ContactEditEvent
import velrafen.VelraFenField

/**
 * These are keys for the fields on the conversion form. Singleton kinds compare by identity.
 * Wrapper kinds compare by their wrapped identifier, so two wrappers around equal identifiers are
 * the same map key.
 */
sealed class SeldeVanField {

    /** The task reminder, in minutes before the due time. */
    object AmountField : SeldeVanField()

    /** The task due date. */
    object CloseDateField : SeldeVanField()

    /**
     * This wraps a contact field identifier as a company-side key. It is distinct from a
     * PersonField holding the same identifier, because equals checks the class.
     */
    class CompanyField(@JvmField val identifier: ContactEditEvent) : SeldeVanField() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CompanyField) {
                return false
            }
            if (identifier != other.identifier) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return identifier.hashCode()
        }

        override fun toString(): String {
            return "CompanyField(contactFieldIdentifier=" + identifier + ")"
        }
    }

    /** The owner (user id) of the converted records. */
    object ContactNameField : SeldeVanField()

    /**
     * This wraps a contact field identifier as a person-side key. Its equality and hash follow the
     * identifier alone.
     */
    class PersonField(@JvmField val identifier: ContactEditEvent) : SeldeVanField() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PersonField) {
                return false
            }
            if (identifier != other.identifier) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return identifier.hashCode()
        }

        override fun toString(): String {
            return "PersonField(contactFieldIdentifier=" + identifier + ")"
        }
    }

    /** The task due time. */
    object PipelineField : SeldeVanField()

    /** The lead custom-field mapping (ParcelableValue), not shown. */
    object PrimaryNameField : SeldeVanField()

    /** The task description. */
    object ProbabilityField : SeldeVanField()

    /**
     * This wraps a deal field identifier. Equal identifiers give equal keys, which is what the
     * fixed key sets in SeldeVanStateMapper depend on.
     */
    class DealField(@JvmField val identifier: VelraFenField) : SeldeVanField() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DealField) {
                return false
            }
            if (identifier != other.identifier) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return identifier.hashCode()
        }

        override fun toString(): String {
            return "DealField(dealFieldIdentifier=" + identifier + ")"
        }
    }

    /**
     * This is a group of singleton markers. Each type has exactly one INSTANCE, so lookups in a
     * map use that instance.
     */
    sealed class SpecialField : SeldeVanField() {

        object SpecialFieldFive : SpecialField()

        object SpecialFieldFour : SpecialField()

        /** Marks the company part of the conversion. */
        object SpecialFieldOne : SpecialField()

        /** The create-task toggle. */
        object SpecialFieldSeven : SpecialField()

        /** Marks the person part of the conversion. */
        object SpecialFieldSix : SpecialField()

        object SpecialFieldThree : SpecialField()

        /** The create-deal toggle. */
        object SpecialFieldTwo : SpecialField()
    }
}
