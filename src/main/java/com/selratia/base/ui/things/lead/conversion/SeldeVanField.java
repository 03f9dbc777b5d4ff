package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;

/**
 * These are keys for the fields on the conversion form. Singleton kinds compare by identity.
 * Wrapper kinds compare by their wrapped identifier, so two wrappers around equal identifiers are
 * the same map key.
 */
public abstract class SeldeVanField {

    public static final class AmountField extends SeldeVanField {
        public static final AmountField INSTANCE = new AmountField();
    }

    public static final class CloseDateField extends SeldeVanField {
        public static final CloseDateField INSTANCE = new CloseDateField();
    }

    /**
     * This wraps a contact field identifier as a company-side key. It is distinct from a
     * PersonField holding the same identifier, because equals checks the class.
     */
    public static final class CompanyField extends SeldeVanField {
        public final ContactEditEvent identifier;

        public CompanyField(ContactEditEvent contactEditEvent) {
            Intrinsics.checkNotNullParameter(contactEditEvent, "contactFieldIdentifier");
            this.identifier = contactEditEvent;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CompanyField)) {
                return false;
            }
            CompanyField other = (CompanyField) o;
            if (!Intrinsics.areEqual(this.identifier, other.identifier)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.identifier.hashCode();
        }

        @Override
        public final String toString() {
            return "CompanyField(contactFieldIdentifier=" + this.identifier + ")";
        }
    }

    public static final class ContactNameField extends SeldeVanField {
        public static final ContactNameField INSTANCE = new ContactNameField();
    }

    /**
     * This wraps a contact field identifier as a person-side key. Its equality and hash follow the
     * identifier alone.
     */
    public static final class PersonField extends SeldeVanField {
        public final ContactEditEvent identifier;

        public PersonField(ContactEditEvent contactEditEvent) {
            Intrinsics.checkNotNullParameter(contactEditEvent, "contactFieldIdentifier");
            this.identifier = contactEditEvent;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PersonField)) {
                return false;
            }
            PersonField other = (PersonField) o;
            if (!Intrinsics.areEqual(this.identifier, other.identifier)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.identifier.hashCode();
        }

        @Override
        public final String toString() {
            return "PersonField(contactFieldIdentifier=" + this.identifier + ")";
        }
    }

    public static final class PipelineField extends SeldeVanField {
        public static final PipelineField INSTANCE = new PipelineField();
    }

    public static final class PrimaryNameField extends SeldeVanField {
        public static final PrimaryNameField INSTANCE = new PrimaryNameField();
    }

    public static final class ProbabilityField extends SeldeVanField {
        public static final ProbabilityField INSTANCE = new ProbabilityField();
    }

    /**
     * This wraps a deal field identifier. Equal identifiers give equal keys, which is what the
     * fixed key sets in SeldeVanStateMapper depend on.
     */
    public static final class DealField extends SeldeVanField {
        public final VelraFenField identifier;

        public DealField(VelraFenField velraFenField) {
            Intrinsics.checkNotNullParameter(velraFenField, "dealFieldIdentifier");
            this.identifier = velraFenField;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DealField)) {
                return false;
            }
            DealField other = (DealField) o;
            if (!Intrinsics.areEqual(this.identifier, other.identifier)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.identifier.hashCode();
        }

        @Override
        public final String toString() {
            return "DealField(dealFieldIdentifier=" + this.identifier + ")";
        }
    }

    /**
     * This is a group of singleton markers. Each type has exactly one INSTANCE, so lookups in a
     * map use that instance.
     */
    public static abstract class SpecialField extends SeldeVanField {

        public static final class SpecialFieldFive extends SpecialField {
            public static final SpecialFieldFive INSTANCE = new SpecialFieldFive();
        }

        public static final class SpecialFieldFour extends SpecialField {
            public static final SpecialFieldFour INSTANCE = new SpecialFieldFour();
        }

        public static final class SpecialFieldOne extends SpecialField {
            public static final SpecialFieldOne INSTANCE = new SpecialFieldOne();
        }

        public static final class SpecialFieldSeven extends SpecialField {
            public static final SpecialFieldSeven INSTANCE = new SpecialFieldSeven();
        }

        public static final class SpecialFieldSix extends SpecialField {
            public static final SpecialFieldSix INSTANCE = new SpecialFieldSix();
        }

        public static final class SpecialFieldThree extends SpecialField {
            public static final SpecialFieldThree INSTANCE = new SpecialFieldThree();
        }

        public static final class SpecialFieldTwo extends SpecialField {
            public static final SpecialFieldTwo INSTANCE = new SpecialFieldTwo();
        }
    }
}
