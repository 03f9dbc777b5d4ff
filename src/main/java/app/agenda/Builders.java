/*
 * Static helpers in four groups. Every method that takes a builder, a value and an end appends the
 * value, then the end, and returns the builder's whole text. That text also stays in the caller's
 * builder, so a second call on the same builder returns the first text too. The prefix helpers
 * build a new string and change no builder. The hash helpers each do one add-then-multiply step of
 * a running hash, and the transaction helpers only open a transaction.
 */
package app.agenda;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.ImmutableMap;

/**
 * Small string and transaction helpers: append a last value and a closing suffix, prefix a message, fold hash codes.
 */
public final class Builders {

    private Builders() {
    }

    /**
     * append(Object) writes 'null' for a null value; e.g. a builder holding 'a=' with value 5 and
     * end ')' returns 'a=5)'.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * A null end is appended as 'null' as well; otherwise this gives the same text as the char
     * overload.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * value is any Object, not a boolean; Boolean.TRUE appends 'true' through String.valueOf.
     */
    public static String appendBoolean(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendBoolean(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendClosing(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendClosing(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendField(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendField(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * No numeric formatting is applied: a Long 12 with end 'L' appends '12L'.
     */
    public static String appendLongAndChar(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendLongAndChar(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendStringSuffix(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendStringSuffix(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendWrapped(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendWrapped(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishToString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinBoolean(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinBoolean(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinWith(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinWith(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * Writes no parentheses or commas of its own; to build 'IN (1,2)' the caller passes each value
     * with its separator as end.
     */
    public static String buildInClause(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildInClause(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * Unlike the two-argument concat below, these overloads change the builder passed in.
     */
    public static String concat(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * String concatenation shows null as text: a prefix 'id=' with a null value returns 'id=null',
     * and a null prefix reads 'null' too.
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Takes value before prefix, the reverse of concat and format, yet still puts prefix first in
     * the result.
     */
    public static String buildMessage(Object value, String prefix) {
        return prefix + value;
    }

    public static String describe(Object value, String prefix) {
        return prefix + value;
    }

    /** Drops the last {@code count} characters of the builder and returns what is left. */
    public static String removeTrailing(int count, StringBuilder builder) {
        // Math.max keeps the length at 0 or more, so removing 5 from 'abc' leaves an empty string;
        // a negative count lengthens the builder with null characters.
        builder.setLength(Math.max(0, builder.length() - count));
        return builder.toString();
    }

    /**
     * Example: result 0, a value hashing to 7 and multiplier 31 give 217; a null value adds 0, and
     * int overflow wraps silently.
     */
    public static int hashObject(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so result 0, multiplier 31 and true
     * give 38161.
     */
    public static int hashBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * owner is ignored; the returned transaction does nothing until the caller adds operations and
     * commits it.
     */
    public static FragmentTransaction beginTransaction(FragmentManager manager, Object owner) {
        return manager.beginTransaction();
    }

    /**
     * Same steps as beginTransaction; each call opens a separate transaction.
     */
    public static FragmentTransaction newTransaction(FragmentManager manager, Object owner) {
        return manager.beginTransaction();
    }

    /**
     * Values are boxed to Integer; a null key makes put throw, and a repeated key makes the
     * builder's build throw IllegalArgumentException later.
     */
    public static void putPair(int firstValue, ImmutableMap.Builder builder, String firstKey, int secondValue, String secondKey) {
        builder.put(firstKey, firstValue);
        builder.put(secondKey, secondValue);
    }
}
