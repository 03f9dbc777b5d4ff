/*
 * ResolverVariable has two branches. TextVariable wraps a string; FieldVariable splits into
 * OtherFieldVariable, CustomFieldVariable keyed by a long id, and EntityField, which groups six
 * lead, two deal and seven contact markers. The markers and OtherFieldVariable carry no data, and
 * each exposes one INSTANCE. Because none of them overrides equals, they are told apart by type or
 * by identity. The resolvers' field sets hold these same INSTANCE objects, so membership tests
 * must pass them and not new instances.
 */
package com.selratia.base.smartlinks.resolver;

public abstract class ResolverVariable {

    /**
     * Holds literal text. Equality goes by the string's value, and equals treats two null values
     * as equal.
     */
    public static final class TextVariable extends ResolverVariable {
        public final String value;

        public TextVariable(String value) {
            this.value = value;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof TextVariable)) {
                return false;
            }
            TextVariable textVariable = (TextVariable) other;
            return this.value != null ? this.value.equals(textVariable.value) : textVariable.value == null;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return this.value.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Text(value=" + this.value + ")";
        }
    }

    public abstract static class FieldVariable extends ResolverVariable {

        /**
         * A marker with no data; test it with instanceof or by comparing against INSTANCE.
         */
        public static final class OtherFieldVariable extends FieldVariable {
            public static final OtherFieldVariable INSTANCE = new OtherFieldVariable();
        }

        /**
         * The only field variable that carries data; equality and hash depend solely on
         * customFieldId.
         */
        public static final class CustomFieldVariable extends FieldVariable {
            public final long customFieldId;

            public CustomFieldVariable(long customFieldId) {
                this.customFieldId = customFieldId;
            }

            @Override // java.lang.Object
            public final boolean equals(Object other) {
                if (other == this) {
                    return true;
                }
                return (other instanceof CustomFieldVariable) && this.customFieldId == ((CustomFieldVariable) other).customFieldId;
            }

            @Override // java.lang.Object
            public final int hashCode() {
                // Long.hashCode folds the high 32 bits into the low ones, so id 1 and id 2^32 both
                // hash to 1. equals still tells them apart.
                return Long.hashCode(this.customFieldId);
            }

            @Override // java.lang.Object
            public final String toString() {
                return "CustomFieldVariable(customFieldId=" + this.customFieldId + ")";
            }
        }

        /**
         * Groups the per-entity markers, so code can test against LeadField, DealField or
         * ContactField to find the entity before checking the concrete field.
         */
        public static abstract class EntityField extends FieldVariable {

            /**
             * Six lead markers; LeadResolver's two sets together contain all of them, three in
             * each.
             */
            public static abstract class LeadField extends EntityField {

                public static final class LeadEmailField extends LeadField {
                    public static final LeadEmailField INSTANCE = new LeadEmailField();
                }

                public static final class LeadMobileField extends LeadField {
                    public static final LeadMobileField INSTANCE = new LeadMobileField();
                }

                public static final class LeadIdField extends LeadField {
                    public static final LeadIdField INSTANCE = new LeadIdField();
                }

                public static final class LeadPhoneField extends LeadField {
                    public static final LeadPhoneField INSTANCE = new LeadPhoneField();
                }

                public static final class LeadCompanyField extends LeadField {
                    public static final LeadCompanyField INSTANCE = new LeadCompanyField();
                }

                public static final class LeadDisplayNameField extends LeadField {
                    public static final LeadDisplayNameField INSTANCE = new LeadDisplayNameField();
                }
            }

            /**
             * Both deal markers appear in DealResolver.DEAL_FIELDS.
             */
            public static abstract class DealField extends EntityField {

                public static final class DealIdField extends DealField {
                    public static final DealIdField INSTANCE = new DealIdField();
                }

                public static final class DealNameField extends DealField {
                    public static final DealNameField INSTANCE = new DealNameField();
                }
            }

            /**
             * All seven contact markers appear in ContactResolver.CONTACT_FIELDS.
             */
            public static abstract class ContactField extends EntityField {

                public static final class ContactCompanyField extends ContactField {
                    public static final ContactCompanyField INSTANCE = new ContactCompanyField();
                }

                public static final class ContactEmailField extends ContactField {
                    public static final ContactEmailField INSTANCE = new ContactEmailField();
                }

                public static final class ContactIdField extends ContactField {
                    public static final ContactIdField INSTANCE = new ContactIdField();
                }

                public static final class ContactNameField extends ContactField {
                    public static final ContactNameField INSTANCE = new ContactNameField();
                }

                public static final class ContactMobileField extends ContactField {
                    public static final ContactMobileField INSTANCE = new ContactMobileField();
                }

                public static final class ContactPhoneField extends ContactField {
                    public static final ContactPhoneField INSTANCE = new ContactPhoneField();
                }

                public static final class ContactTwitterField extends ContactField {
                    public static final ContactTwitterField INSTANCE = new ContactTwitterField();
                }
            }
        }
    }
}
