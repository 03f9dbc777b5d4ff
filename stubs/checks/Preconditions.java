// Stand-in for the unserved "checks" family of argument/state guards (Preconditions), written from its callers.
package checks;

import android.util.Patterns;

import java.util.Arrays;

public final class Preconditions {
    public Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(format(template, args));
        }
        return reference;
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return checkNotNull(reference, "Cannot return null from a non-@Nullable component method");
    }

    public static <T> T checkProvided(T reference) {
        return checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNullProvided(T reference) {
        return checkNotNullFromProvides(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNotNullMessage(T reference, String name) {
        return checkNotNull(reference, name + " must not be null");
    }

    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    /** Checks an element taken from an iterator; the iterator is the message. */
    public static <T> T checkElement(T element, Object source) {
        return checkNotNull(element, source);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(format(template, args));
        }
    }

    public static void checkState(String message, boolean expression) {
        checkState(expression, message);
    }

    public static void check(String message, boolean expression) {
        checkState(expression, message);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(format(template, args));
        }
    }

    public static void checkArgument(String message, boolean expression) {
        checkArgument(expression, message);
    }

    public static void require(String message, boolean expression) {
        checkArgument(expression, message);
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static int toIntExact(long value) {
        if ((int) value != value) {
            throw new ArithmeticException("Value cannot fit in an int: " + value);
        }
        return (int) value;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isUnchanged(Object current, Object previous) {
        return equal(current, previous);
    }

    public static boolean isSingleColumn(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** True for a well-formed e-mail address; surrounding spaces are ignored. */
    public static boolean isValid(String emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress.trim()).matches();
    }

    // Replaces each %s in turn; extra arguments are appended in brackets.
    private static String format(String template, Object... args) {
        String text = String.valueOf(template);
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = text.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            builder.append(text, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(text, start, text.length());
        if (i < args.length) {
            builder.append(" ").append(Arrays.toString(Arrays.copyOfRange(args, i, args.length)));
        }
        return builder.toString();
    }

    /** Throws NullPointerException naming the first null element among the first length elements. */
    public static Object[] checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
