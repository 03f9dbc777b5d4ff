package com.selratia.base.api.model

/**
 * Sealed-style hierarchy of field identifiers. Known fields are singletons and compared by
 * identity; unknown names become value objects carrying the raw name.
 */
sealed class CompanyField {

    /**
     * Holds any name that matches no known field and has no "company." prefix. Equality goes by
     * the stored name.
     */
    class OtherField(@JvmField val meaning: String) : CompanyField() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OtherField) {
                return false
            }
            val otherField = other
            if (this.meaning != otherField.meaning) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Throws if meaning is null, even though equals accepts a null meaning through
            // Objects.equals.
            return this.meaning.hashCode()
        }

        override fun toString(): String {
            return "Other(meaning=" + this.meaning + ')'
        }
    }

    /**
     * Singleton with no equals override, so only the INSTANCE reference compares equal.
     */
    object IndustryField : CompanyField()

    /**
     * Groups the fields whose names carry the "company." prefix.
     */
    sealed class CompanyProfileField : CompanyField() {

        /**
         * Holds an unrecognised "company." name. The full prefixed name is kept, not the part
         * after the prefix.
         */
        class OtherCompanyField(@JvmField val meaning: String) : CompanyProfileField() {

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is OtherCompanyField) {
                    return false
                }
                val otherCompanyField = other
                if (this.meaning != otherCompanyField.meaning) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                // Throws if meaning is null, although equals tolerates it.
                return this.meaning.hashCode()
            }

            override fun toString(): String {
                return "OtherCompanyField(meaning=" + this.meaning + ')'
            }
        }

        object WebsiteField : CompanyProfileField()

        object DescriptionField : CompanyProfileField()

        object FacebookField : CompanyProfileField()

        object TwitterField : CompanyProfileField()

        object LinkedInField : CompanyProfileField()

        object PhoneField : CompanyProfileField()

        object MobileField : CompanyProfileField()

        object FaxField : CompanyProfileField()

        object EmailField : CompanyProfileField()

        object AddressField : CompanyProfileField()

        object ZipField : CompanyProfileField()

        object CityField : CompanyProfileField()

        object RegionField : CompanyProfileField()

        object CountryField : CompanyProfileField()
    }

    companion object CompanyFieldFactory {
        /**
         * Exact names are checked before the prefix test, so "company.zip" yields ZipField rather
         * than OtherCompanyField. A null name throws at the first equals call, and matching is
         * case-sensitive.
         */
        @JvmStatic
        fun fromName(name: String): CompanyField {
            return if (name.equals("industry")) IndustryField
                    else if (name.equals("company.description")) CompanyProfileField.DescriptionField
                    else if (name.equals("company.email")) CompanyProfileField.EmailField
                    else if (name.equals("company.facebook")) CompanyProfileField.FacebookField
                    else if (name.equals("company.linkedin")) CompanyProfileField.LinkedInField
                    else if (name.equals("company.phone")) CompanyProfileField.PhoneField
                    else if (name.equals("company.twitter")) CompanyProfileField.TwitterField
                    else if (name.equals("company.website")) CompanyProfileField.WebsiteField
                    else if (name.equals("company.address")) CompanyProfileField.AddressField
                    else if (name.equals("company.zip")) CompanyProfileField.ZipField
                    else if (name.equals("company.city")) CompanyProfileField.CityField
                    else if (name.equals("company.region")) CompanyProfileField.RegionField
                    else if (name.equals("company.country")) CompanyProfileField.CountryField
                    else if (name.startsWith("company.")) CompanyProfileField.OtherCompanyField(name)
                    else OtherField(name)
        }
    }
}
