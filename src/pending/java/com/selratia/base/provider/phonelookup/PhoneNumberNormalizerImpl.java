package com.selratia.base.provider.phonelookup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.b_2;

import java.util.HashMap;
import java.util.logging.Logger;

import phonedata.RegionCodeMaps;

public final class PhoneNumberNormalizerImpl implements PhoneNumberNormalizer {

    public static final PhoneNumberUtil phoneNumberUtil;

    static {
        // Builds the shared PhoneNumberUtil once, reusing an existing instance when one is already
        // set, so every normalizer parses with the same region data.
        Logger logger = PhoneNumberUtil.i;
        Class<PhoneNumberUtil> utilClass = PhoneNumberUtil.class;
        PhoneNumberUtil instance;
        // creates the shared util instance on first use
        synchronized (utilClass) {
            instance = PhoneNumberUtil.w;
            if (instance == null) {
                HashMap regionCodes = RegionCodeMaps.countryCodeToRegionCodes();
                synchronized (utilClass) {
                    if (PhoneNumberUtil.w != null) {
                        throw new IllegalStateException("PhoneNumberUtil instance is already set (you should call resetInstance() first)");
                    }
                    instance = PhoneNumberUtil.w = new PhoneNumberUtil(regionCodes);
                }
            }
        }
        phoneNumberUtil = instance;
    }

    public PhoneNumberNormalizerImpl() {
    }

    @Override
    public final NormalizedNumber normalize(String phoneNumber) throws NumberNormalizationException {
        try {
            // Semicolons become commas and tabs become spaces before parsing. For example, " 0048
            // 123;5 " trims to "0048 123,5".
            String trimmed = phoneNumber.trim()
                    .replace(';', ',')
                    .replace('\t', ' ');

            // a leading 00 is the international prefix
            if (trimmed.startsWith("00")) {
                // For example, "0048123" becomes "+48123".
                trimmed = "+" + trimmed.substring(2);
            }

            b_2 parsed;
            boolean isValid;

            // Calls into the shared util are serialized per normalizer instance; other instances
            // still reach it concurrently.
            synchronized (this) {
                parsed = phoneNumberUtil.m(trimmed);
            }

            synchronized (this) {
                isValid = phoneNumberUtil.f(parsed);
            }

            long nationalNumber;

            if (isValid) {
                nationalNumber = parsed.n;
            } else {
                String digits;
                synchronized (this) {
                    digits = PhoneNumberUtil.l(trimmed);
                }
                // Falls back to the raw digits of an invalid number. If that is empty or too long
                // for a long, the parse throws and is rethrown as NumberNormalizationException.
                nationalNumber = Long.parseLong(digits);
            }

            // A country code is kept only for a valid number whose code came from the input itself
            // rather than from the default region.
            Integer countryCode =
                    (isValid && parsed.u != b_2.a_2.FROM_DEFAULT_COUNTRY) ?
                    Integer.valueOf(parsed.m) : null;

            String extension = parsed.o ? parsed.p : null;

            return new NormalizedNumber(countryCode, nationalNumber, extension);
        } catch (NumberParseException e) {
            throw new NumberNormalizationException(e);
        } catch (RuntimeException e) {
            throw new NumberNormalizationException(e);
        }
    }

    public static final PhoneNumberNormalizerImpl INSTANCE = new PhoneNumberNormalizerImpl();

}
