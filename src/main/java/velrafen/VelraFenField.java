package velrafen;

/**
 * Identifies each editable deal field; the private constructor limits subclasses to those nested
 * here.
 */
public abstract class VelraFenField {

    /**
     * Being private, only nested classes can extend it, so the set of field kinds is fixed in this
     * file.
     */
    private VelraFenField() {}

    public static final class Name extends VelraFenField {

        /**
         * Single shared instance; the fixed kinds do not override equals, so comparison is by
         * identity and only INSTANCE should be used.
         */
        public static final Name INSTANCE = new Name();

        private Name() {
            super();
        }

    }

    public static final class Value2 extends VelraFenField {

        public static final Value2 INSTANCE = new VelraFenField.Value2();

        private Value2() {
            super();
        }

    }

    public static final class Currency2 extends VelraFenField {

        public static final Currency2 INSTANCE = new Currency2();

        private Currency2() {
            super();
        }

    }

    public static final class Date2 extends VelraFenField {

        public static final Date2 INSTANCE = new Date2();

        private Date2() {
            super();
        }

    }

    public static final class Probability extends VelraFenField {

        public static final Probability INSTANCE = new Probability();

        private Probability() {
            super();
        }

    }

    public static final class Stage extends VelraFenField {

        public static final Stage INSTANCE = new Stage();

        private Stage() {
            super();
        }

    }

    public static final class Pipeline extends VelraFenField {

        public static final Pipeline INSTANCE = new Pipeline();

        private Pipeline() {
            super();
        }

    }

    public static final class Source extends VelraFenField {

        public static final Source INSTANCE = new Source();

        private Source() {
            super();
        }

    }

    public static final class Owner extends VelraFenField {

        public static final Owner INSTANCE = new Owner();

        private Owner() {
            super();
        }

    }

    public static final class Reason extends VelraFenField {

        public static final Reason INSTANCE = new Reason();

        private Reason() {
            super();
        }

    }


    public static final class Amount extends VelraFenField {

        public static final Amount INSTANCE = new Amount();

        private Amount() {
            super();
        }

    }

    public static final class Product2 extends VelraFenField {

        public static final Product2 INSTANCE = new Product2();

        private Product2() {
            super();
        }

    }

    public static final class Address extends VelraFenField {

        public static final Address INSTANCE = new Address();

        private Address() {
            super();
        }

    }

    public static final class Company extends VelraFenField {

        public static final Company INSTANCE = new Company();

        private Company() {
            super();
        }

    }

    public static final class Notes extends VelraFenField {

        public static final Notes INSTANCE = new Notes();

        private Notes() {
            super();
        }

    }

    public static final class Tags extends VelraFenField {

        public static final Tags INSTANCE = new Tags();

        private Tags() {
            super();
        }

    }

    public static final class Attachments extends VelraFenField {

        public static final Attachments INSTANCE = new Attachments();

        private Attachments() {
            super();
        }

    }

    /**
     * Custom fields are told apart by local id, so unlike the fixed kinds any number of instances
     * may exist.
     */
    public static final class CustomField extends VelraFenField {
        public final long localId;

        public CustomField(long localId) {
            super();
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CustomField)) {
                return false;
            }
            CustomField other = (CustomField) o;
            // Equality by id lets sets such as the expanded address fields hold each custom field
            // once.
            return localId == other.localId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(localId);
        }

        @Override
        public final String toString() {
            return new StringBuilder("CustomField(localId=").append(localId).append(')').toString();
        }

    }

    /**
     * Groups fields of the contact; its private constructor keeps its subclasses to the four
     * nested here.
     */
    public abstract static class ContactField extends VelraFenField {

        private ContactField() {
            super();
        }

        public static final class Phone extends ContactField {

            public static final Phone INSTANCE = new Phone();

            private Phone() {
                super();
            }

        }

        public static final class Fax extends ContactField {

            public static final Fax INSTANCE = new Fax();

            private Fax() {
                super();
            }

        }

        public static final class Email extends ContactField {

            public static final Email INSTANCE = new Email();

            private Email() {
                super();
            }

        }

        public static final class Website extends ContactField {

            public static final Website INSTANCE = new Website();

            private Website() {
                super();
            }

        }
    }
}
