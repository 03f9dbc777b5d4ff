/*
 * Holds the extra data a form field needs besides its value: currency choices, string options,
 * labelled list options, a field definition for one of several record kinds, related-object or
 * owner display data, or a list of reasons with ids. Each subclass takes its data in the
 * constructor and exposes it as public final fields. Most subclasses also define equals, hashCode
 * and toString over those fields, so their instances compare by content. EmptyFieldExtras has no
 * state and keeps identity equality, so its shared EMPTY instance is the one to compare against.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.util.CurrencyCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Declares no members, so it serves only as the common type for the nested variants.
 */
public abstract class CustomFieldExtras {

    public static final class EmptyFieldExtras extends CustomFieldExtras {
        /**
         * With no equals override, two separately built instances would not compare equal, which
         * is why one shared instance is provided.
         */
        public static final EmptyFieldExtras EMPTY = new EmptyFieldExtras();
    }

    public static final class CurrencyFieldExtras extends CustomFieldExtras {

        /**
         * List equality is element by element and in order, so the same currencies in another
         * order make two extras unequal.
         */
        public final List<CurrencyCode> currencies;

        public CurrencyFieldExtras(List<CurrencyCode> currencies) {
            this.currencies = currencies;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CurrencyFieldExtras)) {
                return false;
            }
            return Objects.equals(currencies, ((CurrencyFieldExtras) o).currencies);
        }

        @Override
        public final int hashCode() {
            // hashCode calls currencies.hashCode() directly, so the list must be non-null even
            // though equals would accept null.
            return currencies.hashCode();
        }

        @Override
        public final String toString() {
            return "CurrencyFieldExtras(currencies=" + currencies + ")";
        }
    }

    public static final class StringsExtras extends CustomFieldExtras {
        /**
         * Compared in order by equals, and it must be non-null for hashCode for the same reason as
         * currencies.
         */
        public final List<String> options;

        public StringsExtras(List<String> options) {
            this.options = options;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StringsExtras)) {
                return false;
            }
            return Objects.equals(options, ((StringsExtras) o).options);
        }

        @Override
        public final int hashCode() {
            return options.hashCode();
        }

        @Override
        public final String toString() {
            return "StringsExtras(options=" + options + ")";
        }
    }

    public static final class ListFieldExtras extends CustomFieldExtras {
        /**
         * The constructor takes a raw List, so the element type here is assumed at that point, not
         * checked.
         */
        public final List<SelectOption.Option> options;

        /**
         * Label for the no-selection entry; it may be null, in which case it adds 0 to the hash.
         */
        public final FieldLabel.StringResourceLabel emptyOption;

        public ListFieldExtras(List options, FieldLabel.StringResourceLabel emptyOption) {
            this.options = options;
            this.emptyOption = emptyOption;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListFieldExtras)) {
                return false;
            }
            final ListFieldExtras other = (ListFieldExtras) o;
            if (!Objects.equals(options, other.options)) {
                return false;
            }
            return Objects.equals(emptyOption, other.emptyOption);
        }

        @Override
        public final int hashCode() {
            // Only labelResId of emptyOption feeds the hash, while equals compares the whole
            // label, so equal labels must share a resource id. For an options hash h and a
            // resource id r the result is 31*h + r.
            final int result = options.hashCode() * 31;
            return result + (emptyOption == null ? 0 : Integer.hashCode(emptyOption.labelResId));
        }

        @Override
        public final String toString() {
            return "ListFieldExtras(options=" + options + ", emptyOption=" + emptyOption + ")";
        }
    }

    /**
     * Wraps a definition that is not specific to a record kind. Its equals matches only other
     * CommonCustomFieldExtras, so it never equals a contact, deal or lead variant even when the
     * definitions look alike.
     */
    public static final class CommonCustomFieldExtras extends CustomFieldExtras {
        public final CustomFieldDefinition customFieldDefinition;

        public CommonCustomFieldExtras(CustomFieldDefinition customFieldDefinition) {
            this.customFieldDefinition = customFieldDefinition;
        }

        public final CustomFieldDefinition customFieldDefinition() {
            return customFieldDefinition;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CommonCustomFieldExtras)) {
                return false;
            }
            return Objects.equals(customFieldDefinition, ((CommonCustomFieldExtras) o).customFieldDefinition);
        }

        @Override
        public final int hashCode() {
            // The definition must be non-null, because hashCode dereferences it.
            return customFieldDefinition.hashCode();
        }

        @Override
        public final String toString() {
            return "CommonCustomFieldExtras(customFieldDefinition=" + customFieldDefinition + ")";
        }
    }

    /**
     * Same shape as CommonCustomFieldExtras but typed to the contact definition. The instanceof
     * check in equals keeps it distinct from every other variant.
     */
    public static final class ContactCustomFieldExtras extends CustomFieldExtras {
        public final ContactCustomFieldDefinition customFieldDefinition;

        public ContactCustomFieldExtras(ContactCustomFieldDefinition customFieldDefinition) {
            this.customFieldDefinition = customFieldDefinition;
        }

        public final ContactCustomFieldDefinition customFieldDefinition() {
            return customFieldDefinition;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContactCustomFieldExtras)) {
                return false;
            }
            return Objects.equals(customFieldDefinition, ((ContactCustomFieldExtras) o).customFieldDefinition);
        }

        @Override
        public final int hashCode() {
            return customFieldDefinition.hashCode();
        }

        @Override
        public final String toString() {
            return "ContactCustomFieldExtras(customFieldDefinition=" + customFieldDefinition + ")";
        }
    }

    /**
     * Deal variant. Unlike the common and contact variants, it offers no accessor method, only the
     * public field.
     */
    public static final class DealCustomFieldExtras extends CustomFieldExtras {
        public final DealCustomFieldDefinition customFieldDefinition;

        public DealCustomFieldExtras(DealCustomFieldDefinition customFieldDefinition) {
            this.customFieldDefinition = customFieldDefinition;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DealCustomFieldExtras)) {
                return false;
            }
            return Objects.equals(customFieldDefinition, ((DealCustomFieldExtras) o).customFieldDefinition);
        }

        @Override
        public final int hashCode() {
            return customFieldDefinition.hashCode();
        }

        @Override
        public final String toString() {
            return "DealCustomFieldExtras(customFieldDefinition=" + customFieldDefinition + ")";
        }
    }

    /**
     * Lead variant with the same equality rules as the deal variant: content equality only against
     * other LeadCustomFieldExtras.
     */
    public static final class LeadCustomFieldExtras extends CustomFieldExtras {
        public final LeadCustomFieldDefinition customFieldDefinition;

        public LeadCustomFieldExtras(LeadCustomFieldDefinition customFieldDefinition) {
            this.customFieldDefinition = customFieldDefinition;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LeadCustomFieldExtras)) {
                return false;
            }
            return Objects.equals(customFieldDefinition, ((LeadCustomFieldExtras) o).customFieldDefinition);
        }

        @Override
        public final int hashCode() {
            return customFieldDefinition.hashCode();
        }

        @Override
        public final String toString() {
            return "LeadCustomFieldExtras(customFieldDefinition=" + customFieldDefinition + ")";
        }
    }

    public static final class RelatedObjectExtras extends CustomFieldExtras {

        public final String name;

        public final String subtitle;

        public final boolean isRelatedObjectAvailable;

        // Bit 2 of the defaults mask leaves the subtitle unset, bit 4 marks the object as available.
        public RelatedObjectExtras(String name, int defaultsMask, boolean isRelatedObjectAvailable, String subtitle) {
            this.name = name;
            // With defaultsMask 6 both bits are set, so the subtitle becomes null and availability
            // becomes true whatever was passed; with mask 0 both arguments are kept as given.
            this.subtitle = (defaultsMask & 2) != 0 ? null : subtitle;
            this.isRelatedObjectAvailable = (defaultsMask & 4) != 0 ? true : isRelatedObjectAvailable;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RelatedObjectExtras)) {
                return false;
            }
            final RelatedObjectExtras other = (RelatedObjectExtras) o;
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            if (!Objects.equals(subtitle, other.subtitle)) {
                return false;
            }
            return isRelatedObjectAvailable == other.isRelatedObjectAvailable;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as (n*31 + s)*31 + b, using 0 for a null string. For example, a
            // null name and subtitle with the flag true give Boolean.hashCode(true), which is
            // 1231.
            final int nameHash = (name == null ? 0 : name.hashCode()) * 31;
            final int result = (nameHash + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
            return Boolean.hashCode(isRelatedObjectAvailable) + result;
        }

        @Override
        public final String toString() {
            return "RelatedObjectExtras(name=" + name + ", subtitle=" + subtitle
                    + ", isRelatedObjectAvailable=" + isRelatedObjectAvailable + ")";
        }
    }

    public static final class OwnerFieldExtras extends CustomFieldExtras {

        public final String name;

        public final boolean canEditOwner;

        /**
         * Compared as a whole by equals, though only its userSection feeds hashCode.
         */
        public final FormSection.Sections usersData;

        public OwnerFieldExtras(String name, boolean canEditOwner, FormSection.Sections usersData) {
            this.name = name;
            this.canEditOwner = canEditOwner;
            this.usersData = usersData;
        }

        public final boolean isCanEditOwner() {
            return canEditOwner;
        }

        public final String name() {
            return name;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OwnerFieldExtras)) {
                return false;
            }
            final OwnerFieldExtras other = (OwnerFieldExtras) o;
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            if (canEditOwner != other.canEditOwner) {
                return false;
            }
            return Objects.equals(usersData, other.usersData);
        }

        @Override
        public final int hashCode() {
            // Reads name and usersData.userSection directly, so both must be non-null. For
            // hashCode to agree with equals, equal usersData values must also have equal
            // userSection hashes.
            final int result = (name.hashCode() * 31 + Boolean.hashCode(canEditOwner)) * 31;
            return usersData.userSection.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "OwnerFieldExtras(name=" + name + ", canEditOwner=" + canEditOwner + ", usersData=" + usersData + ")";
        }
    }

    public static final class UnqualifiedReasonsExtras extends CustomFieldExtras {

        /**
         * The constructor takes a raw ArrayList, so the id-to-value element type is not checked
         * when it is stored.
         */
        public final ArrayList<IdToValue> reasons;

        public UnqualifiedReasonsExtras(ArrayList reasons) {
            this.reasons = reasons;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UnqualifiedReasonsExtras)) {
                return false;
            }
            return Objects.equals(reasons, ((UnqualifiedReasonsExtras) o).reasons);
        }

        @Override
        public final int hashCode() {
            // Compared in order by equals; the list must be non-null because hashCode dereferences
            // it.
            return reasons.hashCode();
        }

        @Override
        public final String toString() {
            return "UnqualifiedReasonsExtras(reasons=" + reasons + ")";
        }
    }

}
