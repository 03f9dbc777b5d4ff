package text;

/**
 * Sanitizes the text of composed emails.
 */
public final class TextSanitizer {
}
