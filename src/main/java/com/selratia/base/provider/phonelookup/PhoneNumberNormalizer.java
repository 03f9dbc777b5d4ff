/*
 * Contract for turning a raw phone number string into a NormalizedNumber, or else throwing
 * NumberNormalizationException. The fields of NormalizedNumber carry the same column names that
 * the lookup query selects from phone_number_lookup, and a null countryCode or extension means
 * that part is absent, which hasCountryCode and hasExtension test.
 */
package com.selratia.base.provider.phonelookup;

import java.io.Serializable;

import org.chalup.microorm.annotations.Column;

public interface PhoneNumberNormalizer {

    public static class NormalizedNumber implements Serializable {
        @Column("country_code")
        private Integer countryCode;

        @Column("national_phone_number")
        private long nationalNumber;

        @Column("extension")
        private String extension;

        /**
         * Leaves every field at its default: no country code, no extension and a national number
         * of 0.
         */
        public NormalizedNumber() {
        }

        public NormalizedNumber(Integer countryCode, long nationalNumber, String extension) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
            this.extension = extension;
        }

        public final Integer getCountryCode() {
            return countryCode;
        }

        public final String getExtension() {
            return extension;
        }

        public final long getNationalNumber() {
            return nationalNumber;
        }

        public final boolean hasCountryCode() {
            return countryCode != null;
        }

        public final boolean hasExtension() {
            return extension != null;
        }
    }

    public NormalizedNumber normalize(String phoneNumber) throws NumberNormalizationException;
}
