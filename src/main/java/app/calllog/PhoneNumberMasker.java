/*
 * Masks phone numbers by replacing leading digits, and sometimes separators, with underscores
 * while keeping the end of the number readable.
 */
package app.calllog;

import com.google.common.base.CharMatcher;

public final class PhoneNumberMasker {

    public static final CharMatcher digitMatcher = CharMatcher.inRange('0', '9');
    // Separators: anything but the plus sign, digits and whitespace.
    public static final CharMatcher maskingMatcher = CharMatcher.is('+').or(digitMatcher).or(CharMatcher.whitespace()).negate();

    /**
     * Null or empty input is returned as is. Otherwise the text is split at its last separator; if
     * more than four digits come before it, that head is masked recursively and the tail from the
     * separator on is kept. For +1 (555) 123-4567 the result is +_ ___5) 123-4567.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (com.google.common.base.Strings.isNullOrEmpty(phoneNumber)) { return phoneNumber; }

        int firstNonMaskedIndex = maskingMatcher.lastIndexIn(phoneNumber);
        if (firstNonMaskedIndex == -1) {
            return maskWithMatcher(phoneNumber, digitMatcher);
        }
        String maskingPart = phoneNumber.substring(0, firstNonMaskedIndex);
        String lastFourDigits = phoneNumber.substring(firstNonMaskedIndex);
        int minimalMask = 4;
        if (digitMatcher.countIn(maskingPart) > minimalMask) {
            return maskPhoneNumber(maskingPart) + lastFourDigits;
        } else {
            return maskWithMatcher(phoneNumber, digitMatcher.or(maskingMatcher));
        }
    }

    // Replaces matching characters with '_' from the start, leaving the last five matches unmasked
    // (but masking at least four)
    public static String maskWithMatcher(String phoneNumber, CharMatcher matcher) {
        int leaveCharacters = 4;
        int startCharacters = 5;
        // For the ten digits 5551234567 with no separators, max(4, 10 - 5) = 5 leading digits are
        // masked, giving _____34567.
        int charactersToMask = Math.max(leaveCharacters, matcher.countIn(phoneNumber) - startCharacters);

        final StringBuilder resultBuilder = new StringBuilder(phoneNumber.length());
        for (char aChar : phoneNumber.toCharArray()) {
            if (matcher.matches(aChar) && charactersToMask > 0) {
                resultBuilder.append('_');
                charactersToMask--;
            } else {
                resultBuilder.append(aChar);
            }
        }
        return resultBuilder.toString();
    }
}
