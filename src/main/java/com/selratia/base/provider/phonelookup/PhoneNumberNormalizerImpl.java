/*
 * Normalizes phone number strings with libphonenumber. The input is cleaned, parsed with no
 * default region and checked for validity. A valid number yields its national number and, when the
 * number carried one, its country code. A number that parses but is invalid falls back to all its
 * digits as the national number, with no country code. Parse errors and runtime failures are
 * rethrown as NumberNormalizationException.
 */
package com.selratia.base.provider.phonelookup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;



public final class PhoneNumberNormalizerImpl implements PhoneNumberNormalizer {

    public static final PhoneNumberUtil phoneNumberUtil;

    static {
        // One shared PhoneNumberUtil, so every normalizer parses with the same region data.
        phoneNumberUtil = PhoneNumberUtil.getInstance();
    }

    public PhoneNumberNormalizerImpl() {
    }

    @Override
    public final NormalizedNumber normalize(String phoneNumber) throws NumberNormalizationException {
        try {
            // Trims the input, then swaps ';' for ',' and tabs for spaces before parsing.
            String trimmed = phoneNumber.trim()
                    .replace(';', ',')
                    .replace('\t', ' ');

            // a leading 00 is the international prefix
            if (trimmed.startsWith("00")) {
                trimmed = "+" + trimmed.substring(2);
            }

            Phonenumber.PhoneNumber parsed;
            boolean isValid;

            // Each library call holds this instance's monitor, so callers sharing INSTANCE take
            // turns.
            synchronized (this) {
                // With a null region libphonenumber accepts only numbers in international form, so
                // input without a leading + (or a 00 rewritten above) throws NumberParseException
                // here.
                parsed = phoneNumberUtil.parseAndKeepRawInput(trimmed, null);
            }

            synchronized (this) {
                isValid = phoneNumberUtil.isValidNumber(parsed);
            }

            long nationalNumber;

            if (isValid) {
                nationalNumber = parsed.getNationalNumber();
            } else {
                String digits;
                synchronized (this) {
                    // Fallback for numbers that parse but are invalid: every digit is kept,
                    // country digits included, e.g. "+1 555 0100", if judged invalid, becomes
                    // 15550100. Long.parseLong throws NumberFormatException for more than 19
                    // digits, and the RuntimeException catch wraps it.
                    digits = PhoneNumberUtil.normalizeDigitsOnly(trimmed);
                }
                nationalNumber = Long.parseLong(digits);
            }

            // A country code is kept only for a valid number whose code didn't come from a default
            // region; e.g. "0049 30 1234567", rewritten to "+49 30 1234567" and judged valid,
            // keeps 49.
            Integer countryCode =
                    (isValid && parsed.getCountryCodeSource() != Phonenumber.PhoneNumber.CountryCodeSource.FROM_DEFAULT_COUNTRY) ?
                    Integer.valueOf(parsed.getCountryCode()) : null;

            String extension = parsed.hasExtension() ? parsed.getExtension() : null;

            return new NormalizedNumber(countryCode, nationalNumber, extension);
        } catch (NumberParseException e) {
            throw new NumberNormalizationException(e);
        } catch (RuntimeException e) {
            throw new NumberNormalizationException(e);
        }
    }

    public static final PhoneNumberNormalizerImpl INSTANCE = new PhoneNumberNormalizerImpl();

}
