/*
 * The kinds of input a text field can be set to accept.
 */
package inputs;

public enum TextInputType {
    TEXT,
    NUMBER,
    PHONE,
    EMAIL,
    URI,
    MULTILINE_TEXT
}
