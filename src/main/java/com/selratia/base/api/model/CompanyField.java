package com.selratia.base.api.model;

import java.util.Objects;

/**
 * Sealed-style hierarchy of field identifiers. Known fields are singletons and compared by
 * identity; unknown names become value objects carrying the raw name.
 */
public abstract class CompanyField {

    /**
     * Holds any name that matches no known field and has no "company." prefix. Equality goes by
     * the stored name.
     */
    public static final class OtherField extends CompanyField {
        public final String meaning;

        public OtherField(String meaning) {
            super();
            this.meaning = meaning;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OtherField)) {
                return false;
            }
            OtherField otherField = (OtherField) other;
            if (!Objects.equals(this.meaning, otherField.meaning)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Throws if meaning is null, even though equals accepts a null meaning through
            // Objects.equals.
            return this.meaning.hashCode();
        }

        @Override
        public final String toString() {
            return "Other(meaning=" + this.meaning + ')';
        }
    }


    /**
     * Singleton with no equals override, so only the INSTANCE reference compares equal.
     */
    public static final class IndustryField extends CompanyField {
        public static final IndustryField INSTANCE = new IndustryField();
    }


    /**
     * Groups the fields whose names carry the "company." prefix.
     */
    public abstract static class CompanyProfileField extends CompanyField {

        /**
         * Holds an unrecognised "company." name. The full prefixed name is kept, not the part
         * after the prefix.
         */
        public static final class OtherCompanyField extends CompanyProfileField {
            public final String meaning;

            public OtherCompanyField(String meaning) {
                super();
                this.meaning = meaning;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OtherCompanyField)) {
                    return false;
                }
                OtherCompanyField otherCompanyField = (OtherCompanyField) other;
                if (!Objects.equals(this.meaning, otherCompanyField.meaning)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Throws if meaning is null, although equals tolerates it.
                return this.meaning.hashCode();
            }

            @Override
            public final String toString() {
                return "OtherCompanyField(meaning=" + this.meaning + ')';
            }
        }


        public static final class WebsiteField extends CompanyProfileField {
            public static final WebsiteField INSTANCE = new WebsiteField();
        }


        public static final class DescriptionField extends CompanyProfileField {
            public static final DescriptionField INSTANCE = new DescriptionField();
        }


        public static final class FacebookField extends CompanyProfileField {
            public static final FacebookField INSTANCE = new FacebookField();
        }


        public static final class TwitterField extends CompanyProfileField {
            public static final TwitterField INSTANCE = new TwitterField();
        }


        public static final class LinkedInField extends CompanyProfileField {
            public static final LinkedInField INSTANCE = new LinkedInField();
        }


        public static final class PhoneField extends CompanyProfileField {
            public static final PhoneField INSTANCE = new PhoneField();
        }


        public static final class EmailField extends CompanyProfileField {
            public static final EmailField INSTANCE = new EmailField();
        }


        public static final class AddressField extends CompanyProfileField {
            public static final AddressField INSTANCE = new AddressField();
        }


        public static final class ZipField extends CompanyProfileField {
            public static final ZipField INSTANCE = new ZipField();
        }


        public static final class CityField extends CompanyProfileField {
            public static final CityField INSTANCE = new CityField();
        }


        public static final class RegionField extends CompanyProfileField {
            public static final RegionField INSTANCE = new RegionField();
        }


        public static final class CountryField extends CompanyProfileField {
            public static final CountryField INSTANCE = new CountryField();
        }
    }

    public static final class CompanyFieldFactory {
        /**
         * Exact names are checked before the prefix test, so "company.zip" yields ZipField rather
         * than OtherCompanyField. A null name throws at the first equals call, and matching is
         * case-sensitive.
         */
        public static CompanyField fromName(String name) {
            return name.equals("industry") ? IndustryField.INSTANCE
                    : name.equals("company.description") ? CompanyProfileField.DescriptionField.INSTANCE
                    : name.equals("company.email") ? CompanyProfileField.EmailField.INSTANCE
                    : name.equals("company.facebook") ? CompanyProfileField.FacebookField.INSTANCE
                    : name.equals("company.linkedin") ? CompanyProfileField.LinkedInField.INSTANCE
                    : name.equals("company.phone") ? CompanyProfileField.PhoneField.INSTANCE
                    : name.equals("company.twitter") ? CompanyProfileField.TwitterField.INSTANCE
                    : name.equals("company.website") ? CompanyProfileField.WebsiteField.INSTANCE
                    : name.equals("company.address") ? CompanyProfileField.AddressField.INSTANCE
                    : name.equals("company.zip") ? CompanyProfileField.ZipField.INSTANCE
                    : name.equals("company.city") ? CompanyProfileField.CityField.INSTANCE
                    : name.equals("company.region") ? CompanyProfileField.RegionField.INSTANCE
                    : name.equals("company.country") ? CompanyProfileField.CountryField.INSTANCE
                    : name.startsWith("company.") ? new CompanyProfileField.OtherCompanyField(name)
                    : new OtherField(name);
        }
    }
}
