package app.calllog;

public final class PhoneNumberMasker {

    public static final op.c_2.b_2 digitMatcher = op.c_2.b_2.p;
    public static final op.c_2 maskingMatcher = new op.c_2.f_2(new op.c_2.h_2(new op.c_2.h_2(new op.c_2.a_2(), digitMatcher), op.c_2.j_2.o));

    /**
     * Masks digits while keeping the trailing block of at most four digits visible; null or empty
     * input is returned as is.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (com.google.common.base.Strings.isNullOrEmpty(phoneNumber)) { return phoneNumber; }

        int firstNonMaskedIndex = maskingMatcher.d(phoneNumber);
        // No trailing digit block was found, so all digits are masked by the general rule.
        if (firstNonMaskedIndex == -1) {
            return maskWithMatcher(phoneNumber, digitMatcher);
        }
        String maskingPart = phoneNumber.substring(0, firstNonMaskedIndex);
        String lastFourDigits = phoneNumber.substring(firstNonMaskedIndex);
        int minimalMask = 4;
        // Long prefixes are masked recursively so the trailing block stays untouched.
        if (digitMatcher.b(maskingPart) > minimalMask) {
            return maskPhoneNumber(maskingPart) + lastFourDigits;
        } else {
            return maskWithMatcher(phoneNumber, new op.c_2.h_2(digitMatcher, maskingMatcher));
        }
    }

    // Replaces matching characters with '_' from the start, leaving the last five matches unmasked
    // (but masking at least four)
    public static String maskWithMatcher(String phoneNumber, op.c_2 matcher) {
        int leaveCharacters = 4;
        int startCharacters = 5;
        // For example, 10 matches leave 5 visible and mask 5; with 7 matches, 4 are masked and 3
        // stay visible.
        int charactersToMask = Math.max(leaveCharacters, matcher.b(phoneNumber) - startCharacters);

        final StringBuilder resultBuilder = new StringBuilder(phoneNumber.length());
        for (char aChar : phoneNumber.toCharArray()) {
            if (matcher.e(aChar) && charactersToMask > 0) {
                resultBuilder.append('_');
                charactersToMask--;
            } else {
                resultBuilder.append(aChar);
            }
        }
        return resultBuilder.toString();
    }
}
